package app.pelmetix.handlers;

import app.api.ApiClient;
import app.viewmodel.PaymentCallback;
import app.viewmodel.PaymentViewModel;

import com.shop.pelmetix.activities.PaymentActivity;
import com.shop.pelmetix.utils.LocationStatus;

/**
 * One round of a repeating check; kind picks the target. Kind 3 polls the status of the payment
 * that PaymentActivity is waiting for: the status observer posts the next round 2000 ms after a
 * pending answer, so each run sends one request. Other kinds are the shrunk library's own tasks
 * and do nothing in this build.
 */
public final class PollRunnable implements Runnable {

    /**
     * Rounds before the wait is given up, about a minute at one round every two seconds.
     */
    public static final int MAX_ATTEMPTS = 30;

    public final Object target;
    public final int kind;

    public PollRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind != 3) return;
        PaymentActivity activity = (PaymentActivity) target;
        if (activity.isFinishing() || activity.isDestroyed()) return;
        PaymentViewModel vm = activity.viewModel;
        // A payment that has already ended is not asked about again.
        if (vm.terminal) return;
        int attempts = vm.pollAttempts + 1;
        vm.pollAttempts = attempts;
        vm.pollAttemptsLive.j(attempts);
        if (attempts > MAX_ATTEMPTS) {
            // Kind 4 is the status observer's "no answer from the bank" case.
            vm.setTerminal(true);
            vm.statusState.j(new LocationStatus(4, null));
            return;
        }
        vm.repository.enqueueCall(ApiClient.getApiService().getPaymentStatus(activity.paymentId),
                new PaymentCallback(vm, 3));
    }
}
