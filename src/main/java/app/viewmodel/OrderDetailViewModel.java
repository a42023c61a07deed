package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.ProfileRepository;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * ViewModel for the Order Detail screen: loading the order, cancelling it
 * and confirming its delivery.
 */
public final class OrderDetailViewModel extends AndroidViewModel {

    // ── Busy flags: order loading / cancel and confirm actions ──
    public final AtomicBoolean isLoadingOrder   = new AtomicBoolean(false);
    /**
     * One flag covers both cancel and confirm delivery. OrderDetailCallback clears it when either
     * result arrives.
     */
    public final AtomicBoolean isActionRunning  = new AtomicBoolean(false);

    // ── Repositories ──
    public final AppRepositoryHub shopRepository;
    public final ProfileRepository userRepository;

    /**
     * order is set only by a successful load with data. On failure, orderError and orderState both
     * carry the same message.
     */
    public final B_2 order        = new B_2();
    public final B_2 orderState   = new B_2();
    public final B_2 orderError   = new B_2();
    // result of cancel / confirm delivery
    public final B_2 actionState = new B_2();
    public final B_2 actionMessage= new B_2();

    public OrderDetailViewModel(Application application) {
        super(application);
        shopRepository = AppRepositoryHub.getInstance(application);
        userRepository = ProfileRepository.getInstance(application);
    }

}
