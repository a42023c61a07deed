package H2;

import com.google.android.material.button.MaterialButtonToggleGroup;

// Stands in for MaterialButtonToggleGroup.OnButtonCheckedListener under the shrunk build's name:
// a(checkedId, isChecked) is onButtonChecked without the group.
public interface f_2 extends MaterialButtonToggleGroup.OnButtonCheckedListener {

    void a(int checkedId, boolean isChecked);

    @Override
    default void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
        a(checkedId, isChecked);
    }
}
