package S;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

// Stands in for androidx.core.view.accessibility.AccessibilityViewCommand under the shrunk build's
// name: a is perform, without the command's arguments.
public interface p_2 extends AccessibilityViewCommand {

    boolean a(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return a(view);
    }
}
