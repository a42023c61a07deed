/*
 * Gives its screens the process-wide BasicRepository, creating it from the application context on
 * first use.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.a_2;

import com.shop.pelmetix.repository.BasicRepository;

public final class RepositoryViewModel2 extends a_2 {
    public final BasicRepository repository;
    public RepositoryViewModel2(Application application) {
        super(application);
        Context applicationContext = application.getApplicationContext();
        // Lazily create the shared instance (double-checked locking)
        if (BasicRepository.instance == null) {
            synchronized (BasicRepository.class) {
                if (BasicRepository.instance == null) {
                    // The second null check inside the lock stops two view models built at once
                    // from each creating an instance. The repository is built with the application
                    // context and 0.
                    BasicRepository.instance = new BasicRepository(applicationContext.getApplicationContext(), 0);
                }
            }
        }
        repository = BasicRepository.instance;
    }

}
