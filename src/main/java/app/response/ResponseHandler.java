/*
 * Uses the integer kind, fixed at construction, to choose what one instance does, and keeps the
 * object it acts on in target. Each interface method casts target to the type that goes with the
 * kinds it is used for, so the kind and the callback must be paired correctly or the first call
 * fails with a ClassCastException. Retrofit results go through onResponse and onFailure for kinds
 * 14, 15, 16 and, by default, an AgentViewModel. Repository results go through onResult for kinds
 * 10 to 13, 19, 20 and, by default, TechnicalServicesActivity. The constructors build other
 * targets: preference stores, a main-thread Handler, an insets controller chosen by API level, a
 * ContentInfo builder and an accessibility CollectionInfo.
 */
package app.response;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineStart;
import coroutines.Dispatchers;

import support.Errors;

import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.StringResources;
import app.res.ViewIds;

import app.listeners.ActionClickListener2;
import app.listeners.AgentViewModel;
import app.listeners.CouponViewModel;
import app.listeners.CancelServiceListener;
import app.listeners.UploadRowViews;

import app.adapter.ShopAdapter;

import app.cart2.NeighborhoodPickerDialog;
import app.cart2.TaggedCallback;

import app.pelmetix.handlers.ContentInfoHelper;
import app.pelmetix.handlers.ResultHandler;

import app.viewmodel.HomeViewModel;
import app.viewmodel.NeighborhoodDetectTask;

import viewcompat.ContentInfoActions;
import viewcompat.ContentInfoCompat;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerApi35;
import viewcompat.InsetsControllerImplBase;
import viewcompat.PreviousPageListener;
import viewcompat.WindowInsetsCompat;

import contentcompat.ContentBuilderCompat;



import insets.SoftInputController;


import oscompat.HandlerApi28;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarAccess;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FabAccess;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.AgentWalletActivity;
import com.shop.pelmetix.activities.ApplyAgentActivity;
import com.shop.pelmetix.activities.ApplySellerActivity;
import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.RealEstateAdvisorListingsActivity;
import com.shop.pelmetix.activities.ServiceRequestFormActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.AgentWallet;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.RealEstateAdvisor;
import com.shop.pelmetix.models.RealEstateAdvisorListResponse;
import com.shop.pelmetix.models.RealEstateListResponse;
import com.shop.pelmetix.models.ReferralCouponClaimResponse;
import com.shop.pelmetix.models.SpecialistCategoriesResponse;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationCallback;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.ResultCallback;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.Marker;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.dialog.DialogParams;

