package providers;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import W0.g_2;

// Stands in for the shrunk build's merged static helper (A.i, the same helper under its shrunk
// name) under the name the code gives it: build checks the factory argument and builds a
// ViewModelProvider from store, factory and extras.
public final class ProviderBuilder {

    private ProviderBuilder() {
    }

    public static g_2 build(Object checked, String name, ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        return A.i.f(checked, name, store, factory, extras);
    }
}
