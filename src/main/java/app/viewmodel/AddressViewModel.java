package app.viewmodel;

import android.app.Application;

import com.shop.pelmetix.repository.AppRepositoryHub;

/**
 * ViewModel holding the {@link AppRepositoryHub}.
 */
public final class AddressViewModel extends androidx.lifecycle.a_2 {

    public final AppRepositoryHub hubRepository;

    public AddressViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        // The singleton is fetched with the application context.
        this.hubRepository = AppRepositoryHub.getInstance(application.getApplicationContext());
    }

    /**
     * The failed outcome of an address change: code 4, 5 or 6 with the server's message.
     */
    public static AddressEvent failure(int code, String message) {
        return new AddressEvent(code, message);
    }
}
