/*
 * Holds the checkout-related state of the store flow and starts the address summary load.
 * loadSummary checks the network and then queues getAddresses on shopRepository.listingRepository.
 * Its AddressCallback writes the results back into these fields. createFilter builds AddressState
 * values for paged or text-searched queries.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.B_2;
import androidx.lifecycle.a_2;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.utils.GeneralUtils;
import com.shop.pelmetix.utils.LocationStatus;

import app.res.StringResources;
import app.api.ApiService;

public final class StoreViewModel extends a_2 {

    public final B_2 checkoutState   = new B_2();
    public final B_2 summaryState    = new B_2();
    public final B_2 summaryError    = new B_2();
    public final B_2 addressState    = new B_2();
    public final B_2 paymentState    = new B_2();
    /**
     * Adding, updating and deleting addresses: the progress the address screen watches, and the
     * outcome (an AddressEvent) it then reads from addressState.
     */
    public final B_2 operationState  = new B_2();
    /**
     * operationEvent and deleteState are aliases, not new holders: they point at the same objects
     * as addressState and operationState, so a value set through one name is seen through the
     * other.
     */
    public final B_2 operationEvent  = addressState;
    public final B_2 deleteState     = operationState;
    public final AppRepositoryHub shopRepository;

    public StoreViewModel(Application application) {
        super(application);
        shopRepository = AppRepositoryHub.getInstance(application);
    }

    public final void loadSummary() {
        // Offline, the no-internet text goes to summaryError and, through LocationStatus.withText,
        // to summaryState, and nothing is queued.
        if (!GeneralUtils.isNetworkAvailable(e())) {
            String noInternet = e().getString(StringResources.error_no_internet);
            summaryError.j(noInternet);
            summaryState.j(LocationStatus.withText(noInternet));
            return;
        }
        summaryState.j(LocationStatus.empty());
        AddressCallback callback = new AddressCallback(this, 0);
        shopRepository.listingRepository.enqueueCall(
                ((ApiService)shopRepository.listingRepository.primary)
                        .getAddresses(), callback);
    }

    /**
     * A null or blank query keeps requestedPage and no query; any other query sets the page to 0
     * and keeps the query untrimmed. For example, createFilter(3, " ") gives (3, null) and
     * createFilter(3, "oak") gives (0, "oak").
     */
    public static AddressState createFilter(int requestedPage, String query) {
        if (query == null || query.trim().isEmpty()) {
            return new AddressState(requestedPage, null);
        }
        return new AddressState(0, query);
    }

    @Override
    public final void d() {
    }
}
