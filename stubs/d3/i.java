package d3;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

// Stands in for Material's TabLayoutMediator.TabLayoutOnPageChangeCallback under the shrunk
// build's name: it keeps the tab layout's selection on the pager's page.
public final class i extends ViewPager2.OnPageChangeCallback {

    public final TabLayout tabLayout;

    public i(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageSelected(int position) {
        if (tabLayout.getSelectedTabPosition() != position && position < tabLayout.getTabCount()) {
            tabLayout.selectTab(tabLayout.getTabAt(position));
        }
    }
}
