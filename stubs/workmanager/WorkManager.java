package workmanager;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;

import work.WorkRequest;

// Stands in for androidx.work.WorkManager under the name the code writes and hands on to the real
// one. enqueue(name, request) is unique periodic work that keeps a schedule already enqueued
// under that name.
public final class WorkManager {

    public final androidx.work.WorkManager workManager;

    private WorkManager(androidx.work.WorkManager workManager) {
        this.workManager = workManager;
    }

    public static WorkManager getInstance(Context context) {
        return new WorkManager(androidx.work.WorkManager.getInstance(context));
    }

    public final void enqueue(String uniqueWorkName, WorkRequest request) {
        workManager.enqueueUniquePeriodicWork(uniqueWorkName, ExistingPeriodicWorkPolicy.KEEP,
                (PeriodicWorkRequest) request.request);
    }
}
