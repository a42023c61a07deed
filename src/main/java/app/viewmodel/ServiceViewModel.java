/*
 * Gets the LocationRepository from the app-wide ServiceLocator, creating it there on first use
 * under the locator's lock. Construction throws IllegalStateException if ServiceLocator.instance
 * is null.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import com.shop.pelmetix.repository.LocationRepository;
import com.shop.pelmetix.utils.ServiceLocator;

public final class ServiceViewModel extends AndroidViewModel {
    public final B_2 primaryState = new B_2();
    public final B_2 secondaryState = new B_2();
    public final B_2 tertiaryState = new B_2();
    public final LocationRepository repository;

    public ServiceViewModel(Application application) {
        super(application);
        ServiceLocator locator = ServiceLocator.instance;
        if (locator == null) {
            throw new IllegalStateException("ServiceLocator not initialized. Call ServiceLocator.init(context) in PelmetixApp.onCreate() first.");
        }
        // Lazily create the shared repository
        if (locator.locationRepository == null) {
            // Rechecked under the locator's lock, so an instance stored by another thread in the
            // meantime is kept instead of being replaced.
            synchronized (locator) {
                if (locator.locationRepository == null) {
                    locator.locationRepository = LocationRepository.getInstance((Context) locator.context);
                }
            }
        }
        // Read again after the lock, so it returns whichever instance ended up stored in the
        // locator.
        this.repository = (LocationRepository) locator.locationRepository;
    }

    @Override
    public final void onCleared() {
    }
}
