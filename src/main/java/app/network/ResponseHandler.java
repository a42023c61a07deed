/*
 * Routes several unrelated callbacks (window insets, swipe and page steps, address lookup,
 * Retrofit replies and operation results) through one class, where handlerType picks the behaviour
 * and componentBars holds the one target that behaviour acts on. Each interface method switches on
 * handlerType and casts componentBars to the type that branch expects, so a handler must be built
 * with a matching role and target. The Bundle constructor copies message data, and getParam plus
 * the typed getters built on it read from that copy, trying a 'gcm.n.' key and then its
 * 'gcm.notification.' spelling. Other methods assume one fixed target type: the splash screen, the
 * application object, F1.c_2, or the m_2 built by the two-argument constructor.
 */
package app.network;

import K1.k_2;

import M4.l_2;
import M4.m_2;

import S.p_2;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayoutAccess;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager2.widget.ViewPager2;

import app.cart.CartRepository;
import app.listeners.AddressLocationListener;
import app.listeners.AgentViewModel;
import app.listeners.CouponViewModel;
import app.res.DrawableRes;
import app.res.StringResources;
import app.responses.CancelServiceListener;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogAccess;
import com.google.android.material.textfield.TextInputEditText;
import com.shop.pelmetix.PelmetixApp;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.AgentAssignedListingsActivity;
import com.shop.pelmetix.activities.AgentBankCardsActivity;
import com.shop.pelmetix.activities.AgentCommissionLogActivity;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.activities.ApplySpecialistActivity;
import com.shop.pelmetix.activities.InsuranceHomeActivity;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.RealEstateActivity;
import com.shop.pelmetix.activities.RequestMoreListingsActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.models.AgentTermsResponse;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.PayCommissionResponse;
import com.shop.pelmetix.models.RealEstateAgentProfileResponse;
import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.models.ReferralStatus;
import com.shop.pelmetix.models.SellerApplication;
import com.shop.pelmetix.models.SellerApplicationResponse;
import com.shop.pelmetix.models.SpecialistsResponse;
import com.shop.pelmetix.models.StoreHomeData;
import com.shop.pelmetix.utils.AddressCallback;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * The interface methods that don't belong to an instance's role still compile, but they cast
 * componentBars to a type it doesn't hold, so an instance should be registered only for the
 * callback that its handlerType serves.
 */
