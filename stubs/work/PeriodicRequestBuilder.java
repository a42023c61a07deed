/*
 * Wraps a real periodic builder made from these arguments unchanged.
 */
package work;

import androidx.work.ListenableWorker;
import androidx.work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

// Stands in for androidx.work.PeriodicWorkRequest.Builder under the name the code writes.
public final class PeriodicRequestBuilder extends RequestBuilder {

    public PeriodicRequestBuilder(Class<? extends ListenableWorker> workerClass,
            long repeatInterval, TimeUnit repeatIntervalTimeUnit,
            long flexInterval, TimeUnit flexIntervalTimeUnit) {
        super(new PeriodicWorkRequest.Builder(workerClass, repeatInterval, repeatIntervalTimeUnit,
                flexInterval, flexIntervalTimeUnit));
    }
}
