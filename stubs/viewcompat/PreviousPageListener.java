package viewcompat;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

// Stands in for androidx.core's AccessibilityViewCommand under the name the code uses (ViewPager2's
// "page left" action); onPrevious is perform, without the command's arguments.
public interface PreviousPageListener extends AccessibilityViewCommand {

    boolean onPrevious(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return onPrevious(view);
    }
}
