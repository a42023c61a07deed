/*
 * Runs the click of a dialog button for one of several screens, with the action given at
 * construction choosing which branch runs and what type the stored target is cast to. Branches
 * close an activity, ask for the notification permission, cancel an order or a return request,
 * clear recent views, cancel a service request, close a ticket, or log the user out. Network
 * branches build a request, pass it to a repository's enqueue and hand over a callback made from
 * the screen or view model plus a numeric selector.
 */
package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.B_2;

import app.cart2.ProfileFragment;
import app.viewmodel.OrderDetailCallback;
import app.viewmodel.OrderDetailViewModel;
import app.viewmodel.ProfileCallback;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.OrderViewModel;

import com.shop.pelmetix.R;
import com.shop.pelmetix.activities.AgentPanelActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.RealEstateSettingsActivity;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.models.CancelReturnBody;
import com.shop.pelmetix.models.Order;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.RecentViewsManager;

import java.util.HashMap;
import app.api.ApiService;

/* Dialog button handler shared by several screens; the action selects what the click does. */
public final class CancelServiceListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 9 have their own cases, and any other value,
     * negatives included, runs the profile logout branch.
     */
    public final int action;
    /**
     * Held as Object and cast only when clicked, so a target that does not match the action (for
     * example action 3 with anything other than OrderDetailActivity) throws ClassCastException at
     * click time, not at construction.
     */
    public final Object target;

    public CancelServiceListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The pressed button index is never read, so the same listener on a positive or negative
        // button behaves the same way.
        switch (this.action) {
            case 0:
                int defaultCode = AgentPanelActivity.DEFAULT_CODE;
                ((AgentPanelActivity) this.target).finish();
                return;
            case 1:
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                ((InsuranceQuickActivity) this.target).finish();
                return;
            case 2:
                int defaultFlag = MainActivity.DEFAULT_PAGE_INDEX;
                MainActivity mainActivity = (MainActivity) this.target;
                mainActivity.getClass();
                try {
                    // Any exception from the launcher call is logged as a warning and swallowed,
                    // so it never leaves the click handler.
                    mainActivity.permissionLauncher.B("android.permission.POST_NOTIFICATIONS");
                } catch (Exception e) {
                    Log.w("MainActivity", "Failed to launch POST_NOTIFICATIONS after rationale", e);
                }
                return;
            case 3:
                OrderDetailActivity orderDetailActivity = (OrderDetailActivity) this.target;
                Order order = orderDetailActivity.order;
                // With no loaded order the click does nothing and no view model state changes.
                if (order != null) {
                    OrderDetailViewModel orderDetailViewModel = orderDetailActivity.viewModel;
                    int id = order.getId();
                    B_2 actionState = orderDetailViewModel.actionState;
                    // An id of zero or below sets an error message and error state and sends no
                    // request.
                    if (id <= 0) {
                        orderDetailViewModel.actionMessage.j("شناسه سفارش نامعتبر است");
                        actionState.j(LocationStatus.error("invalid order id"));
                        return;
                    }
                    // Only the click that flips the flag from false to true sends a cancel, so
                    // repeated taps add no duplicate requests; this code never sets the flag back.
                    if (orderDetailViewModel.isActionRunning.compareAndSet(false, true)) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("order_id", id);
                        map.put("reason", "لغو توسط خریدار");
                        // Loading is published before enqueue so observers see it before any
                        // result arrives.
                        actionState.j(LocationStatus.loading());
                        OrderDetailCallback callback = new OrderDetailCallback(orderDetailViewModel, 1);
                        BaseRepository orderRepository = orderDetailViewModel.shopRepository.requestQueue;
                        orderRepository.enqueue(((ApiService) orderRepository.api).cancelOrder(map), callback);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                int unusedZero = RealEstateSettingsActivity.UNUSED_ZERO;
                RealEstateSettingsActivity realEstateSettingsActivity = (RealEstateSettingsActivity) this.target;
                realEstateSettingsActivity.getClass();
                RecentViewsManager.getInstance(realEstateSettingsActivity).clearRecentViews();
                realEstateSettingsActivity.updateSummary();
                Toast.makeText(realEstateSettingsActivity, "بازدیدهای اخیر پاک شد", Toast.LENGTH_SHORT).show();
                return;
            case 5:
                HashMap labels = ReturnDetailActivity.REASON_LABELS;
                ReturnDetailActivity returnDetailActivity = (ReturnDetailActivity) this.target;
                returnDetailActivity.getClass();
                // When offline, the method shows a toast and returns before the button is
                // disabled, so the user can try again.
                if (!GeneralUtils.isNetworkAvailable(returnDetailActivity)) {
                    Toast.makeText(returnDetailActivity, returnDetailActivity.getString(R.string.error_no_internet), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabling the button and showing progress before the request blocks a second
                // submit; nothing here re-enables them.
                returnDetailActivity.actionButton.setEnabled(false);
                returnDetailActivity.progressBar.setVisibility(View.VISIBLE);
                // The body pairs the return request id with the localized buyer-cancel reason from
                // resources.
                CancelReturnBody body = new CancelReturnBody(returnDetailActivity.returnRequest.getId(),
                        returnDetailActivity.getString(R.string.return_cancel_reason_buyer));
                OrderViewModel returnDetailViewModel = returnDetailActivity.viewModel;
                ReturnDetailCallback returnCallback = new ReturnDetailCallback(returnDetailActivity, 1);
                BaseRepository returnRepository = returnDetailViewModel.repository.requestQueue;
                returnRepository.enqueue(((ApiService) returnRepository.api).cancelReturn(body), returnCallback);
                return;
            case 6:
                int defaultState = ServiceRequestDetailActivity.DEFAULT_STATE;
                ((ServiceRequestDetailActivity) this.target).cancelRequest(null);
                return;
            case 7:
                int modeDefault = SplashActivity.MODE_DEFAULT;
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.getClass();
                try {
                    // Throwable is caught, so even an Error here does not stop the session logout
                    // and finishAffinity below.
                    FcmHelper.onLogout(splashActivity);
                } catch (Throwable th) {
                    Log.w("SplashActivity", "FcmHelper.onLogout failed (best-effort)", th);
                }
                splashActivity.sessionManager.logout();
                // finishAffinity runs after the session is cleared and closes this activity
                // together with those beneath it in the task that share its affinity.
                splashActivity.finishAffinity();
                return;
            case 8:
                int defaultValue = StoreActivity.DEFAULT_VALUE;
                ((StoreActivity) this.target).finish();
                return;
            case 9:
                TicketDetailActivity ticketDetailActivity = (TicketDetailActivity) this.target;
                // Closing is sent as a ticket reply with the "close" action, the ticket id and a
                // null third argument, and the result goes to a TicketCallback with selector 1.
                ticketDetailActivity.enqueueCall(ticketDetailActivity.repository.replyToTicket("close", ticketDetailActivity.ticketId, null), new TicketCallback(ticketDetailActivity, 1));
                return;
            default:
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                // Without a user session, the click does nothing.
                if (profileFragment.userSession != null) {
                    // When offline, the fragment logs out locally instead, with no server call,
                    // and the loggingOut flag stays unchanged.
                    if (!GeneralUtils.isNetworkAvailable(profileFragment.getContext())) {
                        profileFragment.inlineLogout();
                        return;
                    }
                    HashMap<String, String> map2 = new HashMap<>();
                    // The logout request identifies this device by the id FcmHelper computes from
                    // the context.
                    map2.put("device_id", FcmHelper.computeDeviceId(profileFragment.getContext()));
                    ProfileViewModel profileViewModel = profileFragment.profileViewModel;
                    // Like the order cancel, a logout already in flight makes later clicks send
                    // nothing and emit no new loading state.
                    if (profileViewModel.loggingOut.compareAndSet(false, true)) {
                        profileViewModel.logoutState.j(LocationStatus.loading());
                        ProfileCallback profileCallback = new ProfileCallback(profileViewModel, 2);
                        BaseRepository authRepository = profileViewModel.repository.userRepository;
                        // Logout goes through the view model's user repository, and selector 2
                        // tells ProfileCallback which result it is handling.
                        authRepository.enqueue(((ApiService) authRepository.api).logout(map2), profileCallback);
                    }
                    return;
                }
                return;
        }
    }
}
