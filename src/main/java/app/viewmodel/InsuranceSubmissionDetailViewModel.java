package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.repository.AppRepositoryHub;

/**
 * View model of one insurance submission's detail screen; the screen sends its requests through the shared repositories.
 */
public final class InsuranceSubmissionDetailViewModel extends AndroidViewModel {

    public final AppRepositoryHub repositories;

    public InsuranceSubmissionDetailViewModel(@NonNull Application application) {
        super(application);
        // Uses the application context, so this view model keeps no reference to an activity.
        this.repositories = AppRepositoryHub.getInstance(application.getApplicationContext());
    }
}
