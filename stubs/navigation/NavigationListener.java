package navigation;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

import java.lang.reflect.Field;

// Stands in for Material's NavigationBarView.OnItemSelectedListener under the name the code uses;
// of gives a navigation bar's own listener (kept private by the bar), or null.
public interface NavigationListener {

    boolean onItemSelected(MenuItem item);

    static NavigationListener of(NavigationBarView view) {
        try {
            Field field = NavigationBarView.class.getDeclaredField("selectedListener");
            field.setAccessible(true);
            NavigationBarView.OnItemSelectedListener listener = (NavigationBarView.OnItemSelectedListener) field.get(view);
            return listener == null ? null : listener::onNavigationItemSelected;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
