package t0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Stands in for androidx.recyclerview.widget.RecyclerView.ViewHolder under the shrunk build's
// name (app.recycler.AdapterViewHolder is the same class under the name the code gives it); a is
// itemView, b getAbsoluteAdapterPosition, c getBindingAdapterPosition.
public abstract class r0_2 extends RecyclerView.ViewHolder {

    public final View a;

    public r0_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int b() {
        return getAbsoluteAdapterPosition();
    }

    public final int c() {
        return getBindingAdapterPosition();
    }
}
