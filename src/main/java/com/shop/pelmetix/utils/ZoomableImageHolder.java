/*
 * Holds the zoom state for one pager page: the image view, its own matrix and current scale, plus
 * the detectors and the parent RecyclerView, which stay null until binding fills them.
 */
package com.shop.pelmetix.utils;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ZoomableImageHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;
    public final Matrix imageMatrix;

    /**
     * Sized for the nine values of a Matrix.
     */
    public final float[] matrixValues;
    public float currentScale;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    public RecyclerView parentRecycler;

    public ZoomableImageHolder(FrameLayout container, ImageView imageView) {
        super(container);
        this.imageMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.currentScale = 1f;
        this.imageView = imageView;
    }
}
