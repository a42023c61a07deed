package com.bumptech.glide;

// Stands in for an abstract Glide base class under the shrunk build's name. The code only extends
// it with empty marker classes (app.shop.dispatch.Glide*), so it carries nothing.
public abstract class h {
}
