package g;

import android.content.Context;
import android.widget.ArrayAdapter;

// Stands in for AppCompat's alert dialog list adapter (AlertController.CheckedItemAdapter) under
// the shrunk build's name: an ArrayAdapter of the items, with stable ids.
public final class d_2 extends ArrayAdapter<CharSequence> {

    public d_2(Context context, int resource, int textViewResourceId, CharSequence[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
