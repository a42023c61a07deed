package base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

// Stands in for androidx.appcompat.widget.AppCompatRadioButton under the name the code gives it.
public class BaseRadioButton extends AppCompatRadioButton {

    public BaseRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
