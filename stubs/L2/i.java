package L2;

import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.List;

// Stands in for com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener under the
// shrunk build's name; g is onCheckedChanged, handed the checked ids.
public interface i extends ChipGroup.OnCheckedStateChangeListener {

    void g(ArrayList ids);

    @Override
    default void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        g(new ArrayList<>(checkedIds));
    }
}
