package com.bumptech.glide;

// Stands in for com.bumptech.glide.GlideContext under the shrunk build's name: it holds the real
// context.
public final class j_2 {

    public final GlideContext context;

    public j_2(GlideContext context) {
        this.context = context;
    }
}