public final class ResponseHandler implements PreviousPageListener, viewcompat.InsetsListener, viewcompat.ChipsCheckedListener, ResultCallback, Callback, LocationCallback, ContentInfoActions, ContentBuilderCompat,
        Marker.OnMarkerDragListener
{
    /**
     * Process-wide instance created lazily by getInstance with kind 0, so its target is the
     * AppPreferences built in the context constructor's default branch.
     */
    public static ResponseHandler sharedInstance;
    /**
     * Picks the branch each callback takes and so the runtime type target is cast to; for example
     * kind 16 makes onResponse and onFailure treat target as an InsuranceQuickActivity.
     */
    public final int kind;

    /**
     * The object every callback acts on. The (int, boolean) constructor leaves it null, and the
     * (Object, int) constructor takes it from the caller.
     */
    public Object target;

    /**
     * Joins the two strings with fixed separators; for example pairKey("x", "y") returns
     * "x|T|y|*".
     */
    public static String pairKey(String a, String b) {
        return a + "|T|" + b + "|*";
    }

    // Any element left in the list is an error.
    public static void failIfNotEmpty(List<?> list) {
        // Only the first element is checked. An empty list returns normally, and otherwise the
        // iterator, still positioned before that first element, is handed to the error factory.
        Iterator<?> iterator = list.iterator();
        if (iterator.hasNext()) {
            throw Errors.unexpectedElement(iterator);
        }
    }

    /**
     * Sets only kind; target is left null and flag is not stored.
     */
    public ResponseHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Wraps a non-hierarchical platform CollectionInfo as the target under kind 29. The row count,
     * column count and selection mode are passed through unchanged.
     */
    public static ResponseHandler createCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new ResponseHandler(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 29);
    }

    /**
     * General form used when the caller already has the target, such as an activity or view model,
     * and the kind that matches it.
     */
    public ResponseHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ResponseHandler(Context context, int kind) {
        this.kind = kind;
        // Kind 4 owns a private preferences file with a marker file. Every other kind, including
        // the 0 used by getInstance, wraps the shared AppPreferences.
        switch (kind) {
            case 4:
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                this.target = preferences;
                // Files in getNoBackupFilesDir are left out of backups, so after a restore this
                // marker is missing even when restored preferences exist.
                File file = new File(context.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup");
                // The first time the no-backup marker is created, stale preferences are wiped.
                if (!file.exists()) {
                    try {
                        // createNewFile returns false if the marker appeared in the meantime; in
                        // that case nothing is cleared.
                        if (file.createNewFile()) {
                            boolean empty;
                            // The read and the clear each hold this instance's monitor, the same
                            // monitor the synchronized instance methods use.
                            synchronized (this) {
                                empty = preferences.getAll().isEmpty();
                            }
                            if (!empty) {
                                synchronized (this) {
                                    // commit writes synchronously, so the wipe is finished before
                                    // the constructor returns.
                                    preferences.edit().clear().commit();
                                }
                            }
                        }
                    } catch (IOException e) {
                        // A failed marker creation is swallowed; target is already set and the
                        // constructor still completes normally.
                        if (Log.isLoggable("FirebaseMessaging", 3)) {
                            e.getMessage();
                        }
                    }
                }
                return;
            default:
                // The store is loaded and refreshed here, before any caller such as getInstance
                // can use this instance.
                AppPreferences appPreferences = AppPreferences.getInstance(context);
                this.target = appPreferences;
                appPreferences.load();
                appPreferences.refresh();
                return;
        }
    }

    public ResponseHandler(int kind) {
        this.kind = kind;
        // Kind 23 gets an asynchronous main-thread Handler. Any other kind gets an empty
        // insertion-ordered set, which ignores duplicates.
        switch (kind) {
            case 23:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // Asynchronous messages are not held back by synchronization barriers in the main
                // looper's queue.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerApi28.createAsync(mainLooper);
                } else {
                    // Before API 28 the async constructor is only reachable through reflection.
                    try {
                        // The third argument true asks the hidden constructor for an asynchronous
                        // handler.
                        handler = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                                .newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                        // If the constructor cannot be reached, an ordinary synchronous
                        // main-thread handler is used instead.
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Rethrows whatever the constructor itself threw, unwrapped where
                        // possible, so callers see the original failure.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw (RuntimeException) cause;
                        }
                        if (cause instanceof Error) {
                            throw (Error) cause;
                        }
                        throw new RuntimeException(cause);
                    }
                }
                this.target = handler;
                return;
            default:
                this.target = new LinkedHashSet<>();
                return;
        }
    }

    /**
     * Always kind 26. The controller is chosen by SDK level: SDK 35 and up uses the API 35
     * variant, 30 to 34 (for example 33) the API 30 variant, and anything lower the base variant.
     * All three share one SoftInputController built from view.
     */
    public ResponseHandler(Window window, View view) {
        this.kind = 26;
        SoftInputController controller = new SoftInputController(view);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 35) {
            this.target = new InsetsControllerApi35(window, controller);
        } else if (sdkInt >= 30) {
            this.target = new InsetsControllerApi30(window, controller);
        } else {
            this.target = new InsetsControllerImplBase(window, controller);
        }
    }

    /**
     * Kind 25. The builder made here is the target that build, setExtras, setFlags and setLinkUri
     * later operate on.
     */
    public ResponseHandler(ClipData data, int source) {
        this.kind = 25;
        this.target = ContentInfoHelper.createBuilder(data, source);
    }

    /**
     * Uses the application context so the shared instance never keeps an activity alive. Only the
     * first call constructs it; later calls return the same object whatever context they pass.
     */
    public static synchronized ResponseHandler getInstance(Context context) {
        Context applicationContext = context.getApplicationContext();
        ResponseHandler responseHandler;
        synchronized (ResponseHandler.class) {
            responseHandler = sharedInstance;
            if (responseHandler == null) {
                responseHandler = new ResponseHandler(applicationContext, 0);
                sharedInstance = responseHandler;
            }
        }
        return responseHandler;
    }

    /**
     * Only valid when target is AppPreferences (kind 0 or another non-4 kind from the context
     * constructor). It holds both this monitor and the store's own lock, and apply writes the
     * cleared state asynchronously.
     */
    public synchronized void clearPreferences() {
        AppPreferences preferences = (AppPreferences) this.target;
        ReentrantLock lock = preferences.lock;
        lock.lock();
        try {
            preferences.sharedPreferences.edit().clear().apply();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public boolean onPrevious(View view) {
        // The new index comes from the view passed in, but the page change is made on the target
        // listener's pager. For example, current item 2 moves that pager to 1 with animation.
        int previousItem = ((ViewPager2) view).getCurrentItem() - 1;
        ViewPager2 pager = (ViewPager2) ((app.responses.CancelServiceListener) this.target).viewPager;
        // Paging is skipped while user input is disabled, yet the method still returns true, so
        // the event always counts as handled.
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(previousItem, true);
        }
        return true;
    }

    @Override
    public void onError(String errorMessage) {
        // Used where target is a NeighborhoodPickerDialog, the same target type onLocationFound
        // expects.
        NeighborhoodPickerDialog dialog = (NeighborhoodPickerDialog) this.target;
        View progressBar = dialog.progressBar;
        if (progressBar != null) {
            // The progress bar is hidden before the toast, and a missing bar is skipped.
            progressBar.setVisibility(View.GONE);
        }
        Toast.makeText(dialog.requireContext(), errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public ViewGroup.LayoutParams createLayoutParams() {
        // Square parameters: width and height are both the collapsed size of the button.
        ExtendedFloatingActionButton button = (ExtendedFloatingActionButton) this.target;
        return new ViewGroup.LayoutParams(FabAccess.collapsedSize(button), FabAccess.collapsedSize(button));
    }

    @Override
    public int getExtraOffset() {
        // Same value as getExtraPadding: the collapsed padding of the button.
        return FabAccess.collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int computeWidth() {
        // Width and height (getFabHeight) both use the collapsed size, so the collapsed button
        // stays square.
        return FabAccess.collapsedSize((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getFabHeight() {
        return FabAccess.collapsedSize((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public int getExtraPadding() {
        return FabAccess.collapsedPadding((ExtendedFloatingActionButton) this.target);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Stores the insets only when the layout fits system windows, and null otherwise. It
        // requests a layout only when the stored value actually changes, so repeated equal insets
        // cost no layout pass. The returned consumed insets are not passed on to children.
        CollapsingToolbarLayout layout = (CollapsingToolbarLayout) this.target;
        WindowInsetsCompat newInsets;
        if (layout.getFitsSystemWindows()) {
            newInsets = windowInsetsCompat;
        } else {
            newInsets = null;
        }
        if (!Objects.equals(AppBarAccess.lastInsets(layout), newInsets)) {
            AppBarAccess.setLastInsets(layout, newInsets);
            layout.requestLayout();
        }
        return windowInsetsCompat.impl.consume();
    }

    @Override
    public void onChipsChecked(ArrayList checkedIds) {
        ChipGroup group = (ChipGroup) this.target;
        if (group.isSingleSelection()) {
            group.getCheckedChipId();
            throw null;
        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        // Index for the kind 16 photo-slot loop; the other branches do not use it.
        int i = 0;
        switch (this.kind) {
            case 14:
                // Kind 14: once the activity is finishing or destroyed nothing is touched.
                // Otherwise the submit button is enabled again so the user can retry, and a fixed
                // connection-error toast is shown.
                CreateTicketActivity activity = (CreateTicketActivity) this.target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.submitButton.setEnabled(true);
                View button = activity.submitButton;
                if (button instanceof MaterialButton) {
                    ((MaterialButton)button).setEnabled(true);
                }
                Log.e("CreateTicketActivity", "Error creating ticket", error);
                Toast.makeText(activity, "خطا در اتصال به سرور", Toast.LENGTH_SHORT).show();
                return;
            case 15:
                // Kind 15 publishes the exception message as loading text and clears claimResult,
                // so observers see a failure and no result.
                CouponViewModel viewModel = (CouponViewModel) this.target;
                viewModel.loadingState.setValue(LocationStatus.withText("خطای شبکه: " + error.getMessage()));
                viewModel.claimResult.setValue(null);
                return;
            case 16:
                InsuranceQuickActivity activity2 = (InsuranceQuickActivity) this.target;
                // The submitting flag is cleared before the cancellation check, so even a
                // cancelled call releases the form; a cancelled call then shows no error.
                activity2.setSubmitting(false);
                if (call.isCanceled()) {
                    return;
                }
                android.util.Log.e("InsuranceQuickActivity", "submitInsuranceQuick failed", error);
                // Walks the four photo slots. For each slot that holds a photo it hides the upload
                // overlay and the status text, skipping any row or view that is null.
                while (i < 4) {
                    if (activity2.photos[i] != null) {
                        UploadRowViews row = activity2.slotViews[i];
                        if (row != null) {
                            View item = row.overlay;
                            if (item != null) {
                                item.setVisibility(View.GONE);
                            }
                            View text = row.statusText;
                            if (text != null) {
                                text.setVisibility(View.GONE);
                            }
                        }
                    }
                    i++;
                }
                Toast.makeText(activity2, GeneralUtils.getErrorMessage(error), Toast.LENGTH_LONG).show();
                return;
            default:
                // Default kind: the same failure handling as kind 15, but it clears successState
                // instead of claimResult.
                AgentViewModel viewModel2 = (AgentViewModel) this.target;
                viewModel2.loadingState.setValue(LocationStatus.withText("خطای شبکه: " + error.getMessage()));
                viewModel2.successState.setValue(null);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        String msg;
        // Fallback text shared by kind 15 and the default branch when the body has no message.
        String defaultErrorMsg = "دریافت کوپن ناموفق بود";
        switch (this.kind) {
            case 14:
                CreateTicketActivity activity = (CreateTicketActivity) this.target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.submitButton.setEnabled(true);
                View button = activity.submitButton;
                if (button instanceof MaterialButton) {
                    ((MaterialButton)button).setEnabled(true);
                }
                // Success needs an HTTP success, a body and an ApiResponse flagged successful.
                // Only then is result -1 (RESULT_OK) set and the activity finished; otherwise a
                // non-empty server message is preferred over the fixed fallback.
                if (response.isSuccessful() && response.body() != null) {
                    ApiResponse apiResponse = (ApiResponse)response.body();
                    if (apiResponse.isSuccess()) {
                        Toast.makeText(activity, "تیکت با موفقیت ایجاد شد", Toast.LENGTH_SHORT).show();
                        activity.setResult(-1);
                        activity.finish();
                    } else {
                        String message = apiResponse.getMessage();
                        Toast.makeText(activity, (message != null && !message.isEmpty()) ? message : "خطا در ایجاد تیکت", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "خطا در ایجاد تیکت", Toast.LENGTH_SHORT).show();
                }
                return;
            case 15:
                // On success kind 15 sets only claimResult and leaves loadingState as it was; the
                // default branch below also resets loadingState to empty.
                if (response.isSuccessful() && response.body() != null && ((ApiResponse)response.body()).isSuccess()) {
                    ReferralCouponClaimResponse data = (ReferralCouponClaimResponse)((ApiResponse)response.body()).getData();
                    ((CouponViewModel)this.target).claimResult.setValue(data);
                    return;
                } else {
                    // An HTTP error usually leaves body() null, so that path falls back to the
                    // default message.
                    if (response.body() != null && ((ApiResponse)response.body()).getMessage() != null) {
                        msg = ((ApiResponse)response.body()).getMessage();
                    }
                    else {
                        msg = defaultErrorMsg;
                    }
                    CouponViewModel vm = (CouponViewModel) this.target;
                    vm.loadingState.setValue(LocationStatus.withText(msg));
                    vm.claimResult.setValue(null);
                    return;
                }
            case 16:
                InsuranceQuickActivity activity2 = (InsuranceQuickActivity) this.target;
                activity2.setSubmitting(false);
                // Photos and slot rows are parallel arrays read at indexes 0 to 3 together.
                File[] selectedFiles = activity2.photos;
                UploadRowViews[] slotViews = activity2.slotViews;
                boolean isFullSuccess = response.isSuccessful() && response.body() != null && ((ApiResponse)response.body()).isSuccess();
                if (isFullSuccess) {
                    // On success each slot that had a photo hides its overlay and shows its status
                    // label as uploaded, with the delivered background and success color.
                    for (int i = 0; i < 4; i++) {
                        if (selectedFiles[i] != null && slotViews[i] != null) {
                            View view = slotViews[i].overlay;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            View view2 = slotViews[i].statusText;
                            if (view2 != null) {
                                view2.setVisibility(View.VISIBLE);
                                slotViews[i].statusText.setText(StringResources.insurance_quick_status_uploaded);
                                slotViews[i].statusText.setBackgroundResource(DrawableRes.bg_status_delivered);
                                slotViews[i].statusText.setTextColor(activity2.getColor(ColorRes.success));
                            }
                        }
                    }
                    String successMsg = activity2.getString(StringResources.insurance_quick_success_message);
                    // The dialog cannot be cancelled, so only its OK button, wired to
                    // CancelServiceListener with mode 1, dismisses it.
                    ResultHandler mb = new ResultHandler(activity2);
                    mb.setTitle(StringResources.insurance_quick_success_title);
                    ((DialogParams)mb.target).message = successMsg;
                    ((DialogParams)mb.target).cancelable = false;
                    mb.setPositiveButton(StringResources.ok, new CancelServiceListener(activity2, 1));
                    mb.show();
                    return;
                } else {
                    for (int i = 0; i < 4; i++) {
                        if (selectedFiles[i] != null && slotViews[i] != null) {
                            View view = slotViews[i].overlay;
                            if (view != null) {
                                view.setVisibility(View.GONE);
                            }
                            View view2 = slotViews[i].statusText;
                            if (view2 != null) {
                                view2.setVisibility(View.GONE);
                            }
                        }
                    }
                    // The message is chosen in this order: the API message; then, if the error
                    // body exists, its JSON "message" field or its tag-stripped text; and
                    // otherwise the network error string.
                    String displayMsg = null;
                    ApiResponse apiResponse = (ApiResponse)response.body();
                    boolean hasApiMsg = apiResponse != null && apiResponse.getMessage() != null && !apiResponse.getMessage().isEmpty();
                    if (hasApiMsg) {
                        displayMsg = apiResponse.getMessage();
                    } else {
                        displayMsg = activity2.getString(StringResources.insurance_quick_err_network);
                        if (response.errorBody() != null) {
                            String raw = null;
                            try {
                                // errorBody().string() consumes the body, so it is read only once
                                // here and the text is kept in raw.
                                raw = response.errorBody().string();
                            } catch (Exception ex) {
                                android.util.Log.e("InsuranceQuickActivity", "Failed to read errorBody", ex);
                            }
                            boolean canParse = raw != null && !raw.trim().isEmpty();
                            if (canParse) {
                                String trimmed = raw.trim();
                                // JSON is detected only by the first character. Text starting with
                                // "[" is still passed to JSONObject, whose parse error is logged
                                // and leaves the network message in place.
                                boolean isJson = trimmed.startsWith("{") || trimmed.startsWith("[");
                                if (isJson) {
                                    try {
                                        JSONObject obj = new JSONObject(raw);
                                        String parsed = obj.optString("message", "");
                                        if (parsed != null && !parsed.isEmpty()) {
                                            displayMsg = parsed;
                                        }
                                    } catch (Exception ex) {
                                        android.util.Log.e("InsuranceQuickActivity", "Failed to parse errorBody JSON", ex);
                                    }
                                } else {
                                    // Plain-text or HTML error body: strip tags and cap the length.
                                    String cleaned = trimmed.replaceAll("<[^>]*>", "").trim();
                                    if (!cleaned.isEmpty()) {
                                        // Caps the cleaned text at 300 characters; for example 450
                                        // characters of stripped HTML show only the first 300.
                                        displayMsg = cleaned.length() > 300 ? cleaned.substring(0, 300) : cleaned;
                                    }
                                }
                            }
                        }
                    }
                    Toast.makeText(activity2, displayMsg, Toast.LENGTH_LONG).show();
                    return;
                }
            default:
                // Default kind: on success it publishes the claim data and resets loadingState to
                // empty. On failure it shows the message and clears successState.
                if (response.isSuccessful() && response.body() != null && ((ApiResponse)response.body()).isSuccess()) {
                    ReferralCouponClaimResponse data = (ReferralCouponClaimResponse)((ApiResponse)response.body()).getData();
                    AgentViewModel vm2 = (AgentViewModel) this.target;
                    vm2.successState.setValue(data);
                    vm2.loadingState.setValue(LocationStatus.empty());
                    return;
                } else {
                    if (response.body() != null && ((ApiResponse)response.body()).getMessage() != null) {
                        msg = ((ApiResponse)response.body()).getMessage();
                    }
                    else {
                        msg = defaultErrorMsg;
                    }
                    AgentViewModel vm3 = (AgentViewModel) this.target;
                    vm3.loadingState.setValue(LocationStatus.withText(msg));
                    vm3.successState.setValue(null);
                    return;
                }
        }
    }

    @Override
    public void onResult(OperationResult result) {
        String msg;
        // Fallback used by kinds 12 and 13 when the result has no message.
        String defaultErrorMsg = "خطا در ثبت درخواست";
        switch (this.kind) {
            case 10:
                // Kind 10 adds each successful page to the activity's running listings. It stops
                // loading and refreshing even when the result fails.
                AgentOwnListingsActivity activity = (AgentOwnListingsActivity) this.target;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                activity.loadingView.setVisibility(View.GONE);
                activity.swipeRefresh.setRefreshing(false);
                if (result.isSuccess() && result.data != null) {
                    RealEstateListResponse data = (RealEstateListResponse)result.data;
                    List items = data.getItems();
                    if (items != null) {
                        activity.listings.addAll(items);
                    }
                    // A fresh copy is submitted each time, so the adapter never holds the list
                    // that later pages will change.
                    activity.listingsAdapter.submitList(new ArrayList(activity.listings));
                    // The empty view follows the accumulated list on both paths, so a failed load
                    // after earlier pages keeps it hidden.
                    activity.emptyView.setVisibility((activity.listings).isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    msg = result.message;
                    // With no message from the result a generic fixed text is shown.
                    Toast.makeText(activity, (msg != null) ? msg : "خطا", Toast.LENGTH_SHORT).show();
                    activity.emptyView.setVisibility((activity.listings).isEmpty() ? View.VISIBLE : View.GONE);
                }
                return;
            case 11:
                // Kind 11 fills the wallet screen. The content view becomes visible only on
                // success; a failure only shows a toast.
                AgentWalletActivity activity2 = (AgentWalletActivity) this.target;
                if (activity2.isFinishing() || activity2.isDestroyed()) {
                    return;
                }
                activity2.loadingView.setVisibility(View.GONE);
                if (result.isSuccess() && result.data != null) {
                    AgentWallet wallet = (AgentWallet)result.data;
                    activity2.balanceText.setText(FormatUtils.formatAmount(wallet.getBalance()));
                    // The pending balance line appears only for a positive value; 0 hides it.
                    if (wallet.getPendingBalance() > 0) {
                        activity2.pendingBalanceText.setVisibility(View.VISIBLE);
                        activity2.pendingBalanceText.setText("در حال تسویه: " + FormatUtils.formatAmount(wallet.getPendingBalance()));
                    } else {
                        activity2.pendingBalanceText.setVisibility(View.GONE);
                    }
                    activity2.totalEarnedText.setText(FormatUtils.formatAmount(wallet.getTotalEarned()));
                    activity2.totalSpentText.setText(FormatUtils.formatAmount(wallet.getTotalSpent()));
                    // The pending commission card appears only when the count is above zero, and
                    // shows the formatted count and total.
                    if (wallet.getPendingCommissionCount() > 0) {
                        activity2.pendingCommissionCard.setVisibility(View.VISIBLE);
                        activity2.pendingCountText.setText(FormatUtils.formatCount(wallet.getPendingCommissionCount()) + " مورد");
                        activity2.pendingTotalText.setText(FormatUtils.formatAmount(wallet.getPendingCommissionTotal()));
                    } else {
                        activity2.pendingCommissionCard.setVisibility(View.GONE);
                    }
                    activity2.contentView.setVisibility(View.VISIBLE);
                } else {
                    msg = result.message;
                    Toast.makeText(activity2, (msg != null) ? msg : "خطا در بارگذاری کیف پول", Toast.LENGTH_LONG).show();
                }
                return;
            case 12:
                // Kinds 12 and 13 share the same flow: clear the submitting state, then finish
                // with a confirmation toast on success, or toast the error and stay open.
                ApplyAgentActivity activity3 = (ApplyAgentActivity) this.target;
                if (activity3.isFinishing() || activity3.isDestroyed()) {
                    return;
                }
                activity3.setSubmitting(false);
                if (result.isSuccess()) {
                    Toast.makeText(activity3, "درخواست شما ثبت شد و پس از بررسی نتیجه اعلام می\u200cشود", Toast.LENGTH_LONG).show();
                    activity3.finish();
                } else {
                    msg = result.message;
                    Toast.makeText(activity3, (msg != null) ? msg : defaultErrorMsg, Toast.LENGTH_LONG).show();
                }
                return;
            case 13:
                ApplySellerActivity activity4 = (ApplySellerActivity) this.target;
                if (activity4.isFinishing() || activity4.isDestroyed()) {
                    return;
                }
                activity4.setSubmitting(false);
                if (result.isSuccess()) {
                    Toast.makeText(activity4, "درخواست شما ثبت شد و پس از بررسی نتیجه اعلام می\u200cشود", Toast.LENGTH_LONG).show();
                    activity4.finish();
                } else {
                    msg = result.message;
                    Toast.makeText(activity4, (msg != null) ? msg : defaultErrorMsg, Toast.LENGTH_LONG).show();
                }
                return;
            case 19:
                RealEstateAdvisorListingsActivity activity5 = (RealEstateAdvisorListingsActivity) this.target;
                // Kind 19 ignores failures and empty data without telling the user, leaving the
                // banner as it was.
                if (activity5.isFinishing() || activity5.isDestroyed() || !result.isSuccess() || result.data == null) {
                    return;
                }
                RealEstateAdvisorListResponse data2 = (RealEstateAdvisorListResponse)result.data;
                // With no agent in the response the first listed item stands in for it; an empty
                // or null list leaves no banner.
                RealEstateAdvisor agent = data2.getAgent();
                if (agent == null) {
                    List items2 = data2.getItems();
                    if (items2 != null && !items2.isEmpty()) {
                        agent = (RealEstateAdvisor) items2.get(0);
                    }
                }
                if (agent != null) {
                    // The agent's name is used when it is not blank, otherwise the activity's
                    // name. A null result becomes "" so the banner text is cleared, and the
                    // toolbar title changes only for a non-empty name.
                    String agencyName = null;
                    if (agent.getAgencyName() != null && !agent.getAgencyName().trim().isEmpty()) {
                        agencyName = agent.getAgencyName();
                    } else {
                        agencyName = activity5.agencyName;
                    }
                    if (agencyName == null) {
                        agencyName = "";
                    }
                    activity5.bannerNameText.setText(agencyName);
                    if (!agencyName.isEmpty()) {
                        activity5.toolbar.setTitle("آگهی\u200cهای املاک " + agencyName);
                    }
                    // Builds "province، city" from whichever parts are non-empty; only a city
                    // gives just the city, and if both are missing the city line keeps its
                    // previous visibility.
                    StringBuilder locationSB = new StringBuilder();
                    if (agent.getProvince() != null && !agent.getProvince().isEmpty()) {
                        locationSB.append(agent.getProvince().trim());
                    }
                    if (agent.getCity() != null && !agent.getCity().isEmpty()) {
                        if (locationSB.length() > 0) {
                            locationSB.append("، ");
                        }
                        locationSB.append(agent.getCity().trim());
                    }
                    if (locationSB.length() > 0) {
                        activity5.bannerCityText.setVisibility(View.VISIBLE);
                        activity5.bannerCityText.setText(locationSB.toString());
                    }
                    if (agent.getAgencyPhone() != null && !agent.getAgencyPhone().trim().isEmpty()) {
                        activity5.bannerPhoneText.setVisibility(View.VISIBLE);
                        activity5.bannerPhoneText.setText(agent.getAgencyPhone().trim());
                    }
                    // The banner card is shown whenever an agent was found, even if all its text
                    // fields stayed empty.
                    activity5.bannerCard.setVisibility(View.VISIBLE);
                }
                return;
            case 20:
                ServiceRequestFormActivity activity6 = (ServiceRequestFormActivity) this.target;
                if (activity6.isFinishing() || activity6.isDestroyed()) {
                    return;
                }
                // The request flag is reset before the result is checked, so another category
                // request can be made whether this one succeeded or failed.
                activity6.categoriesRequested = false;
                if (result.isSuccess() && result.data != null) {
                    SpecialistCategoriesResponse data3 = (SpecialistCategoriesResponse)result.data;
                    List<SpecialistCategory> categories = data3.getCategories();
                    if (categories != null && !categories.isEmpty()) {
                        activity6.categories = categories;
                        // Only when a category was preselected by id and its icon is still
                        // unknown. The first category with a matching id supplies the icon, and
                        // then the selection is rebound.
                        if (activity6.categoryId > 0 && activity6.selectedCategoryIcon == null) {
                            for (SpecialistCategory category : categories) {
                                if (category != null && category.getId() == activity6.categoryId) {
                                    activity6.selectedCategoryIcon = category.getIcon();
                                    activity6.bindSelectedCategory();
                                    break;
                                }
                            }
                        }
                    }
                }
                return;
            default:
                // Default kind: TechnicalServicesActivity gets the category tree, the popular
                // chips and the visibility of its loading, empty, error and content layouts.
                final TechnicalServicesActivity activity7 = (TechnicalServicesActivity) this.target;
                if (activity7.isFinishing() || activity7.isDestroyed()) {
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    SpecialistCategoriesResponse data4 = (SpecialistCategoriesResponse)result.data;
                    final List<SpecialistCategory> categories2 = data4.getCategories();
                    if (categories2 != null && !categories2.isEmpty()) {
                        // groups keeps every category, while specialists is rebuilt from scratch
                        // with only those that have a parent id.
                        activity7.groups = new ArrayList<SpecialistCategory>(categories2);
                        activity7.specialists.clear();
                        for (SpecialistCategory cat : categories2) {
                            if (cat != null && cat.getParentId() != null) {
                                activity7.specialists.add(cat);
                            }
                        }
                        if (activity7.popularServicesChips != null) {
                            activity7.popularServicesChips.removeAllViews();
                            ArrayList<SpecialistCategory> specialists = activity7.specialists;
                            if (!specialists.isEmpty()) {
                                // At most the first six specialists become chips; for example 10
                                // give 6 and 3 give 3. A null entry is skipped but still counts
                                // toward the six.
                                int min = specialists.size();
                                if (Math.min(6, min) > 0) {
                                    for (int k = 0; k < Math.min(6, min); k++) {
                                        SpecialistCategory s = (SpecialistCategory)specialists.get(k);
                                        if (s != null) {
                                            final Chip chip = new Chip(activity7, null);
                                            chip.setText(s.getName());
                                            chip.setClickable(true);
                                            chip.setCheckable(false);
                                            chip.setOnClickListener(new ActionClickListener2(4, activity7, s));
                                            activity7.popularServicesChips.addView(chip);
                                        }
                                    }
                                }
                            }
                        }
                        ShopAdapter adapter = activity7.groupsAdapter;
                        // The adapter receives its own list, separate from activity.groups.
                        ArrayList groupsCopy = new ArrayList<>(activity7.groups);
                        ArrayList adapterItems = new ArrayList<>(groupsCopy);
                        adapter.setCategories(adapterItems);
                        activity7.loadingLayout.setVisibility(View.GONE);
                        activity7.emptyLayout.setVisibility(View.GONE);
                        activity7.errorLayout.setVisibility(View.GONE);
                        activity7.findViewById(ViewIds.scrollContent).setVisibility(View.VISIBLE);
                    } else {
                        // A successful but empty or null category list shows the empty layout, not
                        // the error layout.
                        activity7.loadingLayout.setVisibility(View.GONE);
                        activity7.emptyLayout.setVisibility(View.VISIBLE);
                        activity7.errorLayout.setVisibility(View.GONE);
                        activity7.findViewById(ViewIds.scrollContent).setVisibility(View.GONE);
                    }
                }
                else {
                    // A blank or missing result message falls back to the localized load-failed
                    // string before showError is called.
                    if (result.message != null && !result.message.isEmpty()) {
                        msg = result.message;
                    } else {
                        msg = activity7.getString(StringResources.services_categories_load_failed);
                    }
                    activity7.showError(msg);
                }
                return;
        }
    }

    @Override
    public void onLocationFound(double lat, double lng) {
        // Detection runs on the background dispatcher inside the view model's scope, so it is
        // cancelled when the view model is cleared. With no view model the location is dropped.
        HomeViewModel vm = ((NeighborhoodPickerDialog) this.target).viewModel;
        if (vm != null) {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.background, CoroutineStart.DEFAULT, new NeighborhoodDetectTask(vm, lat, lng));
        }
    }

    @Override
    public ContentInfoCompat build() {
        // Builds the platform ContentInfo from the kind 25 builder and wraps it for the compat
        // API.
        return new ContentInfoCompat(new TaggedCallback(((ContentInfo.Builder)this.target).build()));
    }

    @Override
    public void setExtras(Bundle extras) {
        // setExtras, setFlags and setLinkUri each forward to the same builder, and they only take
        // effect if called before build.
        ContentInfoHelper.setExtras((ContentInfo.Builder)this.target, extras);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder)this.target, flags);
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder)this.target, linkUri);
    }

    /**
     * Kind 18: the map picker's marker. Where it is dropped becomes the picked point, whose
     * coordinates are shown and whose address is looked up again.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        MapPickerActivity activity = (MapPickerActivity) this.target;
        GeoPoint point = marker.getPosition();
        activity.selectedPoint = point;
        activity.showLatLng(point);
        activity.resolveAddress(point);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
    }
}
