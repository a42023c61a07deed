package common;

import android.content.ServiceConnection;

// Plain stand-in for Play services' internal guarded service connection, which ConnectionTracker
// binds and unbinds without tracking.
public interface GuardedConnection extends ServiceConnection {
}
