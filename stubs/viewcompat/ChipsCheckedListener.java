package viewcompat;

import java.util.ArrayList;

// Plain stand-in for Material's internal checkable-group listener (ChipGroup's own), told the
// checked ids.
public interface ChipsCheckedListener {

    void onChipsChecked(ArrayList checkedIds);
}
