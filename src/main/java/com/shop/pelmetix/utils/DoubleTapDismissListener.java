/*
 * Handles taps and drags on one zoomable page. A double tap toggles between the fitted view and
 * 2.5x zoom, a drag pans only while zoomed, and a single tap closes the dialog only when not
 * zoomed. The zoom state lives in the shared ZoomableImageHolder.
 */
package com.shop.pelmetix.utils;

import android.app.Dialog;
import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public final class DoubleTapDismissListener extends GestureDetector.SimpleOnGestureListener {

    public final ZoomableImageHolder holder;
    public final Dialog dialog;

    public DoubleTapDismissListener(ZoomableImageHolder holder, Dialog dialog) {
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        ImageView imgView = holder.imageView;
        Matrix matrix = holder.imageMatrix;

        // The 1.01 threshold tolerates float drift around a scale of 1.
        if (holder.currentScale > 1.01f) {
            holder.currentScale = 1f;
            imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            matrix.reset();
            if (holder.parentRecycler != null) {
                holder.parentRecycler.requestDisallowInterceptTouchEvent(false);
            }
        } else {
            float x = e.getX();
            float y = e.getY();
            float targetScale = 2.5f;
            // Starts from the fitted, centred matrix, so the 2.5x zoom about the tap point has a
            // known base.
            GeneralUtils.centerImageMatrix(imgView, matrix);
            matrix.postScale(targetScale, targetScale, x, y);
            imgView.setImageMatrix(matrix);
            holder.currentScale = targetScale;
            if (holder.parentRecycler != null) {
                holder.parentRecycler.requestDisallowInterceptTouchEvent(true);
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (holder.currentScale > 1.01f) {
            // Scroll distances are the old position minus the new one, hence the negation.
            holder.imageMatrix.postTranslate(-distanceX, -distanceY);
            holder.imageView.setImageMatrix(holder.imageMatrix);
            return true;
        }
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // GestureDetector confirms a single tap only after the double-tap window passes, so a
        // double tap never dismisses.
        if (holder.currentScale <= 1.01f) {
            dialog.dismiss();
        }
        return true;
    }
}
