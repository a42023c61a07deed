/*
 * Declares an empty abstract subclass of h for other classes to extend.
 */
package app.shop.dispatch;

public abstract class GlideCustomTarget extends com.bumptech.glide.h {
}
