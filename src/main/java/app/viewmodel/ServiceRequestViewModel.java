package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.repository.CoreRepository;

/**
 * View model of one technical service request's detail screen: loading and cancelling the request
 * go through its repository.
 */
public final class ServiceRequestViewModel extends AndroidViewModel {

    public final CoreRepository repository;

    public ServiceRequestViewModel(@NonNull Application application) {
        super(application);
        this.repository = CoreRepository.getInstance(application.getApplicationContext());
    }
}
