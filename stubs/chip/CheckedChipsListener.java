package chip;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

// Stands in for Material's ChipGroup.OnCheckedStateChangeListener under the name the code gives
// it: onChipSelectionChanged gets the checked chip ids as a list.
public interface CheckedChipsListener extends ChipGroup.OnCheckedStateChangeListener {

    void onChipSelectionChanged(ArrayList checkedIds);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        onChipSelectionChanged(new ArrayList<>(checkedIds));
    }
}
