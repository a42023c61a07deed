package requests;

import callbacks.ILocationCallback;

// Plain stand-in for Play services location's current-location request; it holds the callback
// it was made for.
public final class CurrentLocationRequest {

    public final ILocationCallback callback;

    public CurrentLocationRequest(ILocationCallback callback) {
        this.callback = callback;
    }
}
