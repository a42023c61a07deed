package com.bumptech.glide.load.data;

// Stands in for Glide's DataFetcher under the shrunk build's name.
public interface d_2 extends DataFetcher {
}
