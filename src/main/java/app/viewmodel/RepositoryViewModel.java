/*
 * Gives screens the shared AppRepositoryHub, obtained from the application context at
 * construction.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.repository.AppRepositoryHub;

public final class RepositoryViewModel extends AndroidViewModel {

    public final AppRepositoryHub repository;

    public RepositoryViewModel(Application app) {
        super(app);
        this.repository = AppRepositoryHub.getInstance(app.getApplicationContext());
    }
}
