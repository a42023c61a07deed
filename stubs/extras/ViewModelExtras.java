package extras;

import androidx.lifecycle.viewmodel.CreationExtras;

import j0.c_2;

// Stands in for androidx.lifecycle.viewmodel.CreationExtras under the name the code gives it (the
// same wrapper as j0.c_2, which is its shrunk name).
public class ViewModelExtras extends c_2 {

    public ViewModelExtras(CreationExtras extras) {
        super(extras);
    }

    public static ViewModelExtras of(CreationExtras extras) {
        return extras instanceof ViewModelExtras ? (ViewModelExtras) extras
                : new ViewModelExtras(extras instanceof c_2 ? ((c_2) extras).extras : extras);
    }
}
