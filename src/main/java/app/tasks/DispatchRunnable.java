/*
 * Holds a kind code plus a target and an argument, and runs one matching task when `run()` is
 * called, so many small jobs can share one `Runnable` type. Each branch casts `target` and
 * `argument` to the types that kind expects, so the constructor caller must pair every kind with
 * matching objects. A mismatch fails with a ClassCastException only when the task runs. Some
 * branches make blocking network calls or compress files, and they hand results to the main thread
 * through a `Handler` on the main looper. Other branches wrap a task so that a lock, thread
 * priority or StrictMode policy is applied around it.
 */
package app.tasks;

import app.responses.TaskDispatcher;
import app.responses.TaskSupplier;

import app.http.MediaTypeHolder;
import app.http.MultipartPart;
import app.http.RequestBody;

import app.listeners.MultiTextWatcher;

import app.adapter.CategoryItem;
import app.adapter.ImagePickerAdapter;
import app.adapter.InsuranceBrandAdapter;
import app.adapter.InsuranceModelAdapter;
import app.adapter.ItemFilter;
import app.adapter.PendingImage;
import app.adapter.ShopAdapter;

import app.viewmodel.ProfileCallback;
import app.viewmodel.ProfileErrorTask;
import app.viewmodel.ProfileViewModel;

import app.api.AdApi;
import app.api.ApiClient;
import app.api.AuthInterceptor;
import app.api.ApiService;

import app.network.ResponseHandler;

import app.res.StringResources;

import app.plate.PlateInputView;

import app.completion.CompletionSource;
import org.osmdroid.util.GeoPoint;
import app.results.ImageTarget;
import app.results.PendingResult;
import app.results.ResultBroadcaster;
import app.results.ResultObserver;
import app.dispatch.ResultDispatcher;
import app.dispatch.ResultValue;
import app.wrapper.DispatchWrapper;
import app.state.StateListener;
import app.events.StateEvent;
import app.locks.ReleasableLock;
import app.actions.DelayedAction;
import app.navigation.CancelRegistration;
import app.listeners.CancelServiceListener;
import app.navigation.ServiceConstants;
import app.lifecycle.LifecycleHost;
import app.providers.DeferredList;
import app.providers.LazyProvider;
import app.suppliers.ValueSupplier;
import app.callbacks.LogoutCompleteListener;
import app.threads.PendingTaskResult;
import app.threads.ThreadConfig;
import app.futures.CompletableResult;
import app.checks.NullChecks;
import app.media.MediaTypeParser;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.MapPickerActivity;
import com.shop.pelmetix.activities.PostAdActivity;
import com.shop.pelmetix.activities.SearchActivity;
import com.shop.pelmetix.activities.TechnicalServicesActivity;
import com.shop.pelmetix.models.AddToCartBody;
import com.shop.pelmetix.models.ApiResponse;
import com.shop.pelmetix.models.SpecialistCategory;
import com.shop.pelmetix.repository.AppRepositoryHub;
import com.shop.pelmetix.utils.OperationResult;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.Editable;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;


import org.json.JSONArray;

import retrofit2.Response;
import app.widget.AdapterRefreshRunnable;

