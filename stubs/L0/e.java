package L0;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import d0.r_2;

// Stands in for androidx.viewpager2.adapter.FragmentStateAdapter under the shrunk build's name
// (app.pager.PagerFragmentAdapter is the same class under the name the code gives it): o is
// createFragment, a getItemCount.
public abstract class e extends FragmentStateAdapter {

    public e(FragmentActivity activity) {
        super(activity);
    }

    public e(Fragment fragment) {
        super(fragment);
    }

    public abstract int a();

    public abstract r_2 o(int position);

    @Override
    public final Fragment createFragment(int position) {
        return o(position);
    }

    @Override
    public final int getItemCount() {
        return a();
    }
}
