package modelloader;

import android.content.res.AssetManager;

// Plain stand-in for Glide's AssetUriLoader: assets are read through the factory's fetchers.
public class AssetLoader implements Loader {

    public final int type;
    public final AssetManager assetManager;
    public final AssetFetcherProvider factory;

    public AssetLoader(int type, AssetManager assetManager, AssetFetcherProvider factory) {
        this.type = type;
        this.assetManager = assetManager;
        this.factory = factory;
    }
}
