/*
 * Declares an empty abstract subclass of h, adding no members of its own.
 */
package app.shop.dispatch;

public abstract class GlideDecoderBase extends com.bumptech.glide.h {
}
