/*
 * Bundles five untyped slots whose meaning depends on the constructor that filled them: a cart
 * cache over the app database, a dependency container limited to declared keys, a keyed state map
 * with observers, a set of context trackers, a scheduler factory, and a string queue stored in
 * shared preferences. Every method casts the slots to one role's types, so it works only on an
 * instance built by that role's constructor; on any other instance a cast fails at run time. The
 * database methods each run in their own transaction, and the container methods check a key set
 * before delegating to the wrapped container.
 */
package app.cart;

import errors.MissingDependencyException;

import app.flow.MutableStateValue;
import app.flow.StateValue;

import backends.BackendSource;

import app.listeners.CancelServiceListener;

import support.SharedStatement;

import trackers.ContextTracker;
import trackers.DiffCallback;
import trackers.TypedTracker;

import providers.CartItemListType;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import com.shop.pelmetix.data.local.PelmetixDatabase_Impl;

import com.shop.pelmetix.utils.AppStateHolder;

import app.pelmetix.handlers.PollRunnable;

import savedstate.StateProviderCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import components.BlockedPublisher;
import components.ComponentSpec;
import components.DependencyContainer;
import components.DependencySpec;
import components.QualifiedKey;

import checks.NullChecks;

import cursors.CursorUtil;

import database.SqlQuery;

import eventstore.EventStorage;

import events.EventPublisher;

import factories.InstanceFactory;

import guards.SyncGuard;

import inject.InstanceProvider;

import owners.StateOwner;

import registry.Registry;

import scheduler.DefaultTaskScheduler;

import scheduling.TaskScheduler;

import sqlite.SqlStatement;

import suppliers.ValueSupplier;

/**
 * Implements both InstanceFactory, through get(), and DependencyContainer, through the key-checked
 * lookups; which of these works depends on which constructor built the instance.
 */
