package menuwidget;

import androidx.appcompat.widget.Toolbar;

// Plain stand-in for a toolbar's window menu callback under the name the code uses; of gives the
// callback a toolbar forwards its menu items to (a stand-in reaches none).
public interface WindowMenuCallback {

    static WindowMenuCallback of(Toolbar toolbar) {
        return null;
    }
}
