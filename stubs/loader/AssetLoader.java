package loader;

import android.content.res.AssetManager;

// Plain stand-in for Glide's asset model loader under the name the code uses (an int type, the
// asset manager and the fetcher factory).
public final class AssetLoader implements Loader {

    public final int type;
    public final AssetManager assetManager;
    public final Object factory;

    public AssetLoader(int type, AssetManager assetManager, Object factory) {
        this.type = type;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
