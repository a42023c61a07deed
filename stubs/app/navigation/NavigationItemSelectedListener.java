package app.navigation;

import com.google.android.material.navigation.NavigationBarView;

// Stands in for com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
// under an invented package; the code overrides onNavigationItemSelected by its real name.
public interface NavigationItemSelectedListener extends NavigationBarView.OnItemSelectedListener {
}
