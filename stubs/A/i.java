package A;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import W0.g_2;

// Stands in for the shrunk build's merged static helper: f checks the factory argument and builds
// a ViewModelProvider from store, factory and extras.
public final class i {

    private i() {
    }

    public static g_2 f(Object checked, String name, ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(checked, name);
        return new g_2(store, factory, extras);
    }
}
