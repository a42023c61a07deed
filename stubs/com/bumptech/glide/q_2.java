package com.bumptech.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;


// Stands in for com.bumptech.glide.RequestBuilder (with its BaseRequestOptions) under the shrunk
// build's name: it carries the real request builder on. s is override, t placeholder, j error,
// c centerCrop, e circleCrop, W dontAnimate, T load, O and P into.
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
