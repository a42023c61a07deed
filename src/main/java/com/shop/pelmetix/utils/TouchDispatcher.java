/*
 * One touch listener whose behaviour depends on mode: 0 drives a zoomable image page, and any
 * other value debounces taps for a TapDebouncer target.
 */
package com.shop.pelmetix.utils;

import android.view.MotionEvent;
import android.view.View;

public final class TouchDispatcher implements View.OnTouchListener {
    public final int mode;
    public final Object target;

    public TouchDispatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                ZoomableImageHolder holder = (ZoomableImageHolder) target;
                // Every event goes to both detectors. While zoomed, the parent RecyclerView is
                // blocked from intercepting, so drags pan the image instead of changing page.
                holder.scaleDetector.onTouchEvent(event);
                holder.gestureDetector.onTouchEvent(event);

                if (holder.parentRecycler != null) {
                    holder.parentRecycler.requestDisallowInterceptTouchEvent(holder.currentScale > 1.01f);
                }
                return true;

            default:
                app.textfield.TapDebouncer dialog = (app.textfield.TapDebouncer) target;

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long timeSinceLastTap = System.currentTimeMillis() - dialog.lastTapTime;

                    // An up within 0-300 ms of the last one counts as fast. Otherwise recentTap is
                    // cleared before handleTap, so it stays set only across quick taps. Returning
                    // false lets the view handle the event as well.
                    boolean isFastClick = timeSinceLastTap >= 0 && timeSinceLastTap <= 300;

                    if (!isFastClick) {
                        dialog.recentTap = false;
                    }

                    dialog.handleTap();
                    dialog.recentTap = true;
                    dialog.lastTapTime = System.currentTimeMillis();
                }

                return false;
        }
    }
}
