package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;


// Stands in for com.bumptech.glide.RequestBuilder (with its BaseRequestOptions) under the shrunk
// build's name: it carries the real request builder on. s is override, t placeholder, j error,
// c centerCrop, d centerInside, e circleCrop, k fitCenter, h diskCacheStrategy, B
// skipMemoryCache, W dontAnimate, S and T load, O and P into.
public class q_2 {

    public RequestBuilder builder;

    public q_2(RequestBuilder builder) {
        this.builder = builder;
    }

    public final q_2 s(int width, int height) {
        builder = (RequestBuilder) builder.override(width, height);
        return this;
    }

    public final q_2 t(int placeholderId) {
        builder = (RequestBuilder) builder.placeholder(placeholderId);
        return this;
    }

    public final q_2 j(int errorId) {
        builder = (RequestBuilder) builder.error(errorId);
        return this;
    }

    public final q_2 c() {
        builder = (RequestBuilder) builder.centerCrop();
        return this;
    }

    public final q_2 d() {
        builder = (RequestBuilder) builder.centerInside();
        return this;
    }

    public final q_2 k() {
        builder = (RequestBuilder) builder.fitCenter();
        return this;
    }

    public final q_2 h(DiskCacheStrategy strategy) {
        builder = (RequestBuilder) builder.diskCacheStrategy(strategy);
        return this;
    }

    public final q_2 B(boolean skip) {
        builder = (RequestBuilder) builder.skipMemoryCache(skip);
        return this;
    }

    public final q_2 S(int resourceId) {
        builder = builder.load(Integer.valueOf(resourceId));
        return this;
    }

    public final q_2 e() {
        builder = (RequestBuilder) builder.circleCrop();
        return this;
    }

    public final q_2 W() {
        builder = (RequestBuilder) builder.dontAnimate();
        return this;
    }

    public final q_2 T(Object model) {
        builder = builder.load(model);
        return this;
    }

    public final void O(ImageView view) {
        builder.into(view);
    }

    public final void P(Object target, q_2 options) {
        ((RequestBuilder) builder.apply(options.builder)).into((Target) target);
    }
}
