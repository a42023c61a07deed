/*
 * Serves several unrelated roles in one object. The constructor used, the kind code and the
 * runtime type of target decide which methods can be called. As a view action it moves a
 * BottomSheetBehavior to the state held in index, and as a transcoder it compresses a Bitmap into
 * bytes using the format in target and the quality in index. With kind 8 it collects dialog
 * settings in a g.b_2 through chained setters and builds the dialog in createDialog. As a retrofit
 * callback it applies a page of tickets to a TicketListActivity, and as a ResultCallback it
 * handles delete results for kinds 3 and 4 and a loaded listing otherwise.
 */
package app.pelmetix.handlers;

import app.listeners.RealEstateDetailListener;
import app.listeners.ActionClickListener;
import app.listeners.RealEstateDetailCallback;
import app.listeners.RealEstateNoteCallback;
import app.listeners.FullscreenImageOpener;

import app.adapter.RealEstateListingAdapter;
import app.adapter.AdImageSliderAdapter;


import app.res.DrawableRes;
import app.res.StringResources;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.shop.pelmetix.activities.AgentOwnListingsActivity;
import com.shop.pelmetix.activities.MyRealEstateListingsActivity;
import com.shop.pelmetix.activities.RealEstateDetailActivity;
import com.shop.pelmetix.activities.TicketListActivity;
import com.shop.pelmetix.models.Ad;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.RealEstateListing;
import com.shop.pelmetix.models.TicketListResponse;
import com.shop.pelmetix.utils.FormatUtils;
import com.shop.pelmetix.utils.RecentViewsManager;
import com.shop.pelmetix.utils.ResultCallback;
import com.shop.pelmetix.utils.OperationResult;
import com.shop.pelmetix.utils.SessionManager;

import e1.x_2;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import l1.D_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.api.ApiService;

public class ResultHandler implements S.p_2, ResultCallback, Callback, q1.a_2 {
    /**
     * Meaning depends on the role: bottom sheet state, compression quality, theme argument for the
     * dialog, list cursor, requested page number, list position of a deleted listing, or listing
     * id.
     */
    public int index;
    /**
     * Selects the onResult branch: 3 and 4 handle deletions, and any other value treats target as
     * a RealEstateDetailActivity. Constructors also set it, 8 for dialog building and 9 for JPEG
     * compression.
     */
    public int kind;
    /**
     * Final, so the role is fixed at construction, and each method casts it to the type it
     * expects, throwing ClassCastException on a mismatch.
     */
    public final Object target;


    /**
     * Used where the caller supplies the target and index directly, e.g. an activity with a page
     * number, a list position or a listing id.
     */
    public ResultHandler(Object obj, int index, int i) {
        this.kind = i;
        this.target = obj;
        this.index = index;
    }

    public ResultHandler(int i, ArrayList arrayList) {
        this.kind = i;
        // Both branches store the list; kind 2 also sets index to 0 explicitly, the same as the
        // field default, so hasMore starts from the first element.
        switch (i) {
            default:
                this.target = arrayList;
                return;
            case 2:
                this.index = 0;
                this.target = arrayList;
                return;
        }
    }

    public ResultHandler(Context context) {
        // Passes the value returned by g.f_2.g(context, 0) on as the theme argument.
        this(context, g.f_2.g(context, 0));
    }

    public ResultHandler(Context context, int i) {
        // Kind 8 marks the dialog-building role; the setters and createDialog all read and write
        // the g.b_2 held in target.
        this.kind = 8;
        this.target = new g.b_2(new ContextThemeWrapper(context, g.f_2.g(context, i)));
        // Keeps the caller's i rather than the value g.f_2.g returned, and createDialog later
        // passes this i to the g.f_2 constructor.
        this.index = i;
    }

    public ResultHandler(int i) {
        this.kind = i;
        switch (i) {
            // Sets up b(): JPEG output at quality 100.
            case 9:
                this.target = Bitmap.CompressFormat.JPEG;
                this.index = 100;
                return;
            default:
                this.index = 1;
                this.target = Collections.singletonList(null);
                return;
        }
    }

