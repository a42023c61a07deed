package com.bumptech.glide;

import androidx.work.WorkManager;

import java.util.UUID;

// Stands in for a shrunk build's merged static helper class that R8 placed in Glide's package. The
// code calls one member of it, b: WorkManager's cancel of one piece of work by its id.
public final class e {

    private e() {
    }

    public static void b(Object workManager, String workSpecId) {
        if (workManager instanceof WorkManager) {
            ((WorkManager) workManager).cancelWorkById(UUID.fromString(workSpecId));
        }
    }
}
