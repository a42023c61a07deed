package M0;

import androidx.viewpager2.widget.ViewPager2;

// Stands in for androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback under the shrunk
// build's name: c is onPageSelected, which the real callback hands on to.
public abstract class i extends ViewPager2.OnPageChangeCallback {

    public i() {
    }

    public void c(int position) {
    }

    @Override
    public final void onPageSelected(int position) {
        c(position);
    }
}
