package fragment;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

// Plain stand-in for a menu provider entry of a toolbar's menu host under the name the code uses:
// action tells whether it is active; of lists a toolbar's entries (a stand-in reaches none).
public final class MenuItemHolder {

    public final Action action = new Action();

    public static List<MenuItemHolder> of(Toolbar toolbar) {
        return new ArrayList<>();
    }

    /** The entry's action. */
    public static final class Action {

        public boolean active;

        public boolean isActive() {
            return active;
        }
    }
}
