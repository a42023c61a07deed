package com.google.android.gms.internal.measurement;

import android.os.IBinder;

// Plain stand-in for Play services' base binder proxy under the shrunk build's name: d is the
// remote binder, e_2 the interface descriptor.
public class x_2 {

    public final IBinder d;
    public final String e_2;

    public x_2(IBinder remote, String descriptor) {
        this.d = remote;
        this.e_2 = descriptor;
    }
}
