package M;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationBarView;

// Stands in for Material's NavigationBarView.OnItemSelectedListener under the shrunk build's
// name; b is onNavigationItemSelected.
public interface b_2 extends NavigationBarView.OnItemSelectedListener {

    boolean b(MenuItem item);

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return b(item);
    }
}
