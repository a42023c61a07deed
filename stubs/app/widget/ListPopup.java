package app.widget;

// Plain stand-in for androidx.appcompat.widget.ListPopupWindow's internals, reached only by the
// popup branch of SpinnerSelectionListener2: its drop-down list.
public class ListPopup {

    public PopupListView listView;

    public ListPopup() {
    }
}
