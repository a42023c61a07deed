/*
 * Declares an empty abstract subclass of h for use as a base.
 */
package app.shop.dispatch;

public abstract class GlideRequestOptions extends com.bumptech.glide.h {
}
