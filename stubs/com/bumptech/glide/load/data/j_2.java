package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

// Stands in for the shrunk build's merged Glide asset path fetcher: it hands on to the real
// fetcher the type picks (0 the stream fetcher, any other the file descriptor fetcher).
public final class j_2 implements d_2 {

    public final DataFetcher fetcher;

    public j_2(AssetManager assetManager, String path, int type) {
        fetcher = type == 0 ? new StreamAssetPathFetcher(assetManager, path)
                : new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
        fetcher.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        fetcher.cleanup();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @Override
    public Class getDataClass() {
        return fetcher.getDataClass();
    }

    @Override
    public DataSource getDataSource() {
        return fetcher.getDataSource();
    }
}
