/*
 * Packs deferred work for several owners into one Runnable, and kind decides how owner, payload
 * and slot are cast and used. Photo work is a two-step chain. Kind 0 runs off the main thread and
 * compresses the image, then posts a kind 1 instance back to the UI thread, which stores the file
 * in the photos array and shows a preview. The cart kinds go through the repository's database.
 * Kind 4 may post cached carts to the callback on the main handler before it always starts the
 * network request, and it tells that request whether the cache was already served.
 */
package app.listeners;

import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import app.cart.CartCacheEntry;
import app.cart.CartRepository;
import common.ValuePair;
import app.mappers.CartMapper;
import app.model.ActionRunnable;
import app.res.StringResources;
import app.tasks.DispatchRunnable;
import com.shop.pelmetix.activities.InsuranceQuickActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.data.local.PelmetixDatabase_Impl;
import com.shop.pelmetix.repository.DatabaseRepository;
import com.shop.pelmetix.repository.RepositoryListCallback;
import com.shop.pelmetix.utils.ResultCallback;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.api.ApiService;
import androidx.activity.result.ActivityResultCallback;

/**
 * {@link Runnable} whose work is selected by {@code kind}.
 *
 * <ul>
 *   <li>0 — compress the photo {@code payload} (Uri) for {@code slot} and post the result</li>
 *   <li>1 — store and preview the compressed photo {@code payload} (File) for {@code slot}</li>
 *   <li>2 — deliver a synchronous activity result for request code {@code slot}</li>
 *   <li>3 — deliver a failed intent-sender request for request code {@code slot}</li>
 *   <li>4 — serve cached carts of user {@code slot}, then request carts from the API</li>
 *   <li>5 — save the carts {@code payload} to the cache of user {@code slot}</li>
 *   <li>other — dispatch {@code payload} for request code {@code slot}</li>
 * </ul>
 */
public final class DeferredWorkRunnable implements Runnable {

    /**
     * Selects the branch in run. The casts of owner and payload are valid only for the matching
     * kind.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    /**
     * Photo slot index, request code or user id, depending on kind. In kind 4, a user id of -1
     * skips the cache.
     */
    public final int slot;

    /**
     * Used for the photo chain: owner is the activity, and payload is a Uri or a File.
     */
    public DeferredWorkRunnable(InsuranceQuickActivity activity, Comparable payload, int slot, int kind) {
        this.kind = kind;
        this.owner = activity;
        this.payload = payload;
        this.slot = slot;
    }

