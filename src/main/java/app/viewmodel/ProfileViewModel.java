/*
 * Holds the state for profile update, avatar upload and logout as three groups of holders. Each
 * group has an AtomicBoolean busy flag that ProfileCallback and ProfileErrorTask clear when the
 * work ends. A single-thread executor is owned here and shut down in d().
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.B_2;

import com.shop.pelmetix.repository.AppRepositoryHub;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class ProfileViewModel extends androidx.lifecycle.a_2 {

    public final AppRepositoryHub repository;
    /**
     * With one worker thread, tasks submitted here run one at a time in submission order; after
     * d() shuts the executor down, no new tasks are accepted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final B_2 logoutState = new B_2();
    public final B_2 logoutError = new B_2();

    public final B_2 avatarState = new B_2();
    public final B_2 avatarError = new B_2();
    public final B_2 avatarUrl = new B_2();

    public final B_2 profileState = new B_2();
    public final B_2 profileError = new B_2();
    public final B_2 user = new B_2();

    public final AtomicBoolean avatarUploading = new AtomicBoolean(false);
    public final AtomicBoolean profileUpdating = new AtomicBoolean(false);
    public final AtomicBoolean loggingOut = new AtomicBoolean(false);

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        repository = AppRepositoryHub.getInstance(application);
    }

    @Override
    public final void d() {
        executor.shutdown();
    }
}
