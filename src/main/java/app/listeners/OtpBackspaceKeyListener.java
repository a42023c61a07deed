package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.shop.pelmetix.activities.LoginActivity;

/**
 * Backspace handling for OTP boxes: when the box is already empty,
 * clears the previous box and moves the focus to it.
 * Mode 0 takes the boxes from a {@link LoginActivity}, any other mode
 * from an {@code EditText[]}.
 */
public final class OtpBackspaceKeyListener implements View.OnKeyListener {

    private final int mode;
    private final Object target;
    private final int index;
    public OtpBackspaceKeyListener(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (mode) {
            case 0: {
                LoginActivity a = (LoginActivity) target;
                // Only the key-down of delete counts, so one press moves back one box, not two.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    EditText[] boxes = a.otpEditTexts;
                    // Acts only when the current box is already empty; a box with text is cleared
                    // by the normal delete. Box 0 has no previous box, so nothing happens there.
                    if (boxes[index].getText().toString().isEmpty() && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                    }
                }
                // Returns false so the EditText still handles the key itself.
                return false;
            }
            default: {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // In the default mode, target must be an EditText[] and index must be within
                    // it.
                    EditText[] boxes = (EditText[]) target;
                    if (boxes[index].getText().toString().isEmpty() && index > 0) {
                        boxes[index - 1].setText("");
                        boxes[index - 1].requestFocus();
                    }
                }
                return false;
            }
        }
    }
}
