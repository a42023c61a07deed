package app.responses;

import androidx.viewpager2.widget.ViewPager2;

// Plain stand-in for ViewPager2's internal accessibility provider, which the shrunk build named
// so: viewPager is the pager whose pages its actions move.
public final class CancelServiceListener {

    public final ViewPager2 viewPager;

    public CancelServiceListener(ViewPager2 viewPager) {
        this.viewPager = viewPager;
    }
}
