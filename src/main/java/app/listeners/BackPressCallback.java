/*
 * Routes a back press to behaviour chosen by an integer flag, with the host activity cast to the
 * type that flag belongs to. The constructor stores the flag and the host, and a() switches on the
 * flag. Each case either finishes its activity (most after calling FcmHelper.overrideSlideInLeft),
 * steps back inside a multi-step screen, or keeps the user where they are. Flags 0 to 28 each name
 * one activity, and any other value falls to the TicketDetailActivity branch. A flag paired with a
 * host of a different class makes the cast in its case throw ClassCastException at the first back
 * press, not at construction.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.res.StringResources;
import app.res.ViewIds;
import app.viewmodel.InsuranceViewModel;
import app.viewmodel.PaymentViewModel;

import com.shop.pelmetix.activities.AdDetailActivity;
import com.shop.pelmetix.activities.AddressActivity;
import com.shop.pelmetix.activities.CheckoutActivity;
import com.shop.pelmetix.activities.CreateTicketActivity;
import com.shop.pelmetix.activities.InsuranceActivity;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionDetailActivity;
import com.shop.pelmetix.activities.InsuranceSubmissionsActivity;
import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MainActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.MyAdsActivity;
import com.shop.pelmetix.activities.MyServiceRequestsActivity;
import com.shop.pelmetix.activities.MyVehiclesActivity;
import com.shop.pelmetix.activities.NotificationsActivity;
import com.shop.pelmetix.activities.OrderDetailActivity;
import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.ProductDetailActivity;
import com.shop.pelmetix.activities.RequestReturnActivity;
import com.shop.pelmetix.activities.ReturnDetailActivity;
import com.shop.pelmetix.activities.ReturnsActivity;
import com.shop.pelmetix.activities.SavedAdsActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.ServiceRequestDetailActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.activities.StoreActivity;
import com.shop.pelmetix.activities.StoreDetailActivity;
import com.shop.pelmetix.activities.StoreProductsActivity;
import com.shop.pelmetix.activities.TicketDetailActivity;
import com.shop.pelmetix.activities.WalletActivity;
import com.shop.pelmetix.utils.FcmHelper;
import com.shop.pelmetix.utils.SmsReceiver;

/**
 * رفتار دکمه بازگشت؛ flag مشخص می‌کند کدام اکتیویتی هدف است.
 */
public final class BackPressCallback extends b.q_2 {

    /**
     * Selects the switch branch in a(). It is fixed at construction, so one instance always gives
     * the same behaviour for its whole life.
     */
    public final int flag;
    /**
     * Held as the common host type and cast to the concrete activity inside each case.
     */
    public final CancellableCallActivity target;

    public BackPressCallback(CancellableCallActivity host, int flag) {
        super(true);
        this.flag = flag;
        this.target = host;
    }

