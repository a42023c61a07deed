package J;

import androidx.core.internal.view.SupportMenuItem;

// Stands in for androidx.core.internal.view.SupportMenuItem under the shrunk build's name.
public interface a_2 extends SupportMenuItem {
}
