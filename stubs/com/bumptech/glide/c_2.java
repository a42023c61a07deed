package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

// Stands in for com.bumptech.glide.Glide under the shrunk build's name: b is getRetriever, d
// with(Context), e with(Fragment). The retriever and request manager it hands out are the small
// wrappers below around the real ones.
public class c_2 {

    public final Glide glide;

    public c_2(Glide glide) {
        this.glide = glide;
    }

    public static Retriever b(Context context) {
        return new Retriever(context);
    }

    public static Manager d(Context context) {
        return new Manager(Glide.with(context));
    }

    public static Manager e(Fragment fragment) {
        return new Manager(Glide.with(fragment));
    }

    /** com.bumptech.glide.manager.RequestManagerRetriever: b and c are get. */
    public static final class Retriever {
        public final Context context;

        public Retriever(Context context) {
            this.context = context;
        }

        public final Manager b(Context context) {
            return new Manager(Glide.with(context));
        }

        public final Manager c(Activity activity) {
            if (activity instanceof FragmentActivity) {
                return new Manager(Glide.with((FragmentActivity) activity));
            }
            return new Manager(Glide.with(activity.getApplicationContext()));
        }
    }

    /** com.bumptech.glide.RequestManager: u and t are load, o asFile, p asDrawable, q clear. */
    public static final class Manager {
        public final RequestManager manager;

        public Manager(RequestManager manager) {
            this.manager = manager;
        }

        public final q_2 u(String url) {
            return new q_2(manager.load(url));
        }

        public final q_2 t(Uri uri) {
            return new q_2(manager.load(uri));
        }

        public final q_2 o() {
            return new q_2(manager.asFile());
        }

        public final q_2 p() {
            return new q_2(manager.asDrawable());
        }

        public final void q(View view) {
            manager.clear(view);
        }
    }
}
