/*
 * Holds a shared AppRepositoryHub, fetched through getInstance with the application context when
 * the view model is built, and exposes it as a final field.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.shop.pelmetix.repository.AppRepositoryHub;

public class WishlistViewModel extends AndroidViewModel {
    
    public final AppRepositoryHub repository;
    public WishlistViewModel(@NonNull Application application){
        super(application);
        this.repository = AppRepositoryHub.getInstance(application.getApplicationContext());
    }
    
}
