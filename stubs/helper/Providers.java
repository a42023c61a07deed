package helper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;

import provider.ModelProvider;

// Stands in for the shrunk build's merged static helper (A.i, the same helper under its shrunk
// name) under the name the code gives it: create checks the factory argument and builds a
// ViewModelProvider from store, factory and extras.
public final class Providers {

    private Providers() {
    }

    public static ModelProvider create(Object checked, String name, ViewModelStore store, ViewModelProvider.Factory factory, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(checked, name);
        return new ModelProvider(store, factory, extras);
    }
}
