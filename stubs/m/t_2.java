package m;

import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import J.a_2;

// Stands in for AppCompat's MenuItemWrapperICS under the shrunk build's name.
public class t_2 extends MenuItemWrapperICS {

    public t_2(Context context, a_2 item) {
        super(context, item);
    }
}
