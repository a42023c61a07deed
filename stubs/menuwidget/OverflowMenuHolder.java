package menuwidget;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

// Plain stand-in for an ActionMenuView's item click listener under the name the code uses: of
// finds the view's listener and, when it is a toolbar's, that toolbar (as target).
public final class OverflowMenuHolder extends MenuPresenterHolder {

    public static OverflowMenuHolder of(ActionMenuView view) {
        try {
            Field field = ActionMenuView.class.getDeclaredField("mOnMenuItemClickListener");
            field.setAccessible(true);
            Object listener = field.get(view);
            if (listener == null) {
                return null;
            }
            OverflowMenuHolder holder = new OverflowMenuHolder();
            for (Field outer : listener.getClass().getDeclaredFields()) {
                if (Toolbar.class.isAssignableFrom(outer.getType())) {
                    outer.setAccessible(true);
                    holder.target = outer.get(listener);
                }
            }
            return holder;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
