package app.tabs;

import com.google.android.material.tabs.TabLayout;

// Stands in for com.google.android.material.tabs.TabLayout.Tab under an invented package: it
// hands on the real tab it wraps, and position is the tab's position, read as a field.
public final class TabEntry {

    public final TabLayout.Tab tab;
    public final int position;

    public TabEntry(TabLayout.Tab tab) {
        this.tab = tab;
        this.position = tab.getPosition();
    }
}
