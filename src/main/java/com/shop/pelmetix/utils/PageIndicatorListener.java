/*
 * Updates a "current / total" page label each time the pager stops scrolling, based on the first
 * fully visible item.
 */
package com.shop.pelmetix.utils;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PageIndicatorListener extends RecyclerView.OnScrollListener {

    public final LinearLayoutManager layoutManager;
    public final int pageCount;
    public final TextView pageText;

    public PageIndicatorListener(LinearLayoutManager layoutManager, int pageCount, TextView pageText) {
        this.layoutManager = layoutManager;
        this.pageCount = pageCount;
        this.pageText = pageText;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
            // NO_POSITION (-1), returned when no item is fully visible, becomes page 0, and
            // positions past the end clamp to the last page. Position 2 of 5 shows 3 / 5 through
            // FormatUtils.formatNumber.
            int safePage = (firstVisiblePosition >= 0) ? firstVisiblePosition : 0;
            if (safePage >= pageCount) safePage = pageCount - 1;
            pageText.setText(FormatUtils.formatNumber(safePage + 1) + " / " + FormatUtils.formatNumber(pageCount));
        }
    }
}
