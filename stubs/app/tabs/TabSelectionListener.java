package app.tabs;

import com.google.android.material.tabs.TabLayout;

// Stands in for com.google.android.material.tabs.TabLayout.OnTabSelectedListener under an invented
// package: a selected tab reaches onTabSelected as a TabEntry; unselect and reselect do nothing.
public interface TabSelectionListener extends TabLayout.OnTabSelectedListener {

    void onTabSelected(TabEntry tab);

    @Override
    default void onTabSelected(TabLayout.Tab tab) {
        onTabSelected(new TabEntry(tab));
    }

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