    @Override
    public final void a() {
        // Cases 0, 5, 10, 11 and 22 only call finish(). Cases 4, 8, 9, 16, 17 and 25 can keep the
        // activity open, depending on its state.
        switch (flag) {
            case 0:
                ((AdDetailActivity) target).finish();
                break;
            case 1: {
                AddressActivity activity = (AddressActivity) target;
                // Runs first, while the activity is still alive; finish() comes last.
                activity.returnSelectedAddress();
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 2: {
                Activity activity = (CheckoutActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 3: {
                Activity activity = (CreateTicketActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 4: {
                InsuranceActivity activity = (InsuranceActivity) target;
                // Past step 1 the press moves back a step instead of closing. On step 1 or below,
                // the draft store is cleared before finishing, so the draft is dropped when the
                // user leaves from the first step.
                if (activity.viewModel.getCurrentStep() > 1) {
                    InsuranceViewModel viewModel = activity.viewModel;
                    int step = viewModel.getCurrentStep();
                    // Worked cases: step 4 goes to 3 for any vehicle type, step 3 of a
                    // non-motorcycle goes to 2, and step 2 goes to 1.
                    if (step > 1) {
                        // موتورسیکلت از مرحله ۳ مستقیم به مرحله ۱ برمی‌گردد
                        viewModel.goToStep(step != 3 || !"motorcycle".equals(viewModel.draftManager.getDraft().getVehicleType()) ? step - 1 : 1);
                    }
                } else {
                    activity.draftStore.clear();
                    activity.finish();
                }
                break;
            }
            case 5:
                ((InsuranceQuickActivity) target).finish();
                break;
            case 6: {
                Activity activity = (InsuranceSubmissionDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 7: {
                Activity activity = (InsuranceSubmissionsActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 8: {
                LoginActivity activity = (LoginActivity) target;
                // On step 1 the press returns to step 0 rather than leaving. The countdown is
                // stopped, the SMS receiver is unregistered and its static references cleared, and
                // every code input is emptied, so a later step 1 begins from blank fields.
                if (activity.currentStep == 1) {
                    CountDownTimer timer = activity.countDownTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    SmsReceiver receiver = activity.smsReceiver;
                    if (receiver != null) {
                        try {
                            // unregisterReceiver throws IllegalArgumentException for a receiver
                            // that is not registered. The catch lets the reset continue, and the
                            // field is nulled either way.
                            activity.unregisterReceiver(receiver);
                        } catch (Exception ignored) {
                        }
                        activity.smsReceiver = null;
                    }
                    // The static references are cleared even when the instance field was already
                    // null, so SmsReceiver keeps no listener or activity from this screen.
                    SmsReceiver.listenerRef = null;
                    SmsReceiver.hostActivityRef = null;
                    for (EditText input : activity.otpEditTexts) {
                        input.setText("");
                    }
                    activity.showStep(0);
                } else {
                    // finishAffinity ends this activity and the ones beneath it in the task that
                    // share its affinity, so back from step 0 does not reveal an earlier screen of
                    // that group.
                    activity.finishAffinity();
                }
                break;
            }
            case 9: {
                MainActivity activity = (MainActivity) target;
                // The b(false) and n().c() calls run in two cases: when there is no pager, and
                // when the tab history is empty and tab 0 is showing. Otherwise the press only
                // changes tab and the activity stays.
                if (activity.viewPager == null) {
                    b(false);
                    activity.n().c();
                } else if (!activity.pendingQueue.isEmpty()) {
                    // The last entry is popped, so tab history is replayed newest first. The
                    // element of the raw collection is cast to Integer.
                    int tab = (Integer) activity.pendingQueue.removeLast();
                    // The flag is true only while the pager and bottom bar are moved to the
                    // restored tab, and false again right after.
                    activity.suppressTabCallback = true;
                    activity.viewPager.setCurrentItem(tab, false);
                    // Tab 1 selects nav_ads, 2 nav_cart, 3 nav_orders, 4 nav_profile, and any
                    // other index nav_home. For example, popping 2 shows page 2 without animation
                    // and highlights nav_cart.
                    int itemId = tab != 1
                            ? tab != 2
                            ? tab != 3 ? tab != 4 ? ViewIds.nav_home : ViewIds.nav_profile
                            : ViewIds.nav_orders : ViewIds.nav_cart : ViewIds.nav_ads;
                    com.google.android.material.bottomnavigation.BottomNavigationView bottomNav = activity.bottomNavigation;
                    if (bottomNav != null) {
                        bottomNav.setSelectedItemId(itemId);
                    }
                    activity.suppressTabCallback = false;
                } else if (activity.viewPager.getCurrentItem() != 0) {
                    // With empty history, a first press on a non-home tab goes to tab 0 through
                    // the single-argument setCurrentItem. Only a second press reaches the exit
                    // branch.
                    activity.viewPager.setCurrentItem(0);
                } else {
                    b(false);
                    activity.n().c();
                }
                break;
            }
            case 10:
                ((MapPickerActivity) target).finish();
                break;
            case 11:
                ((MyAdsActivity) target).finish();
                break;
            case 12: {
                Activity activity = (MyServiceRequestsActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 13: {
                Activity activity = (MyVehiclesActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 14: {
                Activity activity = (NotificationsActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 15: {
                Activity activity = (OrderDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 16: {
                PaymentActivity activity = (PaymentActivity) target;
                // In state 3, polling is stopped before leaving or failing. States 4, 6 and 7
                // simply finish. Every other state either returns to the wallet or sends the user
                // to the orders tab.
                int state = activity.currentState;
                if (state == 3) {
                    if (activity.isWalletTopupMode()) {
                        activity.stopPolling();
                        Intent intent = new Intent(activity, WalletActivity.class);
                        // CLEAR_TOP with SINGLE_TOP reuses a WalletActivity already in the task
                        // and removes the activities above it, instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        FcmHelper.overrideSlideInLeft(activity);
                        activity.finish();
                    } else {
                        activity.stopPolling();
                        PaymentViewModel viewModel = activity.viewModel;
                        // The cancel request goes out only when a view model exists and paymentId
                        // is positive. The screen then stays open on state 5 with the failure text
                        // instead of finishing.
                        if (viewModel != null && activity.paymentId > 0) {
                            viewModel.cancelPayment("user_back_pressed");
                        }
                        activity.showState(5);
                        TextView statusText = activity.tvFailureMsg;
                        if (statusText != null) {
                            statusText.setText("\u067e\u0631\u062f\u0627\u062e\u062a \u062a\u06a9\u0645\u06cc\u0644 \u0646\u0634\u062f. \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u062f\u0648\u0628\u0627\u0631\u0647 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f\u060c \u0631\u0648\u06cc \u00ab\u067e\u0631\u062f\u0627\u062e\u062a \u062f\u0631 \u0645\u062d\u0644\u00bb \u0628\u0632\u0646\u06cc\u062f\u060c \u06cc\u0627 \u0628\u0627 \u00ab\u0628\u0627\u0632\u06af\u0634\u062a \u0628\u0647 \u0633\u0628\u062f \u062e\u0631\u06cc\u062f\u00bb \u0622\u06cc\u062a\u0645\u200c\u0647\u0627 \u0631\u0627 \u0628\u0647 \u0633\u0628\u062f \u0628\u0627\u0632\u06af\u0631\u062f\u0627\u0646\u06cc\u062f.");
                        }
                    }
                } else if (state != 4 && state != 6 && state != 7) {
                    if (activity.isWalletTopupMode()) {
                        Intent intent = new Intent(activity, WalletActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                        FcmHelper.overrideSlideInLeft(activity);
                        activity.finish();
                    } else {
                        int currentState = activity.currentState;
                        // Only states 1 and 2 are switched to state 5 first. Any other state
                        // reaching here leaves as it is.
                        if (currentState == 2 || currentState == 1) {
                            activity.showState(5);
                        }
                        Toast.makeText(activity, StringResources.payment_back_to_orders_message, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(activity, MainActivity.class);
                        intent.putExtra("open_tab", "orders");
                        // NEW_TASK with CLEAR_TASK empties the current task and starts
                        // MainActivity as its new root, so back from there cannot return to the
                        // payment flow. The open_tab extra asks for the orders tab.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        FcmHelper.overrideFadeTransition(activity);
                        activity.finish();
                    }
                } else {
                    FcmHelper.overrideSlideInLeft(activity);
                    activity.finish();
                }
                break;
            }
            case 17: {
                PostAdActivity activity = (PostAdActivity) target;
                // While isSubmitting is true, the press shows a toast and the activity stays open.
                // Back finishes the screen only once the flag is false.
                if (activity.isSubmitting) {
                    Toast.makeText(activity,
                            "\u062f\u0631 \u062d\u0627\u0644 \u062b\u0628\u062a \u0622\u06af\u0647\u06cc\u2026 \u0644\u0637\u0641\u0627\u064b \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f",
                            Toast.LENGTH_SHORT).show();
                } else {
                    activity.finish();
                }
                break;
            }
            case 18: {
                Activity activity = (ProductDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 19: {
                Activity activity = (RequestReturnActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 20: {
                Activity activity = (ReturnDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 21: {
                Activity activity = (ReturnsActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 22:
                ((SavedAdsActivity) target).finish();
                break;
            case 23: {
                Activity activity = (SearchActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 24: {
                Activity activity = (ServiceRequestDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 25:
                // The splash screen never finishes on back; the press only shows the
                // mandatory-update message.
                Toast.makeText((SplashActivity) target, StringResources.mandatory_update_back_blocked, Toast.LENGTH_SHORT).show();
                break;
            case 26: {
                Activity activity = (StoreActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 27: {
                Activity activity = (StoreDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            case 28: {
                Activity activity = (StoreProductsActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
            // Reached by flag 29 and by any value outside 0 to 28, including negative ones.
            default: {
                Activity activity = (TicketDetailActivity) target;
                FcmHelper.overrideSlideInLeft(activity);
                activity.finish();
                break;
            }
        }
    }
}
