package L0;

import androidx.recyclerview.widget.RecyclerView;

import I3.r_2;

// Stands in for Material's TabLayoutMediator.PagerAdapterObserver under the shrunk build's name:
// any change in the pager's adapter fills the mediator's tabs again (the real mediator, once
// attached, already follows its adapter, so this hands on to it).
public final class c_2 extends RecyclerView.AdapterDataObserver {

    public final r_2 mediator;
    public final int type;

    public c_2(r_2 mediator, int type) {
        this.mediator = mediator;
        this.type = type;
    }

    @Override
    public void onChanged() {
        mediator.i();
    }
}
