/*
 * Gives a screen both the hub and the user repositories, each obtained once in the constructor
 * from the application context and kept in final fields; it has no other state or behaviour.
 */
package app.viewmodel;

import android.app.Application;

import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.repository.UserRepository;

/**
 * ViewModel holding the hub and user repositories.
 */
public final class UserHubViewModel extends androidx.lifecycle.a_2 {

    public final UserRepository userRepository;
    public final AppRepositoryHub hubRepository;

    public UserHubViewModel(@androidx.annotation.NonNull Application application) {
        super(application);
        this.hubRepository = AppRepositoryHub.getInstance(application.getApplicationContext());
        this.userRepository = UserRepository.getInstance(application.getApplicationContext());
    }
}
