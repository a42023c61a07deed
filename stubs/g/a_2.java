package g;

import android.view.View;
import android.widget.AdapterView;

// Stands in for AppCompat's alert dialog list click listener under the shrunk build's name: a tap
// on a row goes to the parameters' item listener with the row's position. The controller stand-in
// (g.e) keeps no dialog, so the listener gets none.
public final class a_2 implements AdapterView.OnItemClickListener {

    public final b_2 params;
    public final e controller;

    public a_2(b_2 params, e controller) {
        this.params = params;
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        params.q.onClick(null, position);
    }
}
