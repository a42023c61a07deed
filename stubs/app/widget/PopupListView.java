package app.widget;

// Plain stand-in for androidx.appcompat.widget.DropDownListView's internals, reached only by the
// popup branch of SpinnerSelectionListener2: whether the list hides its selection.
public class PopupListView {

    public boolean listSelectionHidden;

    public PopupListView() {
    }

    public void setListSelectionHidden(boolean hidden) {
        this.listSelectionHidden = hidden;
    }
}
