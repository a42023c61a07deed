/*
 * Declares an empty abstract subclass of h that others can extend.
 */
package app.shop.dispatch;

public abstract class GlideImageTarget extends com.bumptech.glide.h {
}
