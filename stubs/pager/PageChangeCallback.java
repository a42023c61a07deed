package pager;

import androidx.viewpager2.widget.ViewPager2;

// Stands in for androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback under an invented
// package: the real-estate screen's page listener extends it and overrides onPageSelected.
public abstract class PageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public PageChangeCallback() {
    }
}