// Runs one of several small tasks on a target and an argument, picked by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in `run()`. Values 0 to 24 have their own cases, and any other value
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Each branch casts these two objects to its own types, so what they hold depends entirely on
     * `kind`.
     */
    public final Object target;
    public final Object argument;

    public DispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Runs exactly one branch and then returns. No state is kept between calls, so the same
     * instance can be run again.
     */
    @Override
    public final void run() {
        // Declared here so that kind 19 can use it as its scan position. It starts at 0 on every
        // run.
        int index = 0;
        switch (kind) {
            case 0:
                ((FontLoadCallback) target).onFontLoaded((Typeface) argument);
                return;
            case 1: {
                CompletionSource source = (CompletionSource) argument;
                TaskSupplier supplier = (TaskSupplier) target;
                // Any exception from `fetch()` is stored on the source as its error instead of
                // escaping `run()`, so whoever waits on the source always gets either a result or
                // an error.
                try {
                    source.setResult(supplier.fetch());
                } catch (Exception error) {
                    source.setError(error);
                }
                return;
            }
            case 2: {
                ((com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService) target).jobFinished((android.app.job.JobParameters) argument, false);
                return;
            }
            case 3: {
                // Merges the stored guest-cart items into the server cart with one blocking
                // `execute()` call per item, so this must not run on the main thread. Items that
                // are accepted go into `merged`. Items that are rejected or that throw are logged
                // and kept for a later retry.
                List items = (List) target;
                int flags = LoginActivity.INITIAL_STATE;
                Exception failure;
                ArrayList remaining;
                boolean empty;
                try {
                    AdApi api = ApiClient.getApiService();
                    ArrayList merged = new ArrayList<>();
                    for (com.shop.pelmetix.utils.ItemCount item : (List<com.shop.pelmetix.utils.ItemCount>) items) {
                        try {
                            Response response = api.addToCart(new AddToCartBody(item.itemId, item.quantity, null)).execute();
                            if (response.isSuccessful() && response.body() != null && ((ApiResponse) response.body()).isSuccess()) {
                                merged.add(item);
                                continue;
                            }
                            Log.w("LoginActivity", new StringBuilder().append("PELMETIX-43: failed to merge product ").append(item.itemId).append(" — ").append(response.body() != null ? ((ApiResponse) response.body()).getMessage() : "HTTP " + response.code()).toString());
                        } catch (Exception mergeError) {
                            Log.e("LoginActivity", "PELMETIX-43: exception merging product " + item.itemId, mergeError);
                        }
                    }
                    // If no item merged, the stored guest cart is left exactly as it was. Each
                    // item is then tried again on the next merge.
                    if (merged.isEmpty()) {
                        return;
                    }
                    // `removeAll` matches items with `equals`. With 3 items where 2 merge,
                    // `remaining` holds the 1 that failed, so `empty` is false.
                    remaining = new ArrayList<>(items);
                    remaining.removeAll(merged);
                    empty = remaining.isEmpty();
                } catch (Exception error) { failure = error;
                    Log.e("LoginActivity", "PELMETIX-43: background merge thread error", failure); 
                    return; 
                    }
                Context context = (Context) argument;
                try {
                    // The stored cart is always cleared once at least one item has merged. When
                    // some items failed, only those are written back one by one, so a merged item
                    // cannot be sent twice on the next attempt.
                    if (empty) {
                        context.getSharedPreferences("pelmetix_guest_cart", 0).edit().remove("guest_cart_items").apply();
                        return;
                    } else {
                    context.getSharedPreferences("pelmetix_guest_cart", 0).edit().remove("guest_cart_items").apply();
                    for (com.shop.pelmetix.utils.ItemCount item : (ArrayList<com.shop.pelmetix.utils.ItemCount>) remaining) {
                        com.shop.pelmetix.utils.GeneralUtils.addToGuestCart(context, item);
                    }
                    Log.w("LoginActivity", "PELMETIX-43: " + remaining.size() + " items remain in guest cart for retry");
                    return;
                    }
                } catch (Exception error) {
                    failure = error;
                }
                // Reached only when clearing or rewriting the stored cart threw. In that case the
                // stored cart may be partly rewritten.
                Log.e("LoginActivity", "PELMETIX-43: background merge thread error", failure); return;
            }
            case 4: {
                GeoPoint defaultCenter = MapPickerActivity.DEFAULT_CENTER;
                MapPickerActivity activity = (MapPickerActivity) target;
                activity.getClass();
                // The one-element array is a flag shared with other code, so the timeout handling
                // runs at most once. After the first run sets it to true, later runs do nothing.
                boolean[] fired = (boolean[]) argument;
                if (!fired[0]) {
                    fired[0] = true;
                    activity.setLoading(false);
                    Toast.makeText(activity, StringResources.map_picker_location_timeout, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 5: {
                int defaultTab = SearchActivity.DEFAULT_TAB;
                SearchActivity activity = (SearchActivity) target;
                ArrayList recent = activity.loadRecentQueries();
                String query = (String) argument;
                // Removing the query first and then inserting it at position 0 moves a repeated
                // query to the front instead of storing it twice. For example, with [a, b, c] and
                // query b the list becomes [b, a, c].
                recent.remove(query);
                recent.add(0, query);
                // Trims the list to the 10 newest queries. An 11-entry list loses its last, oldest
                // entry.
                while (recent.size() > 10) {
                    recent.remove(recent.size() - 1);
                }
                JSONArray array = new JSONArray();
                for (String item : (ArrayList<String>) recent) {
                    array.put(item);
                }
                // The list is saved as a JSON array string, and `apply()` writes it in the
                // background without blocking this thread.
                activity.getSharedPreferences("pelmetix_search", 0).edit().putString("recent_queries", array.toString()).apply();
                return;
            }
            case 6: {
                MultiTextWatcher watcher = (MultiTextWatcher) target;
                watcher.getClass();
                String text = (String) argument;
                // Empty text clears the query and shows the recent list. Any other text starts a
                // search at once, with true passed as the second argument.
                boolean empty = text.isEmpty();
                SearchActivity activity = (SearchActivity) watcher.target;
                if (empty) {
                    activity.currentQuery = "";
                    activity.showRecentQueries();
                } else {
                    int defaultTab = SearchActivity.DEFAULT_TAB;
                    activity.search(text, true);
                }
                return;
            }
            case 7: {
                // Filters the service category list by the typed text. Nothing happens when the
                // activity has no categories loaded.
                TechnicalServicesActivity activity = (TechnicalServicesActivity) ((MultiTextWatcher) target).target;
                if (!activity.groups.isEmpty()) {
                    ShopAdapter adapter = activity.groupsAdapter;
                    adapter.getClass();
                    String needle = (String) argument;
                    int matchCount;
                    // Empty text restores the full list. `matchCount` counts rows of type 1, but
                    // the toast below needs non-empty text, so that count has no effect here.
                    if (needle.isEmpty()) {
                        adapter.setCategories(activity.groups);
                        matchCount = 0;
                        for (CategoryItem item : (List<app.adapter.CategoryItem>) adapter.getCurrentList()) {
                            if (item.id == 1) {
                                matchCount++;
                            }
                        }
                    } else {
                        String lowerNeedle = needle.toLowerCase(Locale.getDefault());
                        ArrayList matches = new ArrayList<>();
                        HashMap childrenByParent = new HashMap<>();
                        // Splits the categories into top-level entries, which have no parent id,
                        // and child lists keyed by parent id. Null entries are skipped.
                        for (SpecialistCategory category : (ArrayList<SpecialistCategory>) activity.groups) {
                            if (category == null) {
                                continue;
                            }
                            if (category.getParentId() == null) {
                                matches.add(category);
                            } else {
                                Integer parentId = category.getParentId();
                                if (parentId == null) {
                                    continue;
                                }
                                List children = (List) childrenByParent.get(parentId);
                                if (children == null) {
                                    children = new ArrayList<>();
                                    childrenByParent.put(parentId, children);
                                }
                                children.add(category);
                            }
                        }
                        ArrayList result = new ArrayList<>();
                        ArrayList childlessMatches = new ArrayList<>();
                        int hasChildlessMatch = 0;
                        // A parent that has children is matched only through its children's names
                        // and never its own. For example, text "pa" with parent A and children
                        // Paint and Door gives a type-0 row for A with count 1, then a type-1 row
                        // for Paint.
                        for (SpecialistCategory category : (ArrayList<SpecialistCategory>) matches) {
                            List childList = (List) childrenByParent.get(category.getId());
                            String name = "";
                            // Names are lower-cased with the default locale on both sides, so
                            // matching ignores case. A null name is treated as empty and matches
                            // only empty text.
                            if (childList != null && !childList.isEmpty()) {
                                ArrayList filteredChildren = new ArrayList<>();
                                for (SpecialistCategory child : (List<SpecialistCategory>) childList) {
                                    String childName;
                                    if (child.getName() != null) {
                                        childName = child.getName().toLowerCase(Locale.getDefault());
                                    } else {
                                        childName = "";
                                    }
                                    if (childName.contains(lowerNeedle)) {
                                        filteredChildren.add(child);
                                    }
                                }
                                if (!filteredChildren.isEmpty()) {
                                    result.add(new CategoryItem(0, category, filteredChildren.size()));
                                    for (SpecialistCategory child : (ArrayList<SpecialistCategory>) filteredChildren) {
                                        result.add(new CategoryItem(1, child, 0));
                                    }
                                }
                            } else {
                                // A top-level category with no children is tested on its own name.
                                // Matches are collected to be shown together under one shared
                                // header at the end.
                                if (category.getName() != null) {
                                    name = category.getName().toLowerCase(Locale.getDefault());
                                }
                                if (name.contains(lowerNeedle)) {
                                    childlessMatches.add(new CategoryItem(1, category, 0));
                                    hasChildlessMatch = 1;
                                }
                            }
                        }
                        // The header is a new category with its id, icon and parent id reset and a
                        // fixed name. Its count is the number of childless matches that follow it.
                        if (hasChildlessMatch != 0) {
                            SpecialistCategory header = new SpecialistCategory();
                            header.resetId();
                            header.setName("سایر خدمات");
                            header.resetIcon();
                            header.clearParentId();
                            result.add(new CategoryItem(0, header, childlessMatches.size()));
                            result.addAll(childlessMatches);
                        }
                        // `matchCount` counts only type-1 rows, which are children and childless
                        // matches, so headers are not counted in the no-results check.
                        adapter.submitList(result);
                        matchCount = 0;
                        for (CategoryItem item2 : (ArrayList<app.adapter.CategoryItem>) result) {
                            if (item2.id == 1) {
                                matchCount++;
                            }
                        }
                    }
                    if (!needle.isEmpty() && matchCount == 0) {
                        Toast.makeText(activity, StringResources.services_search_no_results, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 8: {
                ResultBroadcaster broadcaster = (ResultBroadcaster) target;
                ResultValue value = (ResultValue) argument;
                // Holding the broadcaster's lock while delivering means code that locks on the
                // same object cannot change `observers` during the loop. Every observer gets the
                // same value with false as the second argument.
                synchronized (broadcaster.lock) {
                    for (ResultObserver observer : (ArrayList<ResultObserver>) broadcaster.observers) {
                        observer.deliver(value, false);
                    }
                }
                return;
            }
            case 9:
                ((ResultDispatcher) ((DispatchWrapper) target).dispatcher).dispatch((PendingResult) argument, 3);
                return;
            case 10: {
                InsuranceBrandAdapter adapter = ((app.insurance.ui.InsuranceBrandFragment) ((MultiTextWatcher) target).target).brandAdapter;
                adapter.getClass();
                Filter filter = new ItemFilter(adapter, 0);
                Editable text = (Editable) argument;
                // The filter is built with mode 0 for brands and mode 1 for models. A null text is
                // filtered as an empty string.
                filter.filter(text == null ? "" : text.toString());
                return;
            }
            case 11: {
                InsuranceModelAdapter adapter = ((app.insurance.ui.InsuranceModelFragment) ((MultiTextWatcher) target).target).modelAdapter;
                adapter.getClass();
                Filter filter = new ItemFilter(adapter, 1);
                Editable text = (Editable) argument;
                filter.filter(text == null ? "" : text.toString());
                return;
            }
            case 12: {
                ResponseHandler responseHandler = (ResponseHandler) argument;
                Handler handler = ((AuthInterceptor) target).mainHandler;
                DelayedAction action;
                // Whether `showSessionExpired` returns normally or throws an Exception, which is
                // logged, a `DelayedAction(2)` is posted to run after 5000 ms on the interceptor's
                // handler.
                fallback:
                {
                    try {
                        try {
                            responseHandler.showSessionExpired();
                        } catch (Exception error) {
                            Log.e("AuthInterceptor", "AuthRedirectHandler.onSessionExpired threw", error);
                            break fallback;
                        }
                    } catch (Throwable error) {
                        // Any other Throwable still schedules the same delayed action before it is
                        // rethrown, so the follow-up step is never skipped.
                        handler.postDelayed(new DelayedAction(2), 5000L);
                        throw error;
                    }
                    action = new DelayedAction(2);
                    handler.postDelayed(action, 5000L);
                    return;
                }
                action = new DelayedAction(2);
                handler.postDelayed(action, 5000L);
                return;
            }
            case 13: {
                // Passes the same event value to each listener in list order.
                Iterator iterator = ((List) target).iterator();
                while (iterator.hasNext()) {
                    ((StateListener) iterator.next()).notifyChanged(((StateEvent) argument).value);
                }
                return;
            }
            case 14: {
                // Compresses the chosen image and uploads it as the profile avatar. Failures are
                // reported by posting a `ProfileErrorTask` to the main looper so that it runs on
                // the main thread.
                Uri uri = (Uri) argument;
                ProfileViewModel viewModel = (ProfileViewModel) target;
                viewModel.getClass();
                try {
                    File file = com.shop.pelmetix.utils.ImageCompressor.compressImage(viewModel.getApplication(), uri, 512, 80);
                    // A null file means compression produced nothing. Error task 0 marks this
                    // case, and error task 1 marks an exception.
                    if (file == null) {
                        ProfileErrorTask task = new ProfileErrorTask(viewModel, 0);
                        new Handler(Looper.getMainLooper()).post(task);
                    } else {
                        com.shop.pelmetix.repository.BaseRepository repo;
                        Pattern pattern = MediaTypeHolder.TYPE_PATTERN;
                        // The compressed file is sent as image/jpeg in a multipart form field
                        // named "image", with the file's own name. The call is enqueued on the
                        // session repository's primary service, and its outcome goes to
                        // `ProfileCallback(viewModel, 1)`.
                        RequestBody body = RequestBody.create(file, MediaTypeParser.parse("image/jpeg"));
                        MultipartPart part = MultipartPart.createFormData("image", file.getName(), body);
                        AppRepositoryHub hub = viewModel.repository;
                        repo = hub.sessionRepository;
                        repo.enqueueCall(((ApiService) repo.primary).uploadAvatar(part.part), new ProfileCallback(viewModel, 1));
                    }
                } catch (Exception error) {
                    Log.e("ProfileViewModel", "uploadAvatar exception", error);
                    ProfileErrorTask task = new ProfileErrorTask(viewModel, 1);
                    new Handler(Looper.getMainLooper()).post(task);
                }
                return;
            }
            case 15: {
                InputMethodManager systemService = (InputMethodManager) ((PlateInputView) target).getContext().getSystemService("input_method");
                if (systemService != null) {
                    // Flag 1 is `InputMethodManager.SHOW_IMPLICIT`. Nothing is shown if the system
                    // service is unavailable.
                    systemService.showSoftInput((EditText) argument, 1);
                }
                return;
            }
            case 16: {
                String id = ((UUID) argument).toString();
                // Checks that the id string is not null before passing it with the target to the
                // helper call below.
                NullChecks.checkValueNotNull(id, "id.toString()");
                com.bumptech.glide.e.b((ImageTarget) target, id);
                return;
            }
            case 17:
                int flags = ServiceConstants.FLAGS;
                // Pairs the listener with its host and adds the pair to the host's registry, so
                // the host can later cancel or release that listener.
                CancelRegistration registration = new CancelRegistration((CancelServiceListener) argument, (LifecycleHost) target);
                ((LifecycleHost) target).registry.register(registration);
                return;
            case 18: {
                // Wraps the list in a success result and passes it directly to the callback on the
                // current thread.
                OperationResult result = OperationResult.success((java.util.ArrayList) argument);
                ((com.shop.pelmetix.utils.ResultCallback) target).onResult(result);
                return;
            }
            case 19: {
                TaskDispatcher dispatcher = (TaskDispatcher) target;
                PostAdActivity activity = (PostAdActivity) dispatcher.target;
                // The counter of in-flight uploads drops on every completion, even when `uri` is
                // null and no image row changes.
                activity.uploadCounter.decrementAndGet();
                Uri uri = (Uri) argument;
                if (uri != null) {
                    ImagePickerAdapter adapter = activity.imageAdapter;
                    while (true) {
                        ArrayList images = adapter.images;
                        if (index >= images.size()) {
                            return;
                        }
                        Uri imageUri = ((PendingImage) images.get(index)).imageUri;
                        // Finds the first image whose URI equals the dispatcher's payload. It
                        // replaces that entry with a `PendingImage` holding the returned URI and
                        // refreshes only that row. If no entry matches, nothing changes.
                        if (imageUri != null && ((Uri) dispatcher.payload).equals(imageUri)) {
                            images.set(index, new PendingImage(null, uri));
                            adapter.notifyItemChanged(index);
                            return;
                        }
                        index++;
                    }
                }
                return;
            }
            case 20: {
                Runnable task = (Runnable) argument;
                ReleasableLock lock = (ReleasableLock) target;
                lock.getClass();
                // The lock is released in `finally`, so it is freed even when the task throws.
                try {
                    task.run();
                    return;
                } finally {
                    lock.release();
                }
            }
            case 21: {
                ValueSupplier supplier = (ValueSupplier) argument;
                LazyProvider provider = (LazyProvider) target;
                // The provider accepts a value only once, and a second call throws before any
                // state changes.
                if (provider.value != LazyProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                LogoutCompleteListener pending;
                // The waiting listener is taken and cleared, and the value is stored in the same
                // synchronized block. A thread that locks on the provider therefore sees both
                // changes or neither.
                synchronized (provider) {
                    pending = provider.listener;
                    provider.listener = null;
                    provider.value = supplier;
                }
                pending.getClass();
                return;
            }
            case 22: {
                ValueSupplier supplier = (ValueSupplier) argument;
                DeferredList list = (DeferredList) target;
                synchronized (list) {
                    // A null `items` list means the list is not ready yet, so the supplier is
                    // queued unevaluated. Once ready, the supplier is called at once and its value
                    // is added.
                    if (list.items == null) {
                        list.pending.add(supplier);
                    } else {
                        list.items.add(supplier.get());
                    }
                    return;
                }
            }
            case 23: {
                // Thread priority and StrictMode policy apply to the calling thread. They must
                // therefore be set here, on the thread that is about to run the wrapped task,
                // before it starts.
                ThreadConfig config = (ThreadConfig) target;
                android.os.Process.setThreadPriority(config.priority);
                StrictMode.ThreadPolicy policy = config.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) argument).run();
                return;
            }
            case 24: {
                // The callable's return value, or any Exception it throws, is stored on the
                // pending result found through the argument's target.
                java.util.concurrent.Callable task = (java.util.concurrent.Callable) target;
                CompletableResult result = (PendingTaskResult) ((AdapterRefreshRunnable) argument).target;
                try {
                    result.setValue(task.call());
                } catch (Exception error) {
                    result.setError(error);
                }
                return;
            }
            default: {
                // Same lock-release pattern as kind 20 but with the task and lock in the opposite
                // fields. Both are checked for null first, so a missing parameter fails before the
                // task runs.
                Runnable task = (Runnable) target;
                NullChecks.checkParameterNotNull(task, "$command");
                ReleasableLock lock = (ReleasableLock) argument;
                NullChecks.checkParameterNotNull(lock, "this$0");
                try {
                    task.run();
                } finally {
                    lock.release();
                }
                return;
            }
        }
    }
}
