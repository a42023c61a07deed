package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.repository.DefaultRepository;

/**
 * View model of the technical service request form: the specialist categories are loaded through
 * its repository.
 */
public final class ServicesViewModel extends AndroidViewModel {

    public final DefaultRepository repository;

    public ServicesViewModel(@NonNull Application application) {
        super(application);
        this.repository = DefaultRepository.getInstance(application.getApplicationContext());
    }
}
