package work;

import androidx.work.NetworkType;

import connectivity.RequiredNetwork;

import java.util.Set;

// Stands in for androidx.work.Constraints under the name the code writes and builds the real
// one. The network type comes as the shrunk build's unboxed enum, ordinal + 1 (2 is CONNECTED).
public final class Constraints {

    public final androidx.work.Constraints constraints;

    public Constraints(RequiredNetwork requiredNetwork, int networkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
            long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis,
            Set contentUriTriggers) {
        this.constraints = new androidx.work.Constraints(NetworkType.values()[networkType - 1],
                requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers);
    }
}
