package app.providers;

// Plain stand-in for Firebase's deferred provider, which the shrunk build named so: value is the
// provided value (UNSET until provide runs), listener the one waiting for it.
public class LazyProvider {

    public static final Object UNSET = new Object();

    public volatile Object value = UNSET;
    public app.callbacks.LogoutCompleteListener listener;
}
