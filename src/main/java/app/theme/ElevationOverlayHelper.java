/*
 * Works out the surface colour for a given elevation from theme attributes read once at
 * construction, adding an overlay and an optional accent layer only when overlays are enabled.
 */
package app.theme;

import support.ThemeResolver;

import android.content.Context;
import android.graphics.Color;

import colors.ColorMath;

import com.google.android.gms.internal.measurement.M1_2;

import res.ThemeAttrs;

public final class ElevationOverlayHelper {
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;
    public final float density;
    
    /**
     * Rounds to 5 and is used as the accent colour's alpha.
     */
    public static final int accentAlpha = (int) Math.round(5.1000000000000005d);

    public ElevationOverlayHelper(Context context) {
        this.overlayEnabled = ThemeResolver.resolveBoolean(context, ThemeAttrs.elevationOverlayEnabled, false);
        this.overlayColor = M1_2.g(context, ThemeAttrs.elevationOverlayColor, 0);
        this.accentColor = M1_2.g(context, ThemeAttrs.elevationOverlayAccentColor, 0);
        this.surfaceColor = M1_2.g(context, ThemeAttrs.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public final int applyElevationOverlay(int color, float elevation) {
        // Alpha is forced to 255 before comparing, so a translucent surface colour still matches
        // the theme surface.
        if (this.overlayEnabled && ColorMath.withAlpha(color, 255) == this.surfaceColor) {
            float currentDensity = this.density;
            float fraction = 0.0f;
            if (!(currentDensity <= 0.0f) && !(elevation <= 0.0f)) {
                // For example, elevation equal to density gives ln(2) × 4.5 + 2 ≈ 5.12, so the
                // fraction is about 0.051; it is capped at 1.
                float min = Math.min(((((float) Math.log1p((double) (elevation / currentDensity))) * 4.5f) + 2.0f) / 100.0f, 1.0f);
                fraction = min;
            }
            // The original alpha is saved and put back on the result.
            int alpha = Color.alpha(color);
            color = M1_2.o(ColorMath.withAlpha(color, 255), fraction, this.overlayColor);
            // The accent layer is added only when there is some elevation and an accent colour is
            // set.
            if (fraction > 0.0f && this.accentColor != 0) {
                color = ColorMath.composite(ColorMath.withAlpha(this.accentColor, accentAlpha), color);
            }
            return ColorMath.withAlpha(color, alpha);
        }
        return color;
    }
}
