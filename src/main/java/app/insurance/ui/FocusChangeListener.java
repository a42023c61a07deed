package app.insurance.ui;

import android.view.View;

/**
 * Shared OnFocusChangeListener.
 * <pre>
 * mode 0 — on focus gain, scroll to nationalIdInput after a short delay (InsurancePlateFragment)
 * mode 1 — e3.c_2: t(u())
 * mode 2 — e3.h: store focus state and refresh; on focus loss also t(false) and reset m
 * </pre>
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int mode;

    public FocusChangeListener(Object target, int mode) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Modes other than 0 and 1 take the default branch.
        switch (mode) {
            case 0: {
                InsurancePlateFragment f = (InsurancePlateFragment)target;
                // Only focus gain schedules anything. The scroll runs 200 ms later through
                // DelayedActionRunnable mode 1.
                if(hasFocus) {
                    f.nationalIdInput.postDelayed(new DelayedActionRunnable(f, 1), 200L);
                }
                break;
            }
            case 1: {
                e3.c_2 field =
                        (e3.c_2)target;
                field.t(field.u());
                break;
            }
            default: {
                e3.h field =
                        (e3.h)target;
                field.l = hasFocus;
                field.q();
                // Losing focus resets m as well as the refresh that happens on every focus change.
                if(!hasFocus) {
                    field.t(false);
                    field.m = false;
                }
                break;
            }
        }
    }
}