public class ResponseHandler implements OnApplyWindowInsetsListener,
    p_2,
    H2.a_2,
    F1.b_2,
    AddressCallback,
    ResultCallback,
    Callback {

    /**
     * Declared volatile so that a reference published by one thread is seen by reads on other
     * threads.
     */
    public static volatile ResponseHandler instance;
    // Selects which target and behaviour the shared callbacks dispatch to.
    public final int handlerType;
    /**
     * The single target for this instance: an activity, view model, layout, behavior, Bundle copy,
     * executor, set or pool, depending on handlerType. It is final, so the role-to-target pairing
     * made at construction never changes.
     */
    public final Object componentBars;

    /**
     * Used for every role whose target the caller supplies; the casts in the switches are
     * unchecked, so handlerType must match the real type of target.
     */
    public ResponseHandler(Object target, int handlerType) {
        this.handlerType = handlerType;
        this.componentBars = target;
    }

    /**
     * Role 0, with a fresh empty HashSet as the target.
     */
    public ResponseHandler() {
        this.handlerType = 0;
        this.componentBars = new HashSet<>();
    }

    /**
     * Role 7: builds an m_2 from L4.c_2.i and the caller's time and unit, and closeIdleConnections
     * later casts componentBars back to that m_2. A null unit is rejected by the Kotlin check
     * before it reaches m_2.
     */
    public ResponseHandler(int keepAliveTime, TimeUnit timeUnit) {
        this.handlerType = 7;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
        m_2 connectionPool = new m_2(L4.c_2.i, keepAliveTime, timeUnit);
        this.componentBars = connectionPool;
    }

    /**
     * Role 6: a null bundle throws at once with the message "data". Otherwise the mappings are
     * copied, so later changes the caller makes to its own bundle don't change what getParam
     * reads.
     */
    public ResponseHandler(Bundle bundle) {
        this.handlerType = 6;
        if (bundle == null) {
            throw new NullPointerException("data");
        }
        this.componentBars = new Bundle(bundle);
    }

    /**
     * Role 10: the executor has no core threads, no thread limit, a 60-second idle timeout and a
     * SynchronousQueue, so each task is handed to an idle thread or to a new one from the factory,
     * and threads left idle for 60 s end.
     */
    public ResponseHandler(J4.a_2 threadFactory) {
        this.handlerType = 10;
        this.componentBars = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    /**
     * Static, so it reads the bundle passed in and not componentBars. It is true only when
     * 'gcm.n.e' or its long form 'gcm.notification.e' holds exactly "1"; a missing key or any
     * other value gives false.
     */
    public static boolean isEventNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    private final void logFailureQuietly(Call call, Throwable t) {
    }

    /**
     * Used only to shorten keys in log text: 'gcm.n.event_time' becomes 'event_time' by dropping
     * the six-character prefix, and any other key, including 'gcm.notification.' ones, is returned
     * unchanged.
     */
    public static String stripNotificationPrefix(String str) {
        return str.startsWith("gcm.n.") ? str.substring(6) : str;
    }

    /**
     * The boolean result reports whether the step was handled. Role 3 dismisses a swiped view, and
     * every other role advances a pager.
     */
    @Override
    public boolean a(View view) {
        Object target = this.componentBars;
        boolean handled = true;
        switch (handlerType) {
            // The view is moved a full width off screen and made fully transparent. Direction 0
            // goes left only in RTL and direction 1 goes left only in LTR; every other combination
            // goes right. For example, a 300 px view with direction 1 in LTR is offset by -300.
            // When the behavior won't dismiss the view, it is left alone and false is returned.
            case 3: {
                SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
                boolean canDismiss = behavior.canSwipeDismissView(view);
                boolean isRtl = false;
                if (canDismiss) {
                    // 1 is View.LAYOUT_DIRECTION_RTL.
                    if (view.getLayoutDirection() == 1) {
                        isRtl = true;
                    }
                    int direction = SwipeDismissAccess.swipeDirection(behavior);
                    view.offsetLeftAndRight(direction == 0 && isRtl || direction == 1 && !isRtl ? -view.getWidth()
                            : view.getWidth());
                    view.setAlpha(0.0F);
                } else {
                    handled = false;
                }
                return handled;
            }
            // The next index comes from the view passed in, but the move is applied to the
            // target's pager. For example, a current item of 2 scrolls smoothly to 3. When the
            // target pager has user input disabled, nothing moves, yet true is still returned.
            default: {
                int nextItem = ((ViewPager2) view).getCurrentItem() + 1;
                ViewPager2 viewPager = (ViewPager2) ((CancelServiceListener) target).viewPager;
                if (viewPager.isUserInputEnabled()) {
                    viewPager.setCurrentItem(nextItem, true);
                }
                return true;
            }
        }
    }

    /**
     * Only the loading indicator is cleared; every address field stays as the user left it.
     */
    @Override
    public void onUnavailable() {
        AddressActivity addressActivity = ((AddressLocationListener) componentBars).activity;
        addressActivity.setLocationLoading(false);
    }

    /**
     * Fills only fields that exist and are still empty, so a lookup result never overwrites what
     * the user typed. The first, second, third and fifth values feed province, city, postal code
     * and address, and a null value leaves its field untouched.
     */
    @Override
    public void onAddressFound(CartRepository cartRepository) {
        AddressLocationListener listener = (AddressLocationListener) componentBars;
        AddressActivity addressActivity = listener.activity;
        addressActivity.setLocationLoading(false);
        AddressActivity addressActivity2 = listener.activity;
        AutoCompleteTextView autoCompleteTextView = addressActivity2.provinceInput;
        if (autoCompleteTextView != null && AddressActivity.isEmptyText(autoCompleteTextView)) {
            String str = (String) cartRepository.first;
            if (str != null) {
                addressActivity2.provinceInput.setText(str);
            }
        }
        AutoCompleteTextView autoCompleteTextView2 = addressActivity2.cityInput;
        if (autoCompleteTextView2 != null && AddressActivity.isEmptyText(autoCompleteTextView2)) {
            String str2 = (String) cartRepository.second;
            if (str2 != null) {
                addressActivity2.cityInput.setText(str2);
            }
        }
        TextInputEditText textInputEditText = addressActivity2.postalCodeInput;
        if (textInputEditText != null && AddressActivity.isEmptyText(textInputEditText)) {
            String str3 = (String) cartRepository.third;
            if (str3 != null) {
                // After FormatUtils.normalizeDigits, everything except 0-9 is stripped. Ten or
                // more digits are cut to the first ten, so "1234-5678-901" becomes "1234567890".
                // Fewer digits are used as they are, and when no digits remain the field stays
                // empty.
                String strReplaceAll = FormatUtils.normalizeDigits(str3).replaceAll("[^0-9]", "");
                if (strReplaceAll.length() >= 10) {
                    addressActivity2.postalCodeInput.setText(strReplaceAll.substring(0, 10));
                } else if (strReplaceAll.length() > 0) {
                    addressActivity2.postalCodeInput.setText(strReplaceAll);
                }
            }
        }
        TextInputEditText textInputEditText2 = addressActivity2.addressInput;
        if (textInputEditText2 != null && AddressActivity.isEmptyText(textInputEditText2)) {
            String str4 = (String) cartRepository.fifth;
            if (str4 != null) {
                // The street address is capped at 300 characters; a 450-character value keeps
                // characters 0-299.
                if (str4.length() > 300) {
                    str4 = str4.substring(0, 300);
                }
                addressActivity2.addressInput.setText(str4);
            }
        }
    }

    /**
     * Casts componentBars to the m_2 from the role-7 constructor and walks its e collection with
     * an explicit iterator, so entries can be removed during the walk. Each l_2 is checked under
     * its own lock: when its p collection is empty, it is removed from e, its j flag is set and
     * its d_3 socket is taken, and Intrinsics.checkNotNull throws if that socket is null.
     */
    public void closeIdleConnections() {
        m_2 connectionPool = (m_2) componentBars;
        Iterator it = connectionPool.e.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "connections.iterator()");
        while (it.hasNext()) {
            l_2 connection = (l_2) it.next();
            Intrinsics.checkNotNullExpressionValue(connection, "connection");
            Socket socketToClose;
            synchronized (connection) {
                if (connection.p.isEmpty()) {
                    it.remove();
                    connection.j = true;
                    Socket socket = connection.d_3;
                    Intrinsics.checkNotNull(socket);
                    socketToClose = socket;
                } else {
                    socketToClose = null;
                }
            }
            // J4.b_2.d runs after the synchronized block ends, so the connection's monitor is held
            // only while its state changes, not during that call.
            if (socketToClose != null) {
                J4.b_2.d(socketToClose);
            }
        }
        // Once the walk has left e empty, c.a() is called on the pool.
        if (connectionPool.e.isEmpty()) {
            connectionPool.c.a();
        }
    }

    /**
     * Returns true for "1" or for "true" in any letter case, since Boolean.parseBoolean ignores
     * case. A missing key, "0" or "yes" gives false.
     */
    public boolean getBooleanParam(String str) {
        String strParam = getParam(str);
        return "1".equals(strParam) || Boolean.parseBoolean(strParam);
    }

    /**
     * Role 1 feeds an app bar, role 2 a coordinator layout, and every other role a bottom-sheet
     * dialog. Each branch returns the incoming insets unchanged, so this listener never reports
     * them as consumed to its caller.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int index = 0;
        Object target = this.componentBars;
        switch (handlerType) {
            // Insets are kept only when the app bar fits system windows; otherwise null is
            // recorded. Work happens only when that value differs from the last one saved. Drawing
            // stays enabled only while a status-bar foreground exists and AppBarAccess.topInset is
            // above 0, and a layout pass is then requested.
            case 1: {
                AppBarLayout layout = (AppBarLayout) target;
                WindowInsetsCompat newInsets;
                if (layout.getFitsSystemWindows()) {
                    newInsets = insets;
                } else {
                    newInsets = null;
                }
                if (!Objects.equals(AppBarAccess.lastInsets(layout), newInsets)) {
                    AppBarAccess.setLastInsets(layout, newInsets);
                    layout.setWillNotDraw(!(layout.getStatusBarForeground() != null && AppBarAccess.topInset(layout) > 0));
                    layout.requestLayout();
                }
                return insets;
            }
            // An identical repeat of the last insets does nothing, so repeated dispatches cause no
            // extra layout. The status-bar background is drawn only for a top inset above 0, and
            // drawing is skipped entirely when there is neither that background nor a view
            // background.
            case 2: {
                CoordinatorLayout layout = (CoordinatorLayout) target;
                if (!Objects.equals(layout.getLastWindowInsets(), insets)) {
                    CoordinatorLayoutAccess.setLastInsets(layout, insets);
                    boolean drawStatusBar;
                    if (insets.getSystemWindowInsetTop() > 0) {
                        drawStatusBar = true;
                    } else {
                        drawStatusBar = false;
                    }
                    CoordinatorLayoutAccess.setDrawStatusBarBackground(layout, drawStatusBar);
                    layout.setWillNotDraw(!drawStatusBar && layout.getBackground() == null);
                    WindowInsetsCompat impl = insets;
                    // Offers the insets to each child that fits system windows and has a behavior,
                    // in child order. Each behavior's result is passed to the next one, and the
                    // loop stops once a behavior consumes them.
                    if (!impl.isConsumed()) {
                        int childCount = layout.getChildCount();
                        for (; index < childCount; index++) {
                            View child = layout.getChildAt(index);
                            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
                            if (child.getFitsSystemWindows() && behavior != null) {
                                impl = behavior.onApplyWindowInsets(layout, child, impl);
                                if (impl.isConsumed()) {
                                    break;
                                }
                            }
                        }
                    }
                    layout.requestLayout();
                }
                return insets;
            }
            // Replaces the dialog's edge-to-edge callback on each inset pass. The old callback is
            // removed from the behavior's list, a new one is built from these insets, and it is
            // added only if absent, so repeated passes leave one callback rather than a growing
            // list.
            default: {
                BottomSheetDialog dialog = (BottomSheetDialog) target;
                BottomSheetBehavior.BottomSheetCallback previousCallback = BottomSheetDialogAccess.edgeToEdgeCallback(dialog);
                if (previousCallback != null) {
                    BottomSheetDialogAccess.callbacks(dialog.getBehavior()).remove(previousCallback);
                }
                BottomSheetDialogAccess.newEdgeToEdgeCallback(dialog, insets);
                BottomSheetBehavior behavior = dialog.getBehavior();
                BottomSheetBehavior.BottomSheetCallback newCallback = BottomSheetDialogAccess.edgeToEdgeCallback(dialog);
                ArrayList callbacks = BottomSheetDialogAccess.callbacks(behavior);
                if (!callbacks.contains(newCallback)) {
                    callbacks.add(newCallback);
                }
                return insets;
            }
        }
    }

    /**
     * Returns null for a missing or empty value and for text that isn't a whole number, so "12"
     * gives 12 while "1.5" gives null plus a warning that names the key without its prefix.
     */
    public Integer getIntParam(String str) {
        String strParam = getParam(str);
        if (!TextUtils.isEmpty(strParam)) {
            try {
                return Integer.parseInt(strParam);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(str) + "(" + strParam + ") into an int");
            }
        }
        return null;
    }

    /**
     * Builds a new k_2 on every call from F1.c_2's p as the Context, k_2.s and a fixed name;
     * nothing is cached here.
     */
    @Override
    public Object get() {
        Context context = (Context) ((F1.c_2) componentBars).p;
        int schemaVersion = Integer.valueOf(k_2.s);
        return new k_2(schemaVersion, context, "com.google.android.datatransport.events");
    }

    /**
     * Returns null when the value is missing or empty, and also when it is malformed, in which
     * case a warning is logged; callers treat null as "use the default".
     */
    public JSONArray getJsonArrayParam(String str) {
        String strParam = getParam(str);
        if (!TextUtils.isEmpty(strParam)) {
            try {
                return new JSONArray(strParam);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + strParam + ", falling back to default");
            }
        }
        return null;
    }

    /**
     * Expects exactly three entries: a colour string for Color.parseColor, then two integers read
     * with optInt, where a non-numeric entry becomes 0. For example, ["#FF0000", 1000, 500] gives
     * {0xFFFF0000, 1000, 500}. A wrong length, an unparseable colour, or a colour equal to the
     * single rejected constant gives null and a warning.
     */
    public int[] getLightSettings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.light_settings");
        if (jsonArrayParam == null) {
            return null;
        }
        int[] iArr = new int[3];
        try {
            if (jsonArrayParam.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int iParseColor = Color.parseColor(jsonArrayParam.optString(0));
            if (iParseColor == -16777216) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            iArr[0] = iParseColor;
            iArr[1] = jsonArrayParam.optInt(1);
            iArr[2] = jsonArrayParam.optInt(2);
            return iArr;
        } catch (JSONException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings");
            return null;
        } catch (IllegalArgumentException e2) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". " + e2.getMessage() + ". Skipping setting LightSettings");
            return null;
        }
    }

    /**
     * Reads the key with '_loc_args' appended and converts each entry with optString, so [3, "x"]
     * becomes {"3", "x"}. An empty array yields an empty result rather than null.
     */
    public Object[] getLocalizationArgs(String str) {
        JSONArray jsonArrayParam = getJsonArrayParam(str.concat("_loc_args"));
        if (jsonArrayParam == null) {
            return null;
        }
        int length = jsonArrayParam.length();
        String[] strArr = new String[length];
        for (int i = 0; i < length; i++) {
            strArr[i] = jsonArrayParam.optString(i);
        }
        return strArr;
    }

    /**
     * For example, 'gcm.n.title' is looked up as 'gcm.n.title_loc_key', with the same long-form
     * fallback as getParam.
     */
    public String getLocalizationKey(String str) {
        return getParam(str.concat("_loc_key"));
    }

    /**
     * Same rules as getIntParam, but for a long: an empty value or one that isn't a number gives
     * null, and the second case also logs a warning.
     */
    public Long getEventTime() {
        String strParam = getParam("gcm.n.event_time");
        if (!TextUtils.isEmpty(strParam)) {
            try {
                return Long.parseLong(strParam);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + strParam + ") into a long");
            }
        }
        return null;
    }

    /**
     * A literal value stored under str2 wins. Otherwise the '_loc_key' value names a string
     * resource in package str; a missing name, or a name that getIdentifier can't find (it returns
     * 0), gives null. When '_loc_args' exist, the resource is formatted with them, and too few
     * arguments for the format gives null instead of an exception.
     */
    public String getLocalizedString(Resources resources, String str, String str2) {
        String param = getParam(str2);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        String localizationKey = getLocalizationKey(str2);
        if (TextUtils.isEmpty(localizationKey)) {
            return null;
        }
        int identifier = resources.getIdentifier(localizationKey, "string", str);
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(str2.concat("_loc_key")) + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        Object[] localizationArgs = getLocalizationArgs(str2);
        if (localizationArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, localizationArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(localizationArgs) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * The exact key is tried first. Only when it is absent and starts with 'gcm.n.' is the
     * 'gcm.notification.' spelling tried, and if that is absent too the original key is used,
     * which then reads as null. For example, with only 'gcm.notification.title' present,
     * 'gcm.n.title' returns that value.
     */
    public String getParam(String str) {
        Bundle bundle = (Bundle) componentBars;
        String str2 = str;
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            if (!str.startsWith("gcm.n.")) {
                str2 = str;
            } else {
                str2 = str.replace("gcm.n.", "gcm.notification.");
            }
            if (!bundle.containsKey(str2)) {
                str2 = str;
            }
        }
        return bundle.getString(str2);
    }

    /**
     * At least two entries are required, so [] or [200] gives null plus a warning. Entries are
     * read with optLong, so a non-numeric entry becomes 0; [0, 250, 250] gives {0, 250, 250}.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings");
        if (jsonArrayParam == null) {
            return null;
        }
        try {
            if (jsonArrayParam.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArrayParam.length();
            long[] jArr = new long[length];
            for (int i = 0; i < length; i++) {
                jArr[i] = jsonArrayParam.optLong(i);
            }
            return jArr;
        } catch (JSONException | NumberFormatException e) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * Runs when no HTTP reply was obtained. Roles 20 and 22 post an error state, role 21 ignores
     * the failure, and every other role treats the target as the ticket screen.
     */
    @Override
    public void onFailure(Call call, Throwable th) {
        switch (handlerType) {
            // The error text is a fixed prefix followed by the throwable's message. When that
            // message is null, string concatenation appends "null".
            case 20:
                ((AgentViewModel) componentBars).loadingState.j(LocationStatus.error("\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647: " + th.getMessage()));
                return;
            // A failed banner load leaves whatever banners the screen already shows.
            case 21:
                break;
            case 22:
                ((CouponViewModel) componentBars).loadingState.j(LocationStatus.error("\u062e\u0637\u0627\u06cc \u0634\u0628\u06a9\u0647: " + th.getMessage()));
                break;
            // Skipped when the activity is finishing or destroyed, so no toast or view change
            // reaches a closed screen. Otherwise the send button is re-enabled so that the user
            // can retry.
            default: {
                TicketDetailActivity activity = (TicketDetailActivity) componentBars;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.sendButton.setEnabled(true);
                    Log.e("TicketDetailActivity", "Error sending reply", th);
                    Toast.makeText(activity,
                            "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645",
                            Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Receives every HTTP reply, including error codes. Success needs a 2xx code, a non-null body
     * and the body's own isSuccess flag; any one missing takes the failure branch.
     */
    @Override
    public void onResponse(Call call, Response response) {
        switch (handlerType) {
            // On success the ReferralStatus is posted to errorState before loadingState reports
            // success, so the data is already set when success is signalled. On failure the
            // server's message is preferred, with fixed text as the fallback.
            case 20: {
                boolean zIsSuccessful = response.isSuccessful();
                AgentViewModel viewModel = (AgentViewModel) componentBars;
                if (zIsSuccessful && response.body() != null && ((ApiResponse) response.body()).isSuccess()) {
                    ReferralStatus status = (ReferralStatus) ((ApiResponse) response.body()).getData();
                    viewModel.errorState.j(status);
                    viewModel.loadingState.j(LocationStatus.success());
                } else {
                    String message = response.body() != null && ((ApiResponse) response.body()).getMessage() != null
                            ? ((ApiResponse) response.body()).getMessage()
                            : "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0648\u0636\u0639\u06cc\u062a \u0645\u0639\u0631\u0641\u06cc";
                    viewModel.loadingState.j(LocationStatus.error(message));
                }
                return;
            }
            // Needs data that reports banners. The banner list is replaced rather than appended
            // to, the adapter is refreshed if one is attached, and the dot row is rebuilt with one
            // dot per banner. The first dot is 20×10 px with the active background and the rest
            // are 10×10 px with the inactive one, each with a 6 px end margin, so three banners
            // give widths 20, 10 and 10. These sizes are raw pixels, not dp.
            case 21:
                if (response.isSuccessful() && response.body() != null && ((ApiResponse) response.body()).isSuccess()
                        && ((ApiResponse) response.body()).getData() != null) {
                    StoreHomeData data = (StoreHomeData) ((ApiResponse) response.body()).getData();
                    if (data.hasBanners()) {
                        InsuranceHomeActivity activity = (InsuranceHomeActivity) componentBars;
                        activity.bannerItems.clear();
                        activity.bannerItems.addAll(data.getBanners());
                        if (activity.bannerPager.getAdapter() != null) {
                            activity.bannerPager.getAdapter().notifyDataSetChanged();
                        }
                        int size = activity.bannerItems.size();
                        activity.dotsLayout.removeAllViews();
                        for (int i = 0; i < size; i++) {
                            View dot = new View(activity);
                            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(i == 0 ? 20 : 10, 10);
                            params.setMarginEnd(6);
                            dot.setLayoutParams(params);
                            dot.setBackgroundResource(i == 0 ? DrawableRes.bg_slider_dot_active : DrawableRes.bg_slider_dot_inactive);
                            activity.dotsLayout.addView(dot);
                        }
                    }
                }
                return;
            // Mirrors role 20 but stores the status in statusData; the failure text and the order
            // of updates are the same.
            case 22: {
                boolean zIsSuccessful = response.isSuccessful();
                CouponViewModel viewModel = (CouponViewModel) componentBars;
                if (zIsSuccessful && response.body() != null && ((ApiResponse) response.body()).isSuccess()) {
                    ReferralStatus status = (ReferralStatus) ((ApiResponse) response.body()).getData();
                    viewModel.statusData.j(status);
                    viewModel.loadingState.j(LocationStatus.success());
                } else {
                    String message = response.body() != null && ((ApiResponse) response.body()).getMessage() != null
                            ? ((ApiResponse) response.body()).getMessage()
                            : "\u062e\u0637\u0627 \u062f\u0631 \u062f\u0631\u06cc\u0627\u0641\u062a \u0648\u0636\u0639\u06cc\u062a \u0645\u0639\u0631\u0641\u06cc";
                    viewModel.loadingState.j(LocationStatus.error(message));
                }
                return;
            }
            // For the ticket screen the send button is re-enabled on every reply that reaches a
            // live activity. Success reloads the ticket so the new reply shows, and failure shows
            // the server message, or fixed text when that message is null or empty.
            default: {
                TicketDetailActivity activity = (TicketDetailActivity) componentBars;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.sendButton.setEnabled(true);
                    if (response.isSuccessful() && response.body() != null && ((ApiResponse) response.body()).isSuccess()) {
                        activity.loadTicketDetail();
                    } else {
                        String message;
                        if (response.body() != null) {
                            message = ((ApiResponse) response.body()).getMessage();
                        } else {
                            message = null;
                        }
                        Toast.makeText(activity,
                                message == null || message.isEmpty()
                                ? "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0631\u0633\u0627\u0644 \u067e\u06cc\u0627\u0645"
                                : message, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }

    /**
     * Resolves each splash attribute into one shared TypedValue, each call overwriting the last,
     * and loads the animated icon drawable only when that attribute resolves. The same TypedValue
     * is then reused by applyPostSplashTheme.
     */
    public void applySplashTheme() {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = ((SplashActivity) componentBars).getTheme();
        theme.resolveAttribute(O.a_2.windowSplashScreenBackground, typedValue, true);
        if (theme.resolveAttribute(O.a_2.windowSplashScreenAnimatedIcon, typedValue, true)) {
            theme.getDrawable(typedValue.resourceId);
        }
        theme.resolveAttribute(O.a_2.splashScreenIconSize, typedValue, true);
        applyPostSplashTheme(theme, typedValue);
    }

    /**
     * The target must be the application object. The toast and the navigation each sit in their
     * own try, so a failing toast still leads on to the login screen, and either failure is only
     * logged.
     */
    public void showSessionExpired() {
        Context context = (PelmetixApp) componentBars;
        try {
            Toast.makeText(context, "\u0646\u0634\u0633\u062a \u0634\u0645\u0627 \u0645\u0646\u0642\u0636\u06cc \u0634\u062f\u060c \u0644\u0637\u0641\u0627\u064b \u062f\u0648\u0628\u0627\u0631\u0647 \u0648\u0627\u0631\u062f \u0634\u0648\u06cc\u062f", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e("PelmetixApp", "Failed to show session-expired toast", e);
        }
        try {
            Intent intent = new Intent(context, (Class<?>) LoginActivity.class);
            // NEW_TASK is needed to start an activity from an application context. CLEAR_TASK
            // drops the back stack, so Back cannot return to screens that needed the expired
            // session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        } catch (Exception e2) {
            Log.e("PelmetixApp", "Failed to start LoginActivity after 401", e2);
        }
    }

    /**
     * Returns a copy that keeps only keys starting with 'google.c.a.' plus the 'from' key. Keys
     * are removed from the copy while the original's key set is iterated, so the set being walked
     * is never modified. For example, {google.c.a.e, from, gcm.n.title} becomes {google.c.a.e,
     * from}.
     */
    public Bundle stripGoogleKeys() {
        Bundle bundle = (Bundle) componentBars;
        Bundle stripped = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.")) {
                if (key.equals("from")) {
                    continue;
                }
                stripped.remove(key);
            }
        }
        return stripped;
    }

    /**
     * Switches the splash activity to the theme named by postSplashScreenTheme only when the
     * attribute resolves to a resource id other than 0; otherwise the current theme stays.
     */
    public void applyPostSplashTheme(Resources.Theme theme, TypedValue typedValue) {
        if (theme.resolveAttribute(O.a_2.postSplashScreenTheme, typedValue, true)) {
            int resourceId = typedValue.resourceId;
            if (resourceId != 0) {
                ((SplashActivity) componentBars).setTheme(resourceId);
            }
        }
    }

    /**
     * Each role first checks that its activity is neither finishing nor destroyed, because a
     * result can arrive after the screen has closed, and then updates views only when that check
     * passes.
     */
    @Override
    public void onResult(OperationResult result) {
        String defaultError = "\u062e\u0637\u0627 \u062f\u0631 \u062b\u0628\u062a \u062f\u0631\u062e\u0648\u0627\u0633\u062a";
        // 8 is View.GONE, and the 0 passed to setVisibility below is View.VISIBLE.
        int gone = 8;
        // Starts at 1 so that the 'rejected' status in role 18, which only breaks, maps to index
        // 1.
        int statusIndex = 1;
        Object target = this.componentBars;
        switch (handlerType) {
            // The loading view is hidden and the refresh is stopped on every outcome. Received
            // listings are appended to the existing list rather than replacing it, and a new list
            // object is submitted, so later changes to listings don't alter what the adapter
            // holds. A success with null data falls through to the error toast, and the empty view
            // shows only when listings holds nothing.
            case 14: {
                AgentAssignedListingsActivity activity = (AgentAssignedListingsActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.loadingView.setVisibility(View.GONE);
                    activity.refreshLayout.setRefreshing(false);
                    boolean success = result.isSuccess();
                    ArrayList listings = activity.listings;
                    if (success) {
                        Object data = result.data;
                        if (data != null) {
                            List received = ((RealEstateListResponse) data).getListings();
                            if (received != null) {
                                listings.addAll(received);
                            }
                            activity.listingsAdapter.submitList(new ArrayList<>(listings));
                            activity.emptyView.setVisibility(listings.isEmpty() ? 0 : gone);
                            return;
                        }
                    }
                    String message = result.message;
                    Toast.makeText(activity, message == null ? "\u062e\u0637\u0627" : message, Toast.LENGTH_SHORT).show();
                    activity.emptyView.setVisibility(listings.isEmpty() ? 0 : gone);
                }
                return;
            }
            // The add button is re-enabled whatever the outcome. Only a success that carries data
            // counts; it shows a toast and reloads the cards, while any other result shows the
            // server message or fixed text.
            case 15: {
                AgentBankCardsActivity activity = (AgentBankCardsActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.addCardButton.setEnabled(true);
                    if (result.isSuccess() && result.data != null) {
                        Toast.makeText(activity,
                                "\u06a9\u0627\u0631\u062a \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0641\u0632\u0648\u062f\u0647 \u0634\u062f",
                                Toast.LENGTH_SHORT).show();
                        activity.loadCards();
                    } else {
                        String message = result.message;
                        Toast.makeText(activity,
                                message == null
                                ? "\u062e\u0637\u0627 \u062f\u0631 \u0627\u0641\u0632\u0648\u062f\u0646 \u06a9\u0627\u0631\u062a"
                                : message, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // On a paid result the toast shows the amount paid and the new balance, both through
            // FormatUtils.formatPrice. page is then reset to 1 and hasMore to true before
            // loadLog(true), so the log reloads from its first page.
            case 16: {
                AgentCommissionLogActivity activity = (AgentCommissionLogActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result.isSuccess()) {
                        Object data = result.data;
                        if (data != null) {
                            PayCommissionResponse payResponse = (PayCommissionResponse) data;
                            Toast.makeText(activity,
                                    "\u067e\u0631\u062f\u0627\u062e\u062a \u0645\u0648\u0641\u0642. \u0645\u0628\u0644\u063a: "
                                    + FormatUtils.formatPrice(payResponse.getAmountPaid())
                                    + " \u2014 \u0645\u0648\u062c\u0648\u062f\u06cc \u062c\u062f\u06cc\u062f: "
                                    + FormatUtils.formatPrice(payResponse.getNewBalance()), Toast.LENGTH_LONG).show();
                            activity.page = 1;
                            activity.hasMore = true;
                            activity.loadLog(true);
                            return;
                        }
                    }
                    // The detail code COMMISSION_ALREADY_PAID triggers the same reset and reload
                    // as a success, only with a different toast. Any other failure shows the
                    // server message or fixed text and leaves the log as it is.
                    if ("COMMISSION_ALREADY_PAID".equals(result.detail)) {
                        Toast.makeText(activity,
                                "\u0627\u06cc\u0646 \u06a9\u0645\u06cc\u0633\u06cc\u0648\u0646 \u0642\u0628\u0644\u0627\u064b \u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647 \u0627\u0633\u062a",
                                Toast.LENGTH_LONG).show();
                        activity.page = 1;
                        activity.hasMore = true;
                        activity.loadLog(true);
                    } else {
                        String message = result.message;
                        Toast.makeText(activity,
                                message == null
                                ? "\u062e\u0637\u0627 \u062f\u0631 \u067e\u0631\u062f\u0627\u062e\u062a \u06a9\u0645\u06cc\u0633\u06cc\u0648\u0646"
                                : message, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // On success the terms text is stored in licensePath and the version in idCardPath; a
            // failure is only logged. updateSubmitState runs in both cases, so the submit state is
            // re-evaluated whether or not the terms arrived.
            case 17: {
                ApplyAgentActivity activity = (ApplyAgentActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    Object data;
                    if (result.isSuccess() && (data = result.data) != null) {
                        AgentTermsResponse termsResponse = (AgentTermsResponse) data;
                        activity.licensePath = termsResponse.getTermsText();
                        activity.idCardPath = termsResponse.getCurrentTermsVersion();
                    } else {
                        String message = result.message;
                        Log.w("ApplyAgent", "fetchTerms failed: ".concat(message == null ? "unknown" : message));
                    }
                    activity.updateSubmitState();
                }
                return;
            }
            // Acts only on a success that carries an existing application; otherwise the form
            // stays as it is. The status string maps to an index: pending 0, rejected 1,
            // needs_info 2, approved 3, and anything else, including null (read as ""), -1. That
            // index picks the badge background and label.
            case 18: {
                ApplySellerActivity activity = (ApplySellerActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed() && result.isSuccess()) {
                    Object data = result.data;
                    if (data != null) {
                        SellerApplication application = ((SellerApplicationResponse) data).getApplication();
                        if (application != null) {
                            activity.existingCard.setVisibility(View.VISIBLE);
                            activity.existingStoreView.setText(application.getStoreName());
                            String status = application.getStatus();
                            String statusKey;
                            if (status != null) {
                                statusKey = status;
                            } else {
                                statusKey = "";
                            }
                            switch (statusKey) {
                                case "pending":
                                    statusIndex = 0;
                                    break;
                                case "rejected":
                                    break;
                                case "needs_info":
                                    statusIndex = 2;
                                    break;
                                case "approved":
                                    statusIndex = 3;
                                    break;
                                default:
                                    statusIndex = -1;
                                    break;
                            }
                            int statusBackground;
                            String statusLabel;
                            switch (statusIndex) {
                                case 0:
                                    statusBackground = DrawableRes.bg_status_pending;
                                    statusLabel = "\u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc";
                                    break;
                                case 1:
                                    statusBackground = DrawableRes.bg_status_cancelled;
                                    statusLabel = "\u0631\u062f \u0634\u062f\u0647";
                                    break;
                                case 2:
                                    statusBackground = DrawableRes.bg_status_pending;
                                    statusLabel = "\u0646\u06cc\u0627\u0632\u0645\u0646\u062f \u062a\u06a9\u0645\u06cc\u0644";
                                    break;
                                case 3:
                                    statusBackground = DrawableRes.bg_status_confirmed;
                                    statusLabel = "\u062a\u0623\u06cc\u06cc\u062f \u0634\u062f\u0647";
                                    break;
                                // For an unknown status the raw status string is shown with the
                                // pending background; a null status passes a null label to
                                // setText.
                                default:
                                    statusBackground = DrawableRes.bg_status_pending;
                                    statusLabel = status;
                                    break;
                            }
                            activity.existingStatusView.setText(statusLabel);
                            activity.existingStatusView.setBackgroundResource(statusBackground);
                            if (application.getAdminNote() != null && !application.getAdminNote().isEmpty()) {
                                activity.existingNoteView.setText("\u062a\u0648\u0636\u06cc\u062d \u0627\u062f\u0645\u06cc\u0646: "
                                        + application.getAdminNote());
                                activity.existingNoteView.setVisibility(View.VISIBLE);
                            } else {
                                activity.existingNoteView.setVisibility(View.GONE);
                            }
                            // For pending or approved, resubmission is blocked by disabling the
                            // button with fixed text. For rejected or needs_info, the form is
                            // refilled from the application so it can be corrected. Any other
                            // status leaves both the form and the button untouched.
                            if (!"pending".equals(status) && !"approved".equals(status)) {
                                if ("rejected".equals(status) || "needs_info".equals(status)) {
                                    activity.storeNameInput.setText(application.getStoreName());
                                    activity.cityInput.setText(application.getCity());
                                    activity.storePhoneInput.setText(application.getStorePhone());
                                    // Postal code and sheba are copied only when non-empty, so a
                                    // blank stored value doesn't clear the input; the neighborhood
                                    // id is stored in uploadStep only when it is above 0.
                                    if (application.getPostalCode() != null && !application.getPostalCode().isEmpty()) {
                                        activity.postalCodeInput.setText(application.getPostalCode());
                                    }
                                    if (application.getSheba() != null && !application.getSheba().isEmpty()) {
                                        activity.shebaInput.setText(application.getSheba());
                                    }
                                    Integer categoryId = application.getNeighborhoodId();
                                    if (categoryId != null && categoryId.intValue() > 0) {
                                        activity.uploadStep = categoryId;
                                    }
                                    String categoryName = application.getNeighborhoodName();
                                    if (categoryName != null && !categoryName.isEmpty()) {
                                        activity.neighborhoodInput.setText(categoryName);
                                    }
                                    activity.addressInput.setText(application.getAddress());
                                    activity.nationalIdInput.setText(application.getNationalId());
                                    activity.provinceInput.setText(application.getProvince());
                                    activity.bankAccountInput.setText(application.getBankAccount());
                                    activity.descriptionInput.setText(application.getStoreDescription());
                                }
                            } else {
                                activity.submitButton.setEnabled(false);
                                activity.submitButton.setText("\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062f\u0631 \u062d\u0627\u0644 \u0628\u0631\u0631\u0633\u06cc \u0627\u0633\u062a");
                            }
                        }
                    }
                }
                return;
            }
            // Submitting is cleared before the outcome is checked, so the form unlocks on failure.
            // Success shows a toast and closes the screen, and failure shows the server message or
            // defaultError.
            case 19: {
                ApplySpecialistActivity activity = (ApplySpecialistActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setSubmitting(false);
                    if (result.isSuccess()) {
                        Toast.makeText(activity,
                                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0646\u062a\u06cc\u062c\u0647 \u0627\u0639\u0644\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f",
                                Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else {
                        String message = result.message;
                        Toast.makeText(activity, message != null ? message : defaultError, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // isAgent becomes true only for a success with data where isAgent() is true and a
            // profile exists; every other path sets false. setupPager runs afterward on every
            // path, so the tabs are built after the flag is decided.
            case 23: {
                RealEstateActivity activity = (RealEstateActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result.isSuccess()) {
                        Object data = result.data;
                        if (data != null) {
                            RealEstateAgentProfileResponse profileResponse = (RealEstateAgentProfileResponse) data;
                            if (profileResponse.isAgent() && profileResponse.getAgentProfile() != null) {
                                activity.isAgent = true;
                                profileResponse.getAgentProfile().getId();
                            } else {
                                activity.isAgent = false;
                            }
                        } else {
                            activity.isAgent = false;
                            Log.w("RealEstateActivity", "Error loading agent profile, defaulting to user tabs");
                        }
                    } else {
                        activity.isAgent = false;
                        Log.w("RealEstateActivity", "Error loading agent profile, defaulting to user tabs");
                    }
                    activity.setupPager();
                }
                return;
            }
            // Same handling as role 19, for the request-more-listings screen.
            case 24: {
                RequestMoreListingsActivity activity = (RequestMoreListingsActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.setSubmitting(false);
                    if (result.isSuccess()) {
                        Toast.makeText(activity,
                                "\u062f\u0631\u062e\u0648\u0627\u0633\u062a \u0634\u0645\u0627 \u062b\u0628\u062a \u0634\u062f \u0648 \u067e\u0633 \u0627\u0632 \u0628\u0631\u0631\u0633\u06cc \u0646\u062a\u06cc\u062c\u0647 \u0627\u0639\u0644\u0627\u0645 \u0645\u06cc\u200c\u0634\u0648\u062f",
                                Toast.LENGTH_LONG).show();
                        activity.finish();
                    } else {
                        String message = result.message;
                        Toast.makeText(activity, message != null ? message : defaultError, Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // cancelRequested is cleared whatever the outcome. Success shows the rate-success
            // resource text and reloads the detail, and failure shows the server message, or the
            // rate-failed resource text when that message is null or empty.
            case 25: {
                ServiceRequestDetailActivity activity = (ServiceRequestDetailActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.cancelRequested = false;
                    if (result.isSuccess()) {
                        Toast.makeText(activity, StringResources.services_rate_success, Toast.LENGTH_SHORT).show();
                        activity.loadDetail();
                    } else {
                        String message = result.message;
                        Toast.makeText(activity,
                                message == null || message.isEmpty() ? activity.getString(StringResources.services_rate_failed) : message,
                                Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
            // The top-specialists section is made visible only for a success with a non-empty
            // list, which is submitted as a copy. A failure, null data, or a null or empty list
            // hides it, and a null layout reference is skipped.
            default: {
                TechnicalServicesActivity activity = (TechnicalServicesActivity) target;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    if (result.isSuccess()) {
                        Object data = result.data;
                        if (data != null) {
                            SpecialistsResponse specialistsResponse = (SpecialistsResponse) data;
                            if (specialistsResponse.getSpecialists() != null && !specialistsResponse.getSpecialists().isEmpty()) {
                                List specialists = specialistsResponse.getSpecialists();
                                activity.topSpecialistsAdapter.submitList(new ArrayList<>(specialists));
                                View view = activity.topSpecialistsLayout;
                                if (view != null) {
                                    view.setVisibility(View.VISIBLE);
                                }
                                return;
                            }
                        }
                    }
                    View view2 = activity.topSpecialistsLayout;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                    }
                }
                return;
            }
        }
    }
}