    public DeferredWorkRunnable(Object owner, int slot, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.slot = slot;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Passed to RepositoryListCallback in kind 4, so it knows whether cached data already
        // reached the callback.
        boolean cacheServed = false;
        Object extra = this.payload;
        int slot = this.slot;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                Uri uri = (Uri) extra;
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                final InsuranceQuickActivity activity = (InsuranceQuickActivity) owner;
                try {
                    // Compression runs on the calling thread, which InsuranceQuickListener
                    // supplies from the I/O executor. The result is posted to the UI thread as
                    // kind 1.
                    File compressedFile = activity.compressAndSaveImage(uri, slot);
                    activity.runOnUiThread(
                            new DeferredWorkRunnable(activity, compressedFile, slot, 1));
                } catch (Exception e) {
                    // Any exception is logged with its slot, and an ActionRunnable of kind 7 is
                    // posted to the UI thread instead of a preview.
                    Log.e("InsuranceQuickActivity", "compress failed for slot " + slot, e);
                    activity.runOnUiThread(new ActionRunnable(activity, 7));
                }
                break;
            }
            case 1: {
                String[] photoSlots = InsuranceQuickActivity.PHOTO_SLOTS;
                final InsuranceQuickActivity activity = (InsuranceQuickActivity) owner;
                // Skipped when the activity is finishing or destroyed, so no photo is stored after
                // the screen closes.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    File compressedFile = (File) extra;
                    // A null file shows a processing-error toast. Otherwise the file takes its
                    // slot, replacing any earlier photo there.
                    if (compressedFile == null) {
                        Toast.makeText(activity,
                                StringResources.error_photo_processing,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        activity.photos[slot] = compressedFile;
                        activity.showPhotoPreview(slot, compressedFile);
                    }
                }
                break;
            }
            case 2: {
                b.l_2 registry = (b.l_2) owner;
                Serializable result = (Serializable) ((S.h) extra).q;
                String key = (String) registry.a.get(slot);
                // A slot with no key in the registry's map is ignored.
                if (key != null) {
                    d.e entry = (d.e) registry.e.get(key);
                    // With no callback for the key, the result is stored in f and the key is
                    // removed from g. Otherwise the callback is called only if the key was removed
                    // from d_3, so a second run for the same key does nothing.
                    if ((entry != null ? entry.a : null) == null) {
                        registry.g.remove(key);
                        registry.f.put(key, result);
                    } else {
                        ActivityResultCallback callback = entry.a;
                        if (registry.d_3.remove(key)) {
                            callback.onActivityResult(result);
                        }
                    }
                }
                break;
            }
            case 3: {
                b.l_2 registry = (b.l_2) owner;
                IntentSender.SendIntentException exception = (IntentSender.SendIntentException) extra;
                // The failure is reported as result code 0 (RESULT_CANCELED). Its intent carries
                // the intent-sender request action and the exception as an extra.
                registry.a(slot, 0,
                        new Intent()
                                .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", exception));
                break;
            }
            case 4: {
                final DatabaseRepository repository = (DatabaseRepository) owner;
                final PelmetixDatabase database = repository.database;
                final ResultCallback callback = (ResultCallback) extra;
                // A user id of -1 skips the cache read and goes straight to the network.
                if (slot != -1) {
                    try {
                        ArrayList<CartCacheEntry> cachedCarts = database.cartDao().getCarts(slot);
                        if (!cachedCarts.isEmpty()) {
                            long currentTime = System.currentTimeMillis();
                            // The cache is served only if one entry is younger than five minutes
                            boolean fresh = false;
                            for (CartCacheEntry cart : cachedCarts) {
                                // A lastSyncedAt of zero counts as never synced. For example, an
                                // entry synced 299,999 ms ago is fresh, and one synced 300,000 ms
                                // ago is not.
                                if (cart.lastSyncedAt > 0L && currentTime - cart.lastSyncedAt < 300000L) {
                                    fresh = true;
                                    break;
                                }
                            }
                            if (fresh) {
                                // Items are read per cart id, so the mapper can attach each cart's
                                // items.
                                HashMap cartItems = new HashMap<>();
                                for (CartCacheEntry cart : cachedCarts) {
                                    cartItems.put(cart.id, database.cartDao().getCartItems(cart.id));
                                }
                                ArrayList carts = CartMapper.mapToDomain(cachedCarts, cartItems);
                                // The callback runs on the main handler, not on this worker
                                // thread.
                                repository.mainHandler.post(
                                        new DispatchRunnable(18, callback, carts));
                                cacheServed = true;
                            }
                        }
                    } catch (Exception e) {
                        // A cache read failure is only logged, and the network call below still
                        // runs.
                        Log.e("CartRepository", "Failed to read cart cache", e);
                    }
                }
                // The network request is made whether or not the cache was served.
                repository.enqueueCall(((ApiService) repository.primary).getCarts(),
                        new RepositoryListCallback(repository, slot, callback, cacheServed));
                break;
            }
            case 5: {
                List carts = (List) extra;
                final DatabaseRepository repository = (DatabaseRepository) owner;
                // The save is dropped if the current user changed since the carts were requested,
                // so one user's carts are not written under another's id.
                if (repository.getCurrentUserId() != slot) {
                    Log.w("CartRepository",
                            "Skipping cache save: user changed from " + slot
                                    + " to " + repository.getCurrentUserId());
                } else {
                    try {
                        final ValuePair cacheData = CartMapper.toCacheEntries(slot, carts);
                        final CartRepository localDao = repository.database.cartDao();
                        final ArrayList cartCache = (ArrayList) cacheData.first;
                        final ArrayList itemCache = (ArrayList) cacheData.second;
                        PelmetixDatabase_Impl localDb = (PelmetixDatabase_Impl) localDao.first;
                        // Carts and items are replaced in one transaction.
                        // setTransactionSuccessful is reached only if replaceCarts returns, and
                        // endTransaction in finally commits or rolls back, so both are saved
                        // together or not at all.
                        localDb.beginTransaction();
                        try {
                            CartRepository.replaceCarts(localDao, slot, cartCache, itemCache);
                            localDb.setTransactionSuccessful();
                        } finally {
                            localDb.endTransaction();
                        }
                    } catch (Exception e) {
                        // Failures are logged and not rethrown, and the cache keeps its previous
                        // contents.
                        Log.e("CartRepository", "Failed to save cart cache", e);
                    }
                }
                break;
            }
            default: {
                ((r0.a_2) owner).b.c(slot, (Serializable) extra);
                break;
            }
        }
    }
}
