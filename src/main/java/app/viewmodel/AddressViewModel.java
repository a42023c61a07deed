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
}
