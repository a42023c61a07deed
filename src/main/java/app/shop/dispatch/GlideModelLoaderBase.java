/*
 * Declares an empty abstract class extending h, with no added members.
 */
package app.shop.dispatch;

public abstract class GlideModelLoaderBase extends com.bumptech.glide.h {
}
