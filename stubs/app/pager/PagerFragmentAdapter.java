package app.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import fragment.HostActivity;

// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter under the name the code gives it
// (L0.e is its shrunk name): getItem is createFragment, getCount getItemCount.
public abstract class PagerFragmentAdapter extends FragmentStateAdapter {

    public PagerFragmentAdapter(HostActivity activity) {
        super(activity);
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    @Override
    public final Fragment createFragment(int position) {
        return getItem(position);
    }

    @Override
    public final int getItemCount() {
        return getCount();
    }
}
