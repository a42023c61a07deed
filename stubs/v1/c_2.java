package v1;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

// Stands in for com.bumptech.glide.request.target.CustomTarget under the shrunk build's name: i is
// onResourceReady (the loaded resource) and h onLoadCleared, which the real target hands on to.
public abstract class c_2 extends CustomTarget<Object> {

    public c_2() {
    }

    public abstract void i(Object resource);

    public abstract void h(Drawable placeholder);

    @Override
    public final void onResourceReady(Object resource, Transition<? super Object> transition) {
        i(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        h(placeholder);
    }
}
