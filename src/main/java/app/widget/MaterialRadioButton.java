/*
 * Radio button that can tint its button with a four-state color list built from theme attributes.
 * setUseMaterialThemeColors applies that list or clears the tint, and onAttachedToWindow reapplies
 * it when the flag is on and no tint is set. The flag starts false, since the constructor only
 * calls super.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.gms.internal.measurement.M1_2;

import base.BaseRadioButton;

import theme.AttrIds;
import theme.StyleIds;

public final class MaterialRadioButton extends BaseRadioButton {

    public static final int DEFAULT_STYLE_RES = StyleIds.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Rows pair by index with allColors; a negative id means the state is absent, and the four
     * rows cover every combination of enabled and checked. ColorStateList uses the first matching
     * row, so the order matters.
     */
    public static final int[][] STATE_COLORS =
            new int[][] {
                    new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
            };

    public ColorStateList tintList;

    public boolean useMaterialThemeColors;

    
    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on the first call and then reused; a null field makes the next call rebuild it
        // from the current theme.
        if (tintList == null) {
            int[] allColors = new int[4];
            int i = 0;

            int colorControlActivated = M1_2.h(this, AttrIds.colorControlActivated);
            int colorOnSurface = M1_2.h(this, AttrIds.colorOnSurface);
            int colorSurface = M1_2.h(this, AttrIds.colorSurface);
            // Checked.
            allColors[i++] = M1_2.o(colorSurface, 1f, colorControlActivated);
            // Unchecked.
            allColors[i++] = M1_2.o(colorSurface, 0.54f, colorOnSurface);
            // Disabled checked.
            allColors[i++] = M1_2.o(colorSurface, 0.38f, colorOnSurface);
            // Disabled unchecked.
            allColors[i++] = M1_2.o(colorSurface, 0.38f, colorOnSurface);

            tintList = new ColorStateList(STATE_COLORS, allColors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint set by other code is kept; only a missing one is replaced.
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning this off clears any button tint, not just one this class set.
            setButtonTintList(null);
        }
    }

    public MaterialRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
