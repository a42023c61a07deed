/*
 * Declares an empty abstract class that only inherits from h.
 */
package app.shop.dispatch;

public abstract class GlideEncoderBase extends com.bumptech.glide.h {
}
