/*
 * Each method forwards its arguments to one framework call, covering insets animations and their
 * bounds, insets on a WindowInsets.Builder, and light or dark status and navigation bars.
 * WindowInsetsAnimation and WindowInsetsController exist only from API 30, so callers must check
 * the SDK level before using these.
 */
package compat.insets;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

// Static wrappers around API 30 window-insets calls.
public abstract class InsetsApi30Helper {

	public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
		return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
	}

	/**
	 * durationMillis is in milliseconds, and typeMask takes WindowInsets.Type bits, the same mask
	 * form setBuilderInsets uses.
	 */
	public static WindowInsetsAnimation createAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
		return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
	}

	public static void noOp() {

	}

	public static void setBuilderInsets(WindowInsets.Builder builder, int typeMask, Insets insets) {
		builder.setInsets(typeMask, insets);
	}

	public static void resetSystemBarsAppearance(WindowInsetsController controller) {
		controller.setSystemBarsAppearance(0, 0);
	}

	/**
	 * setSystemBarsAppearance(appearance, mask) changes only the bits named in mask, setting them
	 * to the matching bits of appearance. Passing LIGHT_STATUS_BARS as both turns that bit on and
	 * leaves the navigation bar appearance untouched.
	 */
	public static void setLightStatusBars(WindowInsetsController controller) {
		controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	}

	public static void clearLightStatusBars(WindowInsetsController controller) {
		// A mask of LIGHT_STATUS_BARS with appearance 0 clears only that bit, so light navigation
		// bars set earlier stay as they are.
		controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
	}

	public static void setLightNavigationBars(WindowInsetsController controller) {
		controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
				WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
	}

}