public final class CartRepository implements InstanceFactory, DependencyContainer {
    /**
     * Holds the database, a copy of the initial state map, the caller's context, the declared
     * direct keys, a list or the preferences, depending on the constructor.
     */
    public final Object first;
    public final Object second;
    /**
     * The only slot that is not final; the StateOwner constructor never assigns it, so it stays
     * null there.
     */
    public Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Stores the slots as given; get() later expects instance providers in slots one, two, four
     * and five and a CartItemListType in slot three.
     */
    public CartRepository(Object first, Object second, Object third, Object fourth, Object fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * The initial map is copied into a new LinkedHashMap, so later puts never change the caller's
     * map; the third and fourth maps hold the per-key observers that putAndNotify updates.
     */
    public CartRepository(Map map) {
        NullChecks.checkParameter(map, "initialState");
        this.first = new LinkedHashMap(map);
        this.second = new LinkedHashMap();
        this.third = new LinkedHashMap();
        this.fourth = new LinkedHashMap();
        this.fifth = new StateProviderCallback(this, 1);
    }

    /**
     * Slots two and three are the cart and cart-item insert adapters used by replaceCarts, and
     * slot four is the CartDao whose statement deleteCart runs.
     */
    public CartRepository(PelmetixDatabase_Impl db) {
        this.first = db;
        this.second = new CartInsertAdapter(db, 0);
        this.third = new CartInsertAdapter(db, 1);
        this.fourth = new CartDao(db, 0);
        this.fifth = new CartDao(db, 1);
    }

    /**
     * The application context is fetched and checked again before each tracker is built; the three
     * TypedTrackers differ only in their index 0, 1 or 2, and slot one keeps the original context
     * rather than the application context.
     */
    public CartRepository(Context context, CancelServiceListener cancelServiceListener) {
        Context applicationContext = context.getApplicationContext();
        NullChecks.checkExpression(applicationContext, "context.applicationContext");
        NullChecks.checkParameter(cancelServiceListener, "taskExecutor");
        TypedTracker firstTracker = new TypedTracker(applicationContext, cancelServiceListener, 0);
        Context applicationContext2 = context.getApplicationContext();
        NullChecks.checkExpression(applicationContext2, "context.applicationContext");
        NullChecks.checkParameter(cancelServiceListener, "taskExecutor");
        TypedTracker secondTracker = new TypedTracker(applicationContext2, cancelServiceListener, 1);
        Context applicationContext3 = context.getApplicationContext();
        NullChecks.checkExpression(applicationContext3, "context.applicationContext");
        String tag = DiffCallback.TAG;
        NullChecks.checkParameter(cancelServiceListener, "taskExecutor");
        ContextTracker contextTracker = new ContextTracker(applicationContext3, cancelServiceListener);
        Context applicationContext4 = context.getApplicationContext();
        NullChecks.checkExpression(applicationContext4, "context.applicationContext");
        NullChecks.checkParameter(cancelServiceListener, "taskExecutor");
        TypedTracker thirdTracker = new TypedTracker(applicationContext4, cancelServiceListener, 2);
        NullChecks.checkParameter(cancelServiceListener, "taskExecutor");
        this.first = context;
        this.second = firstTracker;
        this.third = secondTracker;
        this.fourth = contextTracker;
        this.fifth = thirdTracker;
    }

    public CartRepository(ComponentSpec componentSpec, DependencyContainer container) {
        HashSet directKeys = new HashSet();
        HashSet providerKeys = new HashSet();
        HashSet deferredKeys = new HashSet();
        HashSet directSetKeys = new HashSet();
        HashSet providerSetKeys = new HashSet();
        // Sort the declared dependencies by how they are injected and whether a set is asked for
        for (DependencySpec dependency : (Set<DependencySpec>) componentSpec.dependencies) {
            // Injection 0 means direct and 2 means deferred; any other value is a provider, and
            // type 2 marks a set request. For example, injection 1 with type 2 puts the key into
            // providerSetKeys.
            int injection = dependency.injection;
            boolean direct = injection == 0;
            int type = dependency.type;
            QualifiedKey key = dependency.key;
            if (direct) {
                if (type == 2) {
                    directSetKeys.add(key);
                } else {
                    directKeys.add(key);
                }
            } else if (injection == 2) {
                deferredKeys.add(key);
            } else if (type == 2) {
                providerSetKeys.add(key);
            } else {
                providerKeys.add(key);
            }
        }
        // A component that publishes events gets EventPublisher added to its direct keys, so
        // getInstance(EventPublisher.class) passes the declared-key check.
        if (!componentSpec.publishedEvents.isEmpty()) {
            directKeys.add(QualifiedKey.of(EventPublisher.class));
        }
        // The sets are wrapped read-only, so the declared keys cannot change after construction;
        // slot five is the container that every successful lookup delegates to.
        this.first = Collections.unmodifiableSet(directKeys);
        this.second = Collections.unmodifiableSet(providerKeys);
        Collections.unmodifiableSet(deferredKeys);
        this.third = Collections.unmodifiableSet(directSetKeys);
        this.fourth = Collections.unmodifiableSet(providerSetKeys);
        this.fifth = container;
    }

    /**
     * Slot five wraps a PollRunnable built with this instance and 16; slot three is left
     * unassigned.
     */
    public CartRepository(StateOwner stateOwner) {
        this.first = new ArrayList();
        this.second = new Registry();
        this.fifth = new AppStateHolder(new PollRunnable(this, 16));
        this.fourth = stateOwner;
    }

    /**
     * Slot four is the in-memory queue, which is also the lock restoreQueue takes; slot two is the
     * preference key and slot three the item separator.
     */
    public CartRepository(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        this.fourth = new ArrayDeque();
        this.first = sharedPreferences;
        this.second = "topic_operation_queue";
        this.third = ",";
        this.fifth = scheduledThreadPoolExecutor;
    }

    /**
     * The two lists are parallel: carts.get(n) pairs with cartItems.get(n), so cartItems must be
     * at least as long as carts or get throws. Each insert commits in its own transaction, so a
     * failure midway leaves the delete and the earlier inserts in place.
     */
    public static void replaceCarts(CartRepository cartRepository, int id, ArrayList carts, ArrayList cartItems) {
        cartRepository.deleteCart(id);
        int index = 0;
        while (index < carts.size()) {
            CartCacheEntry cartCacheEntry = (CartCacheEntry) carts.get(index);
            PelmetixDatabase_Impl pelmetixDatabase_Impl = (PelmetixDatabase_Impl) cartRepository.first;
            pelmetixDatabase_Impl.assertNotMainThread();
            pelmetixDatabase_Impl.beginTransaction();
            try {
                ((CartInsertAdapter) cartRepository.second).insert(cartCacheEntry);
                pelmetixDatabase_Impl.setTransactionSuccessful();
            } finally {
                pelmetixDatabase_Impl.endTransaction();
            }
            List<CartItemEntity> list = (List<CartItemEntity>) cartItems.get(index);
            // A null entry means the cart has no items to insert.
            if (list != null) {
                for (CartItemEntity cartItemEntity : list) {
                    // Each item is pointed at the id its cart holds after the insert, whatever
                    // cartId the caller gave it.
                    cartItemEntity.cartId = cartCacheEntry.id;
                    pelmetixDatabase_Impl.assertNotMainThread();
                    pelmetixDatabase_Impl.beginTransaction();
                    try {
                        ((CartInsertAdapter) cartRepository.third).insert(cartItemEntity);
                        pelmetixDatabase_Impl.setTransactionSuccessful();
                    } finally {
                        pelmetixDatabase_Impl.endTransaction();
                    }
                }
            }
            index++;
        }
    }

    // Rebuilds the queue from the separator-joined string kept in the preferences
    public static CartRepository restoreQueue(SharedPreferences sharedPreferences, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor) {
        CartRepository cartRepository = new CartRepository(sharedPreferences, scheduledThreadPoolExecutor);
        // The deque is cleared and refilled under its own lock, so other code that synchronizes on
        // it never sees a half-built queue.
        synchronized (cartRepository.fourth) {
            ((ArrayDeque) cartRepository.fourth).clear();
            String string = ((SharedPreferences) cartRepository.first).getString((String) cartRepository.second, "");
            // A stored string without the separator is ignored. For example, "a,b," splits with
            // limit -1 into "a", "b" and "", and the empty piece is skipped, giving [a, b]; a
            // stored "a" alone restores nothing.
            if (!TextUtils.isEmpty(string) && string.contains((String) cartRepository.third)) {
                String[] array = string.split((String) cartRepository.third, -1);
                if (array.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }
                for (String item : array) {
                    if (!TextUtils.isEmpty(item)) {
                        ((ArrayDeque) cartRepository.fourth).add(item);
                    }
                }
            }
        }
        return cartRepository;
    }

    @Override
    public Object getInstance(Class cls) {
        Object result;
        QualifiedKey key = QualifiedKey.of(cls);
        if (((Set) this.first).contains(key)) {
            Object instance = ((DependencyContainer) this.fifth).getInstance(cls);
            if (!cls.equals(EventPublisher.class)) {
                return instance;
            }
            EventPublisher publisher = (EventPublisher) instance;
            result = new BlockedPublisher();
        } else {
            // An undeclared class fails here without reaching the wrapped container.
            throw new MissingDependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{cls}));
        }
        return result;
    }

    @Override
    public Object resolve(QualifiedKey key) {
        if (((Set) this.first).contains(key)) {
            return ((DependencyContainer) this.fifth).resolve(key);
        }
        throw new MissingDependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{key}));
    }

    @Override
    public ValueSupplier getProvider(QualifiedKey key) {
        if (((Set) this.second).contains(key)) {
            return ((DependencyContainer) this.fifth).getProvider(key);
        }
        throw new MissingDependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{"Provider<" + key + ">"}));
    }

    @Override
    public Set getAll(QualifiedKey key) {
        if (((Set) this.third).contains(key)) {
            return ((DependencyContainer) this.fifth).getAll(key);
        }
        throw new MissingDependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{"Set<" + key + ">"}));
    }

    @Override
    public ValueSupplier getClassProvider(Class cls) {
        return getProvider(QualifiedKey.of(cls));
    }

    @Override
    public ValueSupplier getAllProvider(QualifiedKey key) {
        if (((Set) this.fourth).contains(key)) {
            return ((DependencyContainer) this.fifth).getAllProvider(key);
        }
        throw new MissingDependencyException(String.format("Attempting to request an undeclared dependency %s.", new Object[]{"Provider<Set<" + key + ">>"}));
    }

    @Override
    public Object get() {
        Executor executor = (Executor) ((InstanceProvider) this.first).get();
        BackendSource backendSource = (BackendSource) ((InstanceProvider) this.second).get();
        TaskScheduler taskScheduler = (TaskScheduler) ((CartItemListType) this.third).get();
        EventStorage eventStorage = (EventStorage) ((InstanceProvider) this.fourth).get();
        SyncGuard syncGuard = (SyncGuard) ((InstanceProvider) this.fifth).get();
        return new DefaultTaskScheduler(executor, backendSource, taskScheduler, eventStorage, syncGuard);
    }

    /**
     * The statement comes from slot four with its first parameter bound to the id. It is released
     * in the outer finally, so it goes back to the DAO even when beginTransaction or execute
     * throws.
     */
    public void deleteCart(int i) {
        final PelmetixDatabase_Impl pelmetixDatabase_Impl = (PelmetixDatabase_Impl) this.first;
        pelmetixDatabase_Impl.assertNotMainThread();
        final SharedStatement cartDao = (CartDao) this.fourth;
        final SqlStatement statement = cartDao.acquire();
        statement.bind(1, i);
        try {
            pelmetixDatabase_Impl.beginTransaction();
            try {
                statement.execute();
                pelmetixDatabase_Impl.setTransactionSuccessful();
            } finally {
                pelmetixDatabase_Impl.endTransaction();
            }
        } finally {
            cartDao.release(statement);
        }
    }

    public ArrayList getCartItems(int i) {
        // The query has one parameter, the cart id, bound at position 1.
        final SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM cart_items WHERE cartId = ?");
        query.bind(1, i);
        final PelmetixDatabase_Impl pelmetixDatabase_Impl = (PelmetixDatabase_Impl) this.first;
        pelmetixDatabase_Impl.assertNotMainThread();
        final Cursor cursor = pelmetixDatabase_Impl.query(query, null);
        try {
            // Column indexes are looked up once before the loop, so each row is read by position.
            final int rowIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rowId");
            final int cartIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cartId");
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
            final int productNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
            final int productImageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productImage");
            final int productUnitIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productUnit");
            final int quantityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quantity");
            final int priceAtAddIndex = CursorUtil.getColumnIndexOrThrow(cursor, "priceAtAdd");
            final int totalPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalPrice");
            final int maxPerOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "maxPerOrder");
            final int stockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stock");
            final int variantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "variantId");
            final int variantNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "variantName");
            final int variantSkuIndex = CursorUtil.getColumnIndexOrThrow(cursor, "variantSku");
            // The list is sized from the cursor's row count, so adding rows never grows it.
            final ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final CartItemEntity cartItemEntity = new CartItemEntity();
                cartItemEntity.rowId = cursor.getInt(rowIdIndex);
                cartItemEntity.cartId = cursor.getInt(cartIdIndex);
                cartItemEntity.id = cursor.getInt(idIndex);
                cartItemEntity.productId = cursor.getInt(productIdIndex);
                cartItemEntity.productName = cursor.getString(productNameIndex);
                cartItemEntity.productImage = cursor.getString(productImageIndex);
                cartItemEntity.productUnit = cursor.getString(productUnitIndex);
                cartItemEntity.quantity = cursor.getInt(quantityIndex);
                cartItemEntity.priceAtAdd = cursor.getInt(priceAtAddIndex);
                cartItemEntity.totalPrice = cursor.getInt(totalPriceIndex);
                cartItemEntity.maxPerOrder = cursor.getInt(maxPerOrderIndex);
                cartItemEntity.stock = cursor.getInt(stockIndex);
                // variantId is the one nullable column read here; it is checked with isNull so a
                // NULL stays null instead of being read as an int.
                if (cursor.isNull(variantIdIndex)) {
                    cartItemEntity.variantId = null;
                } else {
                    cartItemEntity.variantId = Integer.valueOf(cursor.getInt(variantIdIndex));
                }
                cartItemEntity.variantName = cursor.getString(variantNameIndex);
                cartItemEntity.variantSku = cursor.getString(variantSkuIndex);
                arrayList.add(cartItemEntity);
            }
            final ArrayList arrayList2 = arrayList;
            // The cursor and query are released on both the normal and the failing path; the catch
            // releases them and then rethrows the original error.
            cursor.close();
            query.release();
            return arrayList2;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    public ArrayList getCarts(int i) {
        // Returns every cached cart row for the given user id, built the same way as getCartItems.
        final SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM carts WHERE userId = ?");
        query.bind(1, i);
        final PelmetixDatabase_Impl pelmetixDatabase_Impl = (PelmetixDatabase_Impl) this.first;
        pelmetixDatabase_Impl.assertNotMainThread();
        final Cursor cursor = pelmetixDatabase_Impl.query(query, null);
        try {
            final int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            int storeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeId");
            int storeNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
            int storeLogoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeLogo");
            int storeDeliveryFeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeDeliveryFee");
            int subtotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subtotal");
            int deliveryFeeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliveryFee");
            int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
            int itemCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "itemCount");
            int lastSyncedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastSyncedAt");
            final ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                final CartCacheEntry cartCacheEntry = new CartCacheEntry();
                cartCacheEntry.id = cursor.getInt(idIndex);
                cartCacheEntry.userId = cursor.getInt(userIdIndex);
                cartCacheEntry.storeId = cursor.getInt(storeIdIndex);
                cartCacheEntry.storeName = cursor.getString(storeNameIndex);
                cartCacheEntry.storeLogo = cursor.getString(storeLogoIndex);
                cartCacheEntry.storeDeliveryFee = cursor.getInt(storeDeliveryFeeIndex);
                cartCacheEntry.subtotal = cursor.getInt(subtotalIndex);
                cartCacheEntry.deliveryFee = cursor.getInt(deliveryFeeIndex);
                cartCacheEntry.total = cursor.getInt(totalIndex);
                cartCacheEntry.itemCount = cursor.getInt(itemCountIndex);
                // lastSyncedAt is the only column read as a long; the other numeric columns are
                // read as ints.
                cartCacheEntry.lastSyncedAt = cursor.getLong(lastSyncedAtIndex);
                arrayList.add(cartCacheEntry);
            }
            final ArrayList list = arrayList;
            // As in getCartItems, the cursor and query are released on both the success and the
            // failure path.
            cursor.close();
            query.release();
            return list;
        } catch (Throwable th) {
            cursor.close();
            query.release();
            throw th;
        }
    }

    /**
     * The value is stored in the state map before any observer is updated, so an observer that
     * reads the map sees the new value. A key with no observers is only stored; when both
     * observers exist, the one in slot three is set before the one in slot four.
     */
    public void putAndNotify(Object object, String key) {
        NullChecks.checkParameter(key, "key");
        ((LinkedHashMap) this.first).put(key, object);
        final StateValue stateValue = (StateValue) ((LinkedHashMap) this.third).get(key);
        if (stateValue != null) {
            ((MutableStateValue) stateValue).setValue(object);
        }
        final StateValue flowValue = (StateValue) ((LinkedHashMap) this.fourth).get(key);
        if (flowValue != null) {
            ((MutableStateValue) flowValue).setValue(object);
        }
    }
}