    /**
     * Moves the sheet to the state held in index and returns true to report the action handled;
     * target must be a BottomSheetBehavior.
     */
    @Override // S.p_2
    public boolean a(View view) {
        ((BottomSheetBehavior) target).setState(index);
        return true;
    }

    @Override // q1.a_2
    public x_2 b(x_2 resource, c1.i options) {
        // The bitmap is compressed with the format in target and quality in index into this
        // buffer, e.g. JPEG at 100 from the kind-9 constructor. e() is called on the resource only
        // after the bitmap has been read, and the bytes are returned wrapped in a D_2.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ((Bitmap) resource.get()).compress((Bitmap.CompressFormat) this.target, this.index, byteArrayOutputStream);
        resource.e();
        return new D_2(byteArrayOutputStream.toByteArray());
    }

    /**
     * Creates a g.f_2 from the params' context and the stored index, then copies each param into
     * the dialog's controller; a null param leaves the matching controller value as it was.
     */
    public g.f_2 createDialog() {
        g.b_2 params = (g.b_2) this.target;
        g.f_2 dialog = new g.f_2(params.a, this.index);
        g.e alertController = dialog.u;
        View customTitle = params.e;
        // A custom title view takes precedence: when it is set, the title text and icon are
        // skipped, even if they were also set.
        if (customTitle != null) {
            alertController.w = customTitle;
        } else {
            CharSequence title = params.d;
            if (title != null) {
                alertController.d = title;
                // The title is stored on the controller first, and the view is only updated when
                // it already exists.
                TextView titleView = alertController.u;
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable icon = params.c;
            if (icon != null) {
                alertController.s = icon;
                ImageView iconView = alertController.t;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    alertController.t.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = params.f;
        if (message != null) {
            alertController.e = message;
            TextView messageView = alertController.v;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = params.g;
        // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and BUTTON_NEUTRAL;
        // the neutral button gets no listener.
        if (positiveText != null) {
            alertController.c(-1, positiveText, params.h);
        }
        CharSequence negativeText = params.i;
        if (negativeText != null) {
            alertController.c(-2, negativeText, params.j);
        }
        String neutralText = params.k;
        if (neutralText != null) {
            alertController.c(-3, neutralText, null);
        }
        // A list is built when o or p is set. p is used as the adapter when present; otherwise a
        // g.d_2 wraps o with android.R.id.text1, using layout B when s is true and C otherwise.
        if (params.o != null || params.p != null) {
            android.widget.ListView listView = (android.widget.ListView) params.b.inflate(alertController.A, null);
            int layout = params.s ? alertController.B : alertController.C;
            Object adapter = params.p;
            if (adapter == null) {
                adapter = new g.d_2(params.a, layout, android.R.id.text1, params.o);
            }
            alertController.x = (ListAdapter) adapter;
            alertController.y = params.t;
            // The item click listener is only installed when q is set.
            if (params.q != null) {
                listView.setOnItemClickListener(new g.a_2(params, alertController));
            }
            // 1 is ListView.CHOICE_MODE_SINGLE.
            if (params.s) {
                listView.setChoiceMode(1);
            }
            alertController.f_3 = listView;
        }
        View customView = params.r;
        if (customView != null) {
            alertController.g = customView;
            alertController.h = false;
        }
        // l sets cancelability, and only when it is true is cancel-on-outside-touch switched on;
        // when false, setCanceledOnTouchOutside is not called.
        dialog.setCancelable(params.l);
        if (params.l) {
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.setOnCancelListener(params.m);
        // Any dismiss listener is cleared; only the cancel and key listeners come from the params.
        dialog.setOnDismissListener(null);
        DialogInterface.OnKeyListener keyListener = params.n;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * True while index points inside the list, e.g. index 2 with 3 elements; target must be an
     * ArrayList.
     */
    public boolean hasMore() {
        return this.index < ((ArrayList) this.target).size();
    }

    /**
     * Each setter only records into the params and returns this for chaining; nothing reaches a
     * dialog until createDialog or show runs.
     */
    public ResultHandler setCancelable(boolean cancelable) {
        ((g.b_2) this.target).l = cancelable;
        return this;
    }

    public ResultHandler setMessage(int i) {
        g.b_2 params = (g.b_2) this.target;
        // Resource ids are resolved to text immediately through the params' context.
        params.f = params.a.getText(i);
        return this;
    }

    public ResultHandler setNegativeButton(int i, DialogInterface.OnClickListener onClickListener) {
        g.b_2 params = (g.b_2) this.target;
        params.i = params.a.getText(i);
        params.j = onClickListener;
        return this;
    }

    public ResultHandler setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        g.b_2 params = (g.b_2) this.target;
        params.i = text;
        params.j = onClickListener;
        return this;
    }

    public ResultHandler setPositiveButton(int i, DialogInterface.OnClickListener onClickListener) {
        g.b_2 params = (g.b_2) this.target;
        params.g = params.a.getText(i);
        params.h = onClickListener;
        return this;
    }

    public ResultHandler setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener onClickListener) {
        g.b_2 params = (g.b_2) this.target;
        params.g = text;
        params.h = onClickListener;
        return this;
    }

    public ResultHandler setTitle(int i) {
        g.b_2 params = (g.b_2) this.target;
        params.d = params.a.getText(i);
        return this;
    }

    /**
     * Builds a fresh dialog on every call, so two calls show two separate dialogs.
     */
    public g.f_2 show() {
        g.f_2 dialog = createDialog();
        dialog.show();
        return dialog;
    }

    @Override // retrofit2.Callback
    public void onFailure(Call call, Throwable throwable) {
        // index is the page that was requested; target must be a TicketListActivity.
        TicketListActivity ticketListActivity = (TicketListActivity) this.target;
        // Returns before touching any view once the activity is finishing or destroyed.
        if (ticketListActivity.isFinishing() || ticketListActivity.isDestroyed()) {
            return;
        }
        // Loading state is cleared before any branching, so another request can start whatever
        // message follows.
        ticketListActivity.isLoading = false;
        View view = ticketListActivity.loadMoreProgress;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        SwipeRefreshLayout swipeRefreshLayout = ticketListActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        Log.e("TicketListActivity", "Error loading tickets", throwable);
        int i = this.index;
        // A failed first page replaces the screen with the error state; a failed later page only
        // shows a toast and puts the content back on screen.
        if (i == 1) {
            ticketListActivity.showError("\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0633\u0631\u0648\u0631");
        } else {
            Toast.makeText(ticketListActivity, StringResources.error_no_internet, Toast.LENGTH_SHORT).show();
            TicketListActivity.showContent(ticketListActivity);
        }
    }

    @Override // retrofit2.Callback
    public void onResponse(Call call, Response response) {
        TicketListActivity ticketListActivity = (TicketListActivity) this.target;
        if (ticketListActivity.isFinishing() || ticketListActivity.isDestroyed()) {
            return;
        }
        ticketListActivity.isLoading = false;
        View view = ticketListActivity.loadMoreProgress;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        SwipeRefreshLayout swipeRefreshLayout = ticketListActivity.swipeRefresh;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        int i = this.index;
        // Three outcomes: HTTP success with a successful body, HTTP success with a failed body or
        // null data, or an HTTP error or missing body.
        if (response.isSuccessful() && response.body() != null) {
            ApiResponse body = (ApiResponse) response.body();
            if (body.isSuccess() && body.getData() != null) {
                TicketListResponse ticketListResponse = (TicketListResponse) body.getData();
                List tickets = ticketListResponse.getTickets();
                // A null ticket list is treated as an empty page.
                if (tickets == null) {
                    tickets = new ArrayList<>();
                }
                ArrayList allTickets = ticketListActivity.tickets;
                // Page 1 replaces the list, as on a refresh; any later page is appended to the
                // tickets already loaded.
                if (i == 1) {
                    allTickets.clear();
                }
                allTickets.addAll(tickets);
                // The adapter gets a new list built from the activity's list rather than the list
                // itself.
                ticketListActivity.ticketAdapter.items = new ArrayList<>(allTickets);
                ticketListActivity.ticketAdapter.d();
                ticketListActivity.hasMorePages = ticketListResponse.hasMorePages();
                // The next page to request follows the one just loaded, e.g. loading page 2 sets
                // currentPage to 3.
                ticketListActivity.currentPage = i + 1;
                // Only an empty combined list shows the empty state, so an empty later page keeps
                // the existing tickets visible.
                if (allTickets.isEmpty()) {
                    ticketListActivity.layoutLoading.setVisibility(View.GONE);
                    ticketListActivity.layoutEmpty.setVisibility(View.VISIBLE);
                    ticketListActivity.layoutError.setVisibility(View.GONE);
                    View view2 = ticketListActivity.swipeRefresh;
                    if (view2 != null) {
                        view2.setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                TicketListActivity.showContent(ticketListActivity);
                return;
            }
            String message = body.getMessage();
            // The server message is used when non-empty; otherwise a fixed fallback is shown.
            if (message == null || message.isEmpty()) {
                message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u062a\u06cc\u06a9\u062a\u200c\u0647\u0627";
            }
            if (i == 1) {
                ticketListActivity.showError(message);
                return;
            } else {
                Toast.makeText(ticketListActivity, message, Toast.LENGTH_SHORT).show();
                TicketListActivity.showContent(ticketListActivity);
                return;
            }
        }
        // Reached for non-2xx responses or a null body, with the same first-page versus later-page
        // split as the failure path.
        if (i == 1) {
            ticketListActivity.showError("\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u062a\u06cc\u06a9\u062a\u200c\u0647\u0627");
        } else {
            Toast.makeText(ticketListActivity, "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0628\u06cc\u0634\u062a\u0631", Toast.LENGTH_SHORT).show();
            TicketListActivity.showContent(ticketListActivity);
        }
    }

    @Override // com.shop.pelmetix.utils.ResultCallback
    public void onResult(OperationResult operationResult) {
        // 8 is View.GONE and 0 is View.VISIBLE; the deletion branches start from GONE and switch
        // to VISIBLE only when the list ends up empty.
        int i = 8;
        switch (this.kind) {
            case 3:
                // Kind 3: index is the position of the deleted listing in the activity's list.
                AgentOwnListingsActivity agentOwnListingsActivity = (AgentOwnListingsActivity) this.target;
                if (agentOwnListingsActivity.isFinishing() || agentOwnListingsActivity.isDestroyed()) {
                    return;
                }
                if (operationResult.isSuccess()) {
                    int position = this.index;
                    // The bounds check keeps a negative or stale position from throwing; the
                    // success toast below is shown even when the position is out of range.
                    if (position >= 0 && position < agentOwnListingsActivity.listings.size()) {
                        agentOwnListingsActivity.listings.remove(this.index);
                        agentOwnListingsActivity.listingsAdapter.n(new ArrayList<>(agentOwnListingsActivity.listings));
                        View emptyView = agentOwnListingsActivity.emptyView;
                        if (agentOwnListingsActivity.listings.isEmpty()) {
                            i = 0;
                        }
                        emptyView.setVisibility(i);
                    }
                    Toast.makeText(agentOwnListingsActivity, "\u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(agentOwnListingsActivity, "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641", Toast.LENGTH_SHORT).show();
                return;
            case 4:
                MyRealEstateListingsActivity myRealEstateListingsActivity = (MyRealEstateListingsActivity) this.target;
                if (myRealEstateListingsActivity.isFinishing() || myRealEstateListingsActivity.isDestroyed()) {
                    return;
                }
                // Kind 4 shows its success toast before removing the item, and skips removal when
                // the position is out of range.
                if (operationResult.isSuccess()) {
                    Toast.makeText(myRealEstateListingsActivity, "\u0622\u06af\u0647\u06cc \u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_SHORT).show();
                    int position = this.index;
                    if (position >= 0 && position < myRealEstateListingsActivity.listings.size()) {
                        myRealEstateListingsActivity.listings.remove(this.index);
                        myRealEstateListingsActivity.adapter.n(new ArrayList<>(myRealEstateListingsActivity.listings));
                        View emptyView = myRealEstateListingsActivity.emptyView;
                        if (myRealEstateListingsActivity.listings.isEmpty()) {
                            i = 0;
                        }
                        emptyView.setVisibility(i);
                        return;
                    }
                    return;
                }
                // A null message falls back to a fixed text; an empty message is shown as it is.
                String error = operationResult.message;
                if (error == null) {
                    error = "\u062e\u0637\u0627 \u062f\u0631 \u062d\u0630\u0641";
                }
                Toast.makeText(myRealEstateListingsActivity, error, Toast.LENGTH_SHORT).show();
                return;
            default:
                // Default kind: target is the detail screen and index is the listing id.
                if (((RealEstateDetailActivity) this.target).isFinishing() || ((RealEstateDetailActivity) this.target).isDestroyed()) {
                    return;
                }
                ((RealEstateDetailActivity) this.target).loading = false;
                ((RealEstateDetailActivity) this.target).loadingView.setVisibility(View.GONE);
                // The loading view is hidden before this check, so it goes away on failure too;
                // success also needs non-null data.
                if (operationResult.isSuccess() && operationResult.data != null) {
                    RealEstateDetailActivity realEstateDetailActivity = (RealEstateDetailActivity) this.target;
                    RealEstateListing realEstateListing = (RealEstateListing) operationResult.data;
                    realEstateDetailActivity.listing = realEstateListing;
                    realEstateDetailActivity.tvTitle.setText(realEstateListing.getTitle());
                    realEstateDetailActivity.tvTransactionType.setText(RealEstateListingAdapter.listingTypeLabel(realEstateListing.getTransactionType()));
                    // rent and short_stay get the blue badge; every other type, null included,
                    // gets the green one.
                    realEstateDetailActivity.tvTransactionType.setBackgroundResource("rent".equals(realEstateListing.getTransactionType()) || "short_stay".equals(realEstateListing.getTransactionType()) ? DrawableRes.bg_trust_badge_blue : DrawableRes.bg_trust_badge_green);
                    String propertyType = realEstateListing.getPropertyType();
                    // Known property codes map to fixed labels, unknown codes are shown as they
                    // are, and null shows an empty string.
                    if (propertyType == null) {
                        propertyType = "";
                    } else {
                        switch (propertyType) {
                            case "office":
                                propertyType = "\u0627\u062f\u0627\u0631\u06cc";
                                break;
                            case "land":
                                propertyType = "\u0632\u0645\u06cc\u0646";
                                break;
                            case "shop":
                                propertyType = "\u0645\u063a\u0627\u0632\u0647";
                                break;
                            case "house":
                                propertyType = "\u062e\u0627\u0646\u0647 \u0648\u06cc\u0644\u0627\u06cc\u06cc";
                                break;
                            case "villa":
                                propertyType = "\u0648\u06cc\u0644\u0627";
                                break;
                            case "commercial":
                                propertyType = "\u062a\u062c\u0627\u0631\u06cc";
                                break;
                            case "apartment":
                                propertyType = "\u0622\u067e\u0627\u0631\u062a\u0645\u0627\u0646";
                                break;
                            default:
                                break;
                        }
                    }
                    realEstateDetailActivity.tvPropertyType.setText(propertyType);
                    // A price above zero is formatted with a currency suffix, with a longer suffix
                    // only for rent; zero or a negative price shows a fixed text instead.
                    if (realEstateListing.getPrice() > 0) {
                        String priceSuffix = " \u062a\u0648\u0645\u0627\u0646";
                        if ("rent".equals(realEstateListing.getTransactionType())) {
                            priceSuffix = " \u062a\u0648\u0645\u0627\u0646 / \u0645\u0627\u0647";
                        }
                        realEstateDetailActivity.tvPrice.setText(FormatUtils.numberFormat.format(realEstateListing.getPrice()) + priceSuffix);
                    } else {
                        realEstateDetailActivity.tvPrice.setText("\u062a\u0648\u0627\u0641\u0642\u06cc");
                    }
                    // Area, bedrooms, bathrooms and parking are listed only when above zero.
                    // Floor, total floors and year built are listed whenever non-null, so a value
                    // of 0 still appears.
                    ArrayList features = new ArrayList();
                    if (realEstateListing.getAreaM2() != null && realEstateListing.getAreaM2().intValue() > 0) {
                        features.add("\u0645\u062a\u0631\u0627\u0698: " + FormatUtils.formatNumber(realEstateListing.getAreaM2().intValue()) + " \u0645\u062a\u0631 \u0645\u0631\u0628\u0639");
                    }
                    if (realEstateListing.getBedrooms() != null && realEstateListing.getBedrooms().intValue() > 0) {
                        features.add("\u062a\u0639\u062f\u0627\u062f \u062e\u0648\u0627\u0628: " + FormatUtils.formatNumber(realEstateListing.getBedrooms().intValue()));
                    }
                    if (realEstateListing.getBathrooms() != null && realEstateListing.getBathrooms().intValue() > 0) {
                        features.add("\u062d\u0645\u0627\u0645/\u0633\u0631\u0648\u06cc\u0633: " + FormatUtils.formatNumber(realEstateListing.getBathrooms().intValue()));
                    }
                    if (realEstateListing.getFloorNumber() != null) {
                        features.add("\u0637\u0628\u0642\u0647: " + FormatUtils.formatNumber(realEstateListing.getFloorNumber().intValue()));
                    }
                    if (realEstateListing.getTotalFloors() != null) {
                        features.add("\u062a\u0639\u062f\u0627\u062f \u06a9\u0644 \u0637\u0628\u0642\u0627\u062a: " + FormatUtils.formatNumber(realEstateListing.getTotalFloors().intValue()));
                    }
                    if (realEstateListing.getYearBuilt() != null) {
                        features.add("\u0633\u0627\u0644 \u0633\u0627\u062e\u062a: " + FormatUtils.formatNumber(realEstateListing.getYearBuilt().intValue()));
                    }
                    if (realEstateListing.getParkingSpaces() > 0) {
                        features.add("\u067e\u0627\u0631\u06a9\u06cc\u0646\u06af: " + FormatUtils.formatNumber(realEstateListing.getParkingSpaces()));
                    }
                    if (realEstateListing.hasElevator()) {
                        features.add("\u0622\u0633\u0627\u0646\u0633\u0648\u0631: \u062f\u0627\u0631\u062f");
                    }
                    if (realEstateListing.hasStorage()) {
                        features.add("\u0627\u0646\u0628\u0627\u0631\u06cc: \u062f\u0627\u0631\u062f");
                    }
                    if (realEstateListing.hasBalcony()) {
                        features.add("\u0628\u0627\u0644\u06a9\u0646: \u062f\u0627\u0631\u062f");
                    }
                    // Deed type is only listed for a listing that has a deed, and only when
                    // non-empty.
                    if (realEstateListing.isHasDeed()) {
                        features.add("\u0633\u0646\u062f: \u062f\u0627\u0631\u062f");
                        if (realEstateListing.getDeedType() != null && !realEstateListing.getDeedType().isEmpty()) {
                            features.add("\u0646\u0648\u0639 \u0633\u0646\u062f: " + realEstateListing.getDeedType());
                        }
                    }
                    // Feature lines are joined with newlines; with no features a dash placeholder
                    // is shown.
                    realEstateDetailActivity.tvSpecs.setText(features.isEmpty() ? "\u2014" : TextUtils.join("\n", features));
                    realEstateDetailActivity.tvDescription.setText(realEstateListing.getDescription() != null && !realEstateListing.getDescription().isEmpty() ? realEstateListing.getDescription() : "\u062a\u0648\u0636\u06cc\u062d\u0627\u062a\u06cc \u062b\u0628\u062a \u0646\u0634\u062f\u0647 \u0627\u0633\u062a");
                    StringBuilder location = new StringBuilder();
                    // City, province and neighborhood are added in that order, each only when
                    // non-empty, with the separator only between parts. With no city but both
                    // others, the text is the province, the separator, then the neighborhood, with
                    // no leading separator.
                    if (realEstateListing.getCity() != null && !realEstateListing.getCity().isEmpty()) {
                        location.append(realEstateListing.getCity());
                    }
                    if (realEstateListing.getProvince() != null && !realEstateListing.getProvince().isEmpty()) {
                        if (location.length() > 0) {
                            location.append("\u060c ");
                        }
                        location.append(realEstateListing.getProvince());
                    }
                    if (realEstateListing.getNeighborhood() != null && !realEstateListing.getNeighborhood().isEmpty()) {
                        if (location.length() > 0) {
                            location.append("\u060c ");
                        }
                        location.append(realEstateListing.getNeighborhood());
                    }
                    realEstateDetailActivity.tvLocation.setText(location.length() > 0 ? location.toString() : "\u2014");
                    // The address view is only made visible here and never hidden, so without an
                    // address it keeps whatever visibility it had.
                    if (realEstateListing.getAddress() != null && !realEstateListing.getAddress().isEmpty()) {
                        realEstateDetailActivity.tvAddress.setText(realEstateListing.getAddress());
                        realEstateDetailActivity.tvAddress.setVisibility(View.VISIBLE);
                    }
                    String agentName = realEstateListing.getOwnerName();
                    Integer agentId = realEstateListing.getAgentId();
                    // Listings posted by an agent fall back to the owner's name
                    if ((agentName == null || agentName.trim().isEmpty()) && "agent".equals(realEstateListing.getListingSource()) && realEstateListing.getOwnerName() != null && !realEstateListing.getOwnerName().isEmpty()) {
                        agentName = realEstateListing.getOwnerName();
                    }
                    // The agent card shows when there is a non-blank name or a positive agent id;
                    // with only an id, the name falls back to a fixed label.
                    if ((agentName != null && !agentName.trim().isEmpty()) || (agentId != null && agentId.intValue() > 0)) {
                        realEstateDetailActivity.cardAgent.setVisibility(View.VISIBLE);
                        realEstateDetailActivity.tvAgentName.setText(agentName != null && !agentName.trim().isEmpty() ? agentName.trim() : "\u0645\u0634\u0627\u0648\u0631 \u0627\u0645\u0644\u0627\u06a9");
                        String agencyName = realEstateListing.getAgencyName();
                        // tvAgentPhone shows the trimmed agency name here and is hidden when that
                        // name is blank.
                        if (agencyName == null || agencyName.trim().isEmpty()) {
                            realEstateDetailActivity.tvAgentPhone.setVisibility(View.GONE);
                        } else {
                            realEstateDetailActivity.tvAgentPhone.setVisibility(View.VISIBLE);
                            realEstateDetailActivity.tvAgentPhone.setText(agencyName.trim());
                        }
                        // A click listener is set only for a positive id; otherwise it is cleared
                        // so no earlier listener stays attached.
                        if (agentId != null && agentId.intValue() > 0) {
                            realEstateDetailActivity.cardAgent.setOnClickListener(new ActionClickListener(realEstateDetailActivity, agentId, agentName, 1));
                        } else {
                            realEstateDetailActivity.cardAgent.setOnClickListener(null);
                        }
                    } else {
                        realEstateDetailActivity.cardAgent.setVisibility(View.GONE);
                        realEstateDetailActivity.cardAgent.setOnClickListener(null);
                    }
                    List<String> imageUrls = realEstateListing.getImages();
                    // With no image list, the single image path is used when non-null; with
                    // neither, no adapter is set and the pager is left as it was.
                    if (imageUrls == null || imageUrls.isEmpty()) {
                        imageUrls = new ArrayList<>();
                        if (realEstateListing.getImagePath() != null) {
                            imageUrls.add(realEstateListing.getImagePath());
                        }
                    }
                    if (!imageUrls.isEmpty()) {
                        AdImageSliderAdapter adImageSliderAdapter = new AdImageSliderAdapter(realEstateDetailActivity, new FullscreenImageOpener(realEstateDetailActivity));
                        ArrayList<Ad.AdImage> images = adImageSliderAdapter.ads;
                        images.clear();
                        if (imageUrls.isEmpty()) {
                            images.add(null);
                        } else {
                            int imageIndex = 0;
                            // Null or empty urls are skipped and positions count only the kept
                            // urls, e.g. a, an empty string, then b gives positions 0 and 1.
                            for (String url : imageUrls) {
                                if (url != null && !url.isEmpty()) {
                                    images.add(new Ad.AdImage(null, imageIndex, url));
                                    imageIndex++;
                                }
                            }
                            // If every url was skipped, one null entry is added so the adapter
                            // still has an item.
                            if (images.isEmpty()) {
                                images.add(null);
                            }
                        }
                        adImageSliderAdapter.d();
                        realEstateDetailActivity.viewPager.setAdapter(adImageSliderAdapter);
                        int size = imageUrls.size();
                        realEstateDetailActivity.viewPager.registerOnPageChangeCallback(new RealEstateDetailListener(realEstateDetailActivity, size));
                        realEstateDetailActivity.updateDots(0, size);
                    }
                    realEstateDetailActivity.tvViewsBottom.setText(FormatUtils.formatNumber(realEstateListing.getViews()) + " \u0628\u0627\u0632\u062f\u06cc\u062f");
                    // The manager's lock is held while its list is read, changed and saved.
                    RecentViewsManager recentViewsManager = RecentViewsManager.getInstance(realEstateDetailActivity.getApplicationContext());
                    // Move this listing to the front of the recently viewed list, keeping at most 20
                    synchronized (recentViewsManager) {
                        List<RealEstateListing> recentListings = recentViewsManager.getRecentViews();
                        int id = realEstateListing.getId();
                        Iterator<RealEstateListing> it = recentListings.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            // Only the first entry with a matching id is removed; ids are compared
                            // as ints.
                            if (it.next().getId() == id) {
                                it.remove();
                                break;
                            }
                        }
                        recentListings.add(0, realEstateListing);
                        // Trimming from the end drops the oldest entries, e.g. 20 entries without
                        // this id grow to 21 and the last one is removed.
                        while (recentListings.size() > 20) {
                            recentListings.remove(recentListings.size() - 1);
                        }
                        // Any exception while serializing or saving is swallowed, and the screen
                        // carries on.
                        try {
                            recentViewsManager.prefs.edit().putString("recent_real_estate", recentViewsManager.gson.toJson(recentListings)).apply();
                        } catch (Exception e) {
                        }
                    }
                    ((RealEstateDetailActivity) this.target).contentView.setVisibility(View.VISIBLE);
                    ((RealEstateDetailActivity) this.target).bottomBar.setVisibility(View.VISIBLE);
                    RealEstateDetailActivity realEstateDetailActivity2 = (RealEstateDetailActivity) this.target;
                    // index is the listing id used for the saved-state and note requests.
                    int listingId = this.index;
                    // Logged-out users get no save or note buttons, and no server requests are
                    // sent.
                    if (!SessionManager.getInstance(realEstateDetailActivity2.getApplicationContext()).isLoggedIn()) {
                        realEstateDetailActivity2.btnSave.setVisibility(View.GONE);
                        realEstateDetailActivity2.btnNote.setVisibility(View.GONE);
                        return;
                    }
                    realEstateDetailActivity2.btnSave.setVisibility(View.VISIBLE);
                    realEstateDetailActivity2.btnNote.setVisibility(View.VISIBLE);
                    RealEstateListing current = realEstateDetailActivity2.listing;
                    // A saved flag already on the listing is applied at once, before the requests
                    // below are sent.
                    if (current != null && current.isSaved()) {
                        realEstateDetailActivity2.saved = true;
                        realEstateDetailActivity2.updateSaveButton();
                    }
                    // Both requests run through the repository with callbacks that receive the
                    // activity.
                    realEstateDetailActivity2.repository.enqueueCall(((ApiService) realEstateDetailActivity2.repository.primary).isListingSaved(listingId), new RealEstateDetailCallback(realEstateDetailActivity2, 0));
                    realEstateDetailActivity2.repository.enqueueCall(((ApiService) realEstateDetailActivity2.repository.primary).getNote(listingId), new RealEstateNoteCallback(realEstateDetailActivity2, 0));
                    return;
                }
                // A null message falls back to a fixed text; the error view then replaces the
                // content and the bottom bar.
                String message = operationResult.message;
                if (message == null) {
                    message = "\u062e\u0637\u0627 \u062f\u0631 \u0628\u0627\u0631\u06af\u0630\u0627\u0631\u06cc \u0622\u06af\u0647\u06cc";
                }
                RealEstateDetailActivity realEstateDetailActivity3 = (RealEstateDetailActivity) this.target;
                realEstateDetailActivity3.errorView.setVisibility(View.VISIBLE);
                realEstateDetailActivity3.contentView.setVisibility(View.GONE);
                realEstateDetailActivity3.bottomBar.setVisibility(View.GONE);
                realEstateDetailActivity3.errorText.setText(message);
                return;
        }
    }
}
