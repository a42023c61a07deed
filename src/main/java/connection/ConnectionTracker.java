/*
 * Binds and unbinds Android services through one process-wide instance, and records each
 * ServiceConnection it binds so that unbinding can use the recorded object. Binding first refuses
 * an explicit target whose package is marked stopped, then records the connection and binds, and
 * it drops the record when the bind does not succeed. GuardedConnection instances are never
 * recorded. Exceptions from binding propagate, while the listed exceptions from unbinding are
 * swallowed.
 */
package connection;

import common.GuardedConnection;
import common.Preconditions;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import wrappers.PackageUtils;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ConnectionTracker {
  public static final Object LOCK = new Object();
  public static volatile ConnectionTracker instance;
  /**
   * Maps each tracked connection to itself. A key stays here from a successful bind until the
   * matching unbind.
   */
  public final ConcurrentHashMap<ServiceConnection, ServiceConnection> serviceConnections =
      new ConcurrentHashMap<>();

  public static ConnectionTracker getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }

    ConnectionTracker localInstance = instance;
    Preconditions.checkNotNull(localInstance);
    return localInstance;
  }

  public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int bindFlags) {
    // The caller's class name serves only as a label in the duplicate-binding warning, and no
    // executor is passed.
    return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, bindFlags, null);
  }

  public final void unbindService(Context context, ServiceConnection serviceConnection) {
    // Guarded connections and connections that were never recorded are unbound directly. An
    // IllegalArgument, IllegalState or NoSuchElement exception from that unbind is ignored.
    if (serviceConnection instanceof GuardedConnection || !serviceConnections.containsKey(serviceConnection)) {
      try {
        context.unbindService(serviceConnection);
        return;
      } catch (IllegalArgumentException
        | IllegalStateException
        | NoSuchElementException e) {
        return;
      }
    }
    try {
      // Unbinds the recorded instance, which may be a different object equal to the argument. The
      // finally block removes the record whether or not the unbind throws.
      context.unbindService(serviceConnections.get(serviceConnection));
    } catch (IllegalArgumentException
        | IllegalStateException
        | NoSuchElementException e) {

    } finally {
      serviceConnections.remove(serviceConnection);
    }
  }

  public final boolean bindServiceInternal(Context context, String instance, Intent intent, ServiceConnection connection, int flags, Executor onBoundExecutor) {
    ComponentName component = intent.getComponent();
    if (component != null) {
      String packageName = component.getPackageName();
      // The result is unused; every package is checked for the stopped flag
      "com.google.android.gms".equals(packageName);
      try {
        // If the target package has FLAG_STOPPED set, the bind is refused with false. A package
        // that cannot be found is ignored, and binding goes ahead.
        if ((PackageUtils.get(context).getPackageInfo(0, packageName).flags & ApplicationInfo.FLAG_STOPPED) != 0) {
          Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
          return false;
        }
      } catch (PackageManager.NameNotFoundException unused) {
      }
    }
    if (!(connection instanceof GuardedConnection)) {
      ServiceConnection existing = serviceConnections.putIfAbsent(connection, connection);
      // putIfAbsent returns the earlier value. It differs from connection only when an equal but
      // distinct connection was already recorded; that earlier one stays in the map and a warning
      // is logged.
      if (existing != null && connection != existing) {
        Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, instance, intent.getAction()));
      }
      Executor executor = null;
      if (onBoundExecutor != null) {
        executor = onBoundExecutor;
      }
      boolean z = false;
      try {
        // The executor overload of bindService exists only from API 29, so the plain overload is
        // used otherwise.
        if (Build.VERSION.SDK_INT >= 29 && executor != null) {
          z = context.bindService(intent, flags, executor, connection);
        } else {
          z = Build.VERSION.SDK_INT >= 29 ? context.bindService(intent, connection, flags) : context.bindService(intent, connection, flags);
        }
        return z;
      } finally {
        // z stays false if bindService throws, so a failed bind and a throwing bind both remove
        // the record. remove(key, value) removes it only while it still maps to this connection,
        // so an earlier equal connection stays in place.
        if (!z) {
          serviceConnections.remove(connection, connection);
        }
      }
    }
    // Guarded connections are bound without being recorded.
    Executor executor = null;
    if (onBoundExecutor != null) {
      executor = onBoundExecutor;
    }
    if (Build.VERSION.SDK_INT >= 29 && executor != null) {
      return context.bindService(intent, flags, executor, connection);
    }

    return context.bindService(intent, connection, flags);
  }
}
