package com.bumptech.glide;

import android.content.res.AssetManager;

// Plain stand-in for Glide's asset fetcher factory under the shrunk build's name; createAssetFetcher
// builds the fetcher for an asset path.
public interface b_2 {

    com.bumptech.glide.load.data.d_2 createAssetFetcher(AssetManager assetManager, String path);
}
