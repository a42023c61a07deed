package loaderimpl;

import loader.Loader;

// Plain stand-in for a Glide model loader built by a factory under the name the code uses.
public final class LoaderImpl implements Loader {

    public final Object factory;

    public LoaderImpl(Object factory) {
        this.factory = factory;
    }
}
