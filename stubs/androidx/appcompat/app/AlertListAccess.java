package androidx.appcompat.app;

import android.widget.ListAdapter;
import android.widget.ListView;

// Reaches the list fields of the real AlertDialog's AlertController (package-private), for the
// short-named dialog stand-ins (g.f_2, g.e), which set the list the way the shrunk build's code
// did.
public final class AlertListAccess {

    private AlertListAccess() {
    }

    public static int listLayout(AlertDialog dialog) {
        return dialog.mAlert.mListLayout;
    }

    public static int singleChoiceItemLayout(AlertDialog dialog) {
        return dialog.mAlert.mSingleChoiceItemLayout;
    }

    public static int listItemLayout(AlertDialog dialog) {
        return dialog.mAlert.mListItemLayout;
    }

    public static void setList(AlertDialog dialog, ListView listView, ListAdapter adapter, int checkedItem) {
        dialog.mAlert.mListView = listView;
        dialog.mAlert.mAdapter = adapter;
        dialog.mAlert.mCheckedItem = checkedItem;
    }
}
