/*
 * Feeds a full-screen image viewer in which each page is a black FrameLayout holding a
 * match-parent ImageView, wrapped in a ZoomableImageHolder. Binding resets the holder's zoom,
 * creates its scale and gesture detectors once, and routes the view's touches through
 * TouchDispatcher mode 0. The dialog is passed on so that a single tap can dismiss it.
 */
package com.shop.pelmetix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * A raw list; each entry is cast to String when bound.
     */
    public final ArrayList imageUrls;
    public final Dialog dialog;

    public ImagePagerAdapter(Activity activity, ArrayList imageUrls, Dialog dialog) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(activity);
        // -1 is MATCH_PARENT for both width and height.
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        container.setBackgroundColor(Color.BLACK);

        ImageView imgView = new ImageView(activity);
        imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imgView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));

        container.addView(imgView);

        return new ZoomableImageHolder(container, imgView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZoomableImageHolder zoomHolder = (ZoomableImageHolder) holder;
        String url = (String) imageUrls.get(position);

        // Holders are recycled, so zoom, scale type and matrix are reset; otherwise one page's
        // zoom would carry over to another.
        zoomHolder.currentScale = 1f;
        zoomHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        zoomHolder.imageMatrix.reset();

        com.bumptech.glide.c_2.d(activity).u(url).s(1600, 1600).k().h(e1.l_2.b).B(false).O(zoomHolder.imageView);

        // Captured lazily, because the item view may not be attached at bind time; later binds
        // retry while it is still null.
        if (zoomHolder.parentRecycler == null && zoomHolder.itemView.getParent() instanceof RecyclerView) {
            zoomHolder.parentRecycler = (RecyclerView) zoomHolder.itemView.getParent();
        }

        // The detectors are created once per holder and reused across binds.
        if (zoomHolder.scaleDetector == null) {
            zoomHolder.scaleDetector = new ScaleGestureDetector(activity, new gestures.ScaleListener(zoomHolder, 1));
        }
        if (zoomHolder.gestureDetector == null) {
            zoomHolder.gestureDetector = new GestureDetector(activity, new DoubleTapDismissListener(zoomHolder, dialog));
        }

        zoomHolder.imageView.setOnTouchListener(new TouchDispatcher(zoomHolder, 0));
    }
}
