package modelloader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.DataFetcher;

// Plain stand-in for Glide's AssetUriLoader.AssetFetcherFactory, an internal that only
// TaggedCallback's merged loader branches implement.
public interface AssetFetcherProvider {

    DataFetcher createAssetFetcher(AssetManager assetManager, String path);
}
