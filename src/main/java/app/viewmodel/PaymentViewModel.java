package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import app.api.ApiService;

import com.shop.pelmetix.models.PaymentCancelBody;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.BaseRepository;
import com.shop.pelmetix.utils.LocationStatus;
import com.shop.pelmetix.utils.SessionManager;

/**
 * ViewModel for the Payment screen.
 *
 * Poll attempts, payment amount, payment id / url and the terminal flag are
 * kept in the saved state handle.
 */
public final class PaymentViewModel extends AndroidViewModel {

    // ── Repository ────────────────────────────────────────────────────────────
    public final AppRepositoryHub repository;
    public final SessionManager cartStore;

    // ── Saved state ───────────────────────────────────────────────────────────
    public final androidx.lifecycle.L      pollAttemptsLive;
    public final androidx.lifecycle.L      amountLive;
    public final androidx.lifecycle.M_2 savedState;

    /**
     * pollAttempts is restored from saved state in the constructor. terminal is mirrored to saved
     * state by setTerminal.
     */
    public int        pollAttempts      = 0;
    public boolean    terminal   = false;

    // ── LiveData: payment request ─────────────────────────────────────────────

    public final B_2   paymentRequest = new B_2();

    public final B_2 requestState
            = new B_2();

    public final B_2 requestError = new B_2();

    // ── LiveData: payment status (polling / verification) ─────────────────────

    public final B_2    paymentStatus = new B_2();

    public final B_2 statusState
            = new B_2();

    // ── LiveData: cancel ──────────────────────────────────────────────────────

    public final B_2               cancelState   = new B_2();

    // ── LiveData: convert to COD ──────────────────────────────────────────────
    public final B_2 codState = new B_2();

    public final B_2 codData   =
            new B_2();

    // ── LiveData: cancel and restore cart ─────────────────────────────────────
    public final B_2 restoreState = new B_2();

    public final B_2 restoreData = new B_2();

    /**
     * Cancels the pending payment on the server. Without a stored payment id
     * the payment is marked terminal and reported as cancelled right away.
     */
    public void cancelPayment(String authority) {
        // A missing id reads as -1. Any id of zero or less gives the server nothing to cancel, so
        // the payment ends locally with the cancelled text.
        Integer _pid = (Integer) savedState.a("payment_payment_id");
        Integer paymentId = _pid != null ? _pid : -1;
        if (paymentId <= 0) {
            setTerminal(true);
            statusState.j(
                    LocationStatus.withText("پرداخت لغو شد")
            );
            return;
        }
        // cancelState gets the pending status only when a server call is actually queued.
        cancelState.j(LocationStatus.empty());
        PaymentCancelBody body =
                new PaymentCancelBody(paymentId, authority);
        BaseRepository paymentRepository = repository.requestQueue;
        // PaymentCallback action 0 handles the result and sets terminal unless it is already set.
        paymentRepository.enqueueCall(((ApiService) paymentRepository.apiService).cancelPayment(body), new PaymentCallback(this, 0));
    }

    @Override
    public final void onCleared() {}

    /**
     * Keeps the field and the saved key payment_terminal_state in step. Setting terminal any other
     * way would not survive the constructor's restore.
     */
    public void setTerminal(boolean terminal) {
        this.terminal = terminal;
        savedState.c(terminal, "payment_terminal_state");
    }

    public PaymentViewModel(Application app, androidx.lifecycle.M_2 savedState) {
        super(app);
        this.savedState = savedState;
        this.repository = AppRepositoryHub.getInstance(app);
        this.cartStore  = SessionManager.getInstance(app);

        pollAttemptsLive = savedState.b("payment_poll_attempts", 0);
        amountLive       = savedState.b("payment_amount_toman",  0);
        // Restore volatile flags from persisted state
        Integer _pa = (Integer) savedState.a("payment_poll_attempts");
        // Missing keys default to zero attempts and not terminal, so a fresh screen starts polling
        // open.
        pollAttempts  = _pa != null ? _pa : 0;
        Boolean _ts = (Boolean) savedState.a("payment_terminal_state");
        terminal = _ts != null && _ts;

    }

}
