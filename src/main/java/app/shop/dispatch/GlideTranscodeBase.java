/*
 * Declares an empty abstract class that inherits everything from h.
 */
package app.shop.dispatch;

public abstract class GlideTranscodeBase extends com.bumptech.glide.h {
}
