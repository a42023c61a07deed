package compat;

import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import W0.g_2;

// Stands in for the shrunk build's merged static helpers (inlined Kotlin and AndroidX calls) under
// the name the code gives them: a view-model provider from store, factory and extras; a vertical
// or horizontal LinearLayoutManager for a list; an input field's text, trimmed; string joins.
public class CompatHelper {

    protected CompatHelper() {
    }

    // ViewModelProvider(store, factory, extras), after checking the named argument.
    public static g_2 createViewModelProvider(Object checked, String name, ViewModelStore store,
            ViewModelProvider.Factory factory, CreationExtras extras) {
        Intrinsics.checkNotNullParameter(checked, name);
        return new g_2(store, factory, extras);
    }

    public static g_2 createProvider(Object checked, String name, ViewModelStore store,
            ViewModelProvider.Factory factory, CreationExtras extras) {
        return createViewModelProvider(checked, name, store, factory, extras);
    }

    public static g_2 newViewModelProvider(Object checked, String name, ViewModelStore store,
            ViewModelProvider.Factory factory, CreationExtras extras) {
        return createViewModelProvider(checked, name, store, factory, extras);
    }

    // recyclerView.setLayoutManager(new LinearLayoutManager(context, orientation, false))
    public static void applyCompat(RecyclerView recyclerView, int orientation) {
        // Each call installs a new, never-reversed LinearLayoutManager and replaces whatever
        // manager the list had; every other list-setup helper here ends in this call.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, false));
    }

    public static void applyLayoutManager(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void applyLinearLayout(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void configureList(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void configureRecycler(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void configureRecyclerView(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setLayoutManager(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setVerticalLayoutManager(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setupLinearLayout(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setupLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setupList(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    public static void setupRecyclerView(RecyclerView recyclerView, int orientation) {
        applyCompat(recyclerView, orientation);
    }

    // StringsKt.trim(String.valueOf(field.getText())).toString()
    public static String getText(TextView field) {
        return StringsKt.trim((CharSequence) String.valueOf(field.getText())).toString();
    }

    public static String getTextValue(TextView field) {
        return getText(field);
    }

    public static String readText(TextView field) {
        return getText(field);
    }

    public static String stringOf(TextView field) {
        return getText(field);
    }

    public static String textOf(TextView field) {
        return getText(field);
    }

    public static String buildMessage(String start, String middle, String end) {
        return start + middle + end;
    }

    /**
     * This appends to the caller's builder in place, so the builder still holds the separator and
     * last part after the call; buildMessage instead makes a new string.
     */
    public static String join(StringBuilder builder, String separator, String last) {
        builder.append(separator);
        builder.append(last);
        return builder.toString();
    }
}
