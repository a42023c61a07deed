package com.bumptech.glide;

import android.content.res.AssetManager;

// Plain stand-in for Glide's asset fetcher factory under the shrunk build's name; createFetcher
// builds the fetcher for an asset path.
public interface b_2 {

    com.bumptech.glide.load.data.d_2 createFetcher(AssetManager assetManager, String path);
}
