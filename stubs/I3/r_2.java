package I3;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

// Stands in for Material's TabLayoutMediator under the shrunk build's name, whose attach the code
// wrote out inline: q is whether it is attached, t the pager's adapter, i fills the tabs from the
// adapter. It hands on to a real mediator, attached on the first i (which fills the tabs and keeps
// them in step with the pager from then on).
public final class r_2 {

    public final TabLayoutMediator mediator;
    public boolean q;
    public RecyclerView.Adapter t;

    public r_2(TabLayout tabLayout, ViewPager2 viewPager, TabLayoutMediator.TabConfigurationStrategy strategy) {
        this.mediator = new TabLayoutMediator(tabLayout, viewPager, strategy);
    }

    public final void i() {
        if (!mediator.isAttached()) {
            mediator.attach();
        }
    }
}
