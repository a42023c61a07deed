/*
 * Runs one of several startup and logout chores chosen by type, each using only the stored
 * Context. Types 0 and 1 compute the app's signature hashes and write them to the log, and type 0
 * then starts SMS listening. Type 2 empties the cached cart table inside a database transaction.
 * Type 3 syncs stored app locales with the platform on Android 13 and later. Type 4 queues type 5
 * on a background thread, and type 5 hands the context to r0.d_2.t. Type 2 must not run on the
 * main thread.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import com.shop.pelmetix.activities.LoginActivity;
import com.shop.pelmetix.activities.SplashActivity;
import com.shop.pelmetix.data.local.PelmetixDatabase;
import com.shop.pelmetix.data.local.PelmetixDatabase_Impl;
import com.shop.pelmetix.utils.AppSignatureHelper;
import com.shop.pelmetix.utils.SmsRetrieverHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cart.CartDao;
import app.cart.CartRepository;

public final class StartupTask implements Runnable {
    /**
     * Selects the case in run; any value other than 0 to 4 falls to the default branch.
     */
    public final int type;
    public final Context context;

    public StartupTask(Context context2, int i) {
        this.type = i;
        this.context = context2;
    }

    @Override
    public final void run() {
        Context context = this.context;
        switch (this.type) {
            case 0:
                int loginFlags = LoginActivity.INITIAL_STATE;
                try {
                    ArrayList hashes = new AppSignatureHelper(context).getAppSignatures();
                    // An empty list only adds a warning; the loop and the listening call that
                    // follow still run.
                    if (hashes.isEmpty()) {
                        Log.w("APP_HASH", "No app hash found — signingInfo may be null. Make sure the APK is signed (not unsigned).");
                    }
                    for (Object hash : hashes) {
                        Log.w("APP_HASH", "App Hash: " + (String) hash);
                    }
                    Log.w("APP_HASH", "Put the above hash at the END of your OTP SMS pattern in ippanel.");
                    Log.w("APP_HASH", "Note: debug and release builds have different hashes (different signing certs).");
                    // Listening starts only when the hashes were computed without an exception;
                    // any failure skips it and just logs the message.
                    SmsRetrieverHelper.startListening(context);
                    return;
                } catch (Exception e) {
                    Log.w("APP_HASH", "Failed to compute app hash: " + e.getMessage());
                    return;
                }
            case 1:
                int splashMode = SplashActivity.MODE_DEFAULT;
                try {
                    ArrayList hashes = new AppSignatureHelper(context).getAppSignatures();
                    if (hashes.isEmpty()) {
                        Log.w("APP_HASH", "No app hash found — signingInfo may be null. Make sure the APK is signed (not unsigned).");
                    }
                    for (Object hash : hashes) {
                        Log.w("APP_HASH", "App Hash: " + (String) hash);
                    }
                    Log.w("APP_HASH", "Put the above hash at the END of your OTP SMS pattern in ippanel.");
                    // The sample line uses the first hash, or a placeholder when none was found.
                    Log.w("APP_HASH", "Example SMS: <#> کد تأیید: 123456\\n\\n" + (hashes.isEmpty() ? "HASH" : (String) hashes.get(0)));
                    return;
                } catch (Exception e2) {
                    Log.w("APP_HASH", "Failed to compute app hash: " + e2.getMessage());
                    return;
                }
            case 2:
                // Clears the cached cart inside a transaction
                try {
                    CartRepository repository = PelmetixDatabase.getDatabase(context).cartDao();
                    PelmetixDatabase_Impl database = (PelmetixDatabase_Impl) repository.first;
                    // This throws when called on the main thread, and the catch below then logs it
                    // as a failed clear.
                    database.assertNotMainThread();
                    CartDao clearStatement = (CartDao) repository.fifth;
                    // The statement is acquired before the transaction and released in the outer
                    // finally, so it is returned even when execute or the transaction fails.
                    sqlite.SqlStatement statement = clearStatement.acquire();
                    try {
                        database.beginTransaction();
                        try {
                            statement.execute();
                            database.setTransactionSuccessful();
                        } finally {
                            // The transaction commits only if setTransactionSuccessful ran, so an
                            // exception from execute rolls the delete back.
                            database.endTransaction();
                        }
                    } finally {
                        clearStatement.release(statement);
                    }
                } catch (Exception e3) {
                    // Failures are logged, not rethrown, so the caller of run never sees a failed
                    // clear.
                    Log.e("PelmetixDatabase", "Failed to clear cart cache on logout", e3);
                }
                return;
            case 3: {
                // Hands the stored app locales to the framework once on Android 13+
                int sdk = Build.VERSION.SDK_INT;
                // Below API 33 nothing is synced, but the flag at the end of this case is still
                // set.
                if (sdk >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The enabled state of this component acts as a done marker: once it is
                    // enabled below, later runs skip the sync.
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        M.f_2 locales;
                        if (sdk >= 33) {
                            s.f_2 delegates = g.n_2.v;
                            delegates.getClass();
                            s.a_2 delegateIterator = new s.a_2(delegates);
                            Object localeManager = null;
                            // The loop walks the WeakReference entries of g.n_2.v. It skips
                            // entries that are cleared or have a null context, and asks the first
                            // usable context for the "locale" system service.
                            while (delegateIterator.hasNext()) {
                                g.n_2 delegate = (g.n_2) ((WeakReference) delegateIterator.next()).get();
                                if (delegate == null) {
                                    continue;
                                }
                                Context delegateContext = ((g.z_2) delegate).z;
                                if (delegateContext == null) {
                                    continue;
                                }
                                localeManager = delegateContext.getSystemService("locale");
                                break;
                            }
                            if (localeManager != null) {
                                LocaleList localeList = g.l_2.a(localeManager);
                                locales = new M.f_2(new M.g_2(localeList));
                            } else {
                                locales = M.f_2.b;
                            }
                        } else {
                            locales = g.n_2.r;
                            if (locales == null) {
                                locales = M.f_2.b;
                            }
                        }
                        // Stored locales are pushed to the platform only when the list read above
                        // is empty, so locales already set there are not overwritten.
                        if (locales.a.a.isEmpty()) {
                            String storedLocales = E.d_2.e(context);
                            Object systemLocaleManager = context.getSystemService("locale");
                            if (systemLocaleManager != null) {
                                g.l_2.b(systemLocaleManager, g.k_2.a(storedLocales));
                            }
                        }
                        // Flags value 1 is DONT_KILL_APP, so enabling the marker component does
                        // not stop the running app.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every run of this case, whatever the SDK level or marker state.
                g.n_2.u = true;
                return;
            }
            case 4:
                // The executor has no core threads, at most one thread and an unbounded queue, so
                // the type 5 task runs on a background thread, not on the caller's.
                new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()).execute(new StartupTask(context, 5));
                return;
            default:
                r0.d_2.t(context, new o.a_2(1), r0.d_2.a, false);
                return;
        }
    }
}
