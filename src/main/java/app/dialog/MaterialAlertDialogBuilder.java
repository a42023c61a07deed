/*
 * Builds alert dialogs whose window background is a tinted, optionally rounded drawable surrounded
 * by theme-supplied insets. The constructor resolves a themed context and reads the four inset
 * dimensions and the background tint from the MaterialAlertDialog styleable. It keeps the results
 * in backgroundDrawable and backgroundInsets. c() later applies both to the created dialog's
 * window and sets a_2, built from the dialog and the same insets, as the decor view's touch
 * listener. Callers configure the dialog through m, n, o and p, which forward to the base
 * builder's methods.
 */
package app.dialog;

import G2.e;

import N0.B_2;

import R.G_2;
import R.P_2;

import S2.p_2;

import Z2.g_2;
import Z2.j_2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import g.f_2;

import java.util.WeakHashMap;

import l.c_2;

import app.listeners.DialogActionListener;

import z2.d_2;
import z2.k_2;
import z2.l_2;

public final class MaterialAlertDialogBuilder extends e {

  /**
   * Passed as the default style attribute to every attribute lookup and to the drawable and
   * context helpers below.
   */
  public static final int DEF_STYLE_ATTR = z2.b_2.alertDialogStyle;
  /**
   * Fallback style used whenever the theme does not supply one through DEF_STYLE_ATTR.
   */
  public static final int DEF_STYLE_RES = k_2.MaterialAlertDialog_MaterialComponents;
  /**
   * Theme attribute read by createMaterialAlertDialogTheme to find an optional overlay theme.
   */
  public static final int OVERRIDE_THEME_RES_ID = z2.b_2.materialAlertDialogTheme;

  
  /**
   * Built once in the constructor and reused by every c() call, so each dialog from one builder
   * shares this drawable.
   */
  public final g_2 backgroundDrawable;
  
  /**
   * Stored in absolute left/top/right/bottom order, with start and end already swapped for RTL
   * layouts, so InsetDrawable can use the values directly.
   */
  public final Rect backgroundInsets;

  public MaterialAlertDialogBuilder(Context context) {
    // Both super arguments are derived from the caller's raw context;
    // createMaterialAlertDialogTheme runs twice, once here and once inside the themed-context
    // helper.
    super(createMaterialAlertDialogThemedContext(context), createMaterialAlertDialogTheme(context));

    Context dialogContext = ((g.b_2) r).a;
    Resources.Theme theme = dialogContext.getTheme();
    int[] attrIds = l_2.MaterialAlertDialog;
    int[] variantIds = new int[0];
    p_2.a(dialogContext, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
    p_2.b(dialogContext, null, attrIds, DEF_STYLE_ATTR, DEF_STYLE_RES, variantIds);
    TypedArray a = dialogContext.obtainStyledAttributes(null, attrIds, DEF_STYLE_ATTR, DEF_STYLE_RES);
    // Each inset falls back to a library dimension resource when the style leaves it unset; for
    // example, if backgroundInsetStart is absent, insetLeft is the pixel size of
    // mtrl_alert_dialog_background_inset_start.
    int insetLeft =
        a.getDimensionPixelSize(
            l_2.MaterialAlertDialog_backgroundInsetStart,
            dialogContext
                .getResources()
                .getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_start));
    int insetTop =
        a.getDimensionPixelSize(
            l_2.MaterialAlertDialog_backgroundInsetTop,
            dialogContext
                .getResources()
                .getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_top));
    int insetRight =
        a.getDimensionPixelSize(
            l_2.MaterialAlertDialog_backgroundInsetEnd,
            dialogContext
                .getResources()
                .getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_end));
    int insetBottom =
        a.getDimensionPixelSize(
            l_2.MaterialAlertDialog_backgroundInsetBottom,
            dialogContext
                .getResources()
                .getDimensionPixelSize(d_2.mtrl_alert_dialog_background_inset_bottom));
    // Recycled after the last read; the TypedArray must not be touched afterwards.
    a.recycle();
    // Start and end become left and right here: in RTL, start is the right edge. For example,
    // start=24 and end=16 give left=16 and right=24 in RTL, and left=24 and right=16 otherwise.
    boolean isRtl =
        dialogContext.getResources().getConfiguration().getLayoutDirection()
            == View.LAYOUT_DIRECTION_RTL;
    backgroundInsets = new Rect(
        isRtl ? insetRight : insetLeft,
        insetTop,
        isRtl ? insetLeft : insetRight,
        insetBottom);

    TypedValue surfaceColorValue = B_2.o(z2.b_2.colorSurface, dialogContext, MaterialAlertDialogBuilder.class.getCanonicalName());
    int surfaceColorId = surfaceColorValue.resourceId;
    // A color that references a resource is resolved through getColor; otherwise TypedValue.data
    // already holds the literal color value.
    int backgroundColor =
        surfaceColorId != 0
            ? dialogContext.getColor(surfaceColorId)
            : surfaceColorValue.data;

    // The same styleable is read a second time, only to fetch the tint, which defaults to the
    // surface color when backgroundTint is unset.
    TypedArray themeAttributes =
        dialogContext.obtainStyledAttributes(null, l_2.MaterialAlertDialog, DEF_STYLE_ATTR, DEF_STYLE_RES);
    ColorStateList backgroundTint =
            ColorStateList.valueOf(
                    themeAttributes.getColor(l_2.MaterialAlertDialog_backgroundTint, backgroundColor));
    themeAttributes.recycle();

    g_2 backgroundDrawable = new g_2(dialogContext, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
    backgroundDrawable.j(dialogContext);

    backgroundDrawable.m(backgroundTint);

    // The platform attribute dialogCornerRadius only exists from API 28, so the lookup is gated on
    // that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      TypedValue dialogCornerRadiusValue = new TypedValue();
      theme.resolveAttribute(android.R.attr.dialogCornerRadius, dialogCornerRadiusValue, true);
      float dialogCornerRadius =
          dialogCornerRadiusValue.getDimension(
              ((g.b_2) r).a.getResources().getDisplayMetrics());
      // The radius is applied only when the attribute resolved to a dimension of zero or more;
      // otherwise the drawable keeps the shape it already has.
      if (dialogCornerRadiusValue.type == TypedValue.TYPE_DIMENSION
          && dialogCornerRadius >= 0) {
        j_2 shapeAppearanceModel = backgroundDrawable.p.a.f();
        shapeAppearanceModel.e = new Z2.a_2(dialogCornerRadius);
        shapeAppearanceModel.f = new Z2.a_2(dialogCornerRadius);
        shapeAppearanceModel.g = new Z2.a_2(dialogCornerRadius);
        shapeAppearanceModel.h = new Z2.a_2(dialogCornerRadius);
        backgroundDrawable.setShapeAppearanceModel(shapeAppearanceModel.a());
      }
    }

    // Assigned last because the local variable shadows the field while it is being configured.
    this.backgroundDrawable = backgroundDrawable;
  }

  /**
   * Lets the base builder create the dialog, then replaces its window background with
   * backgroundDrawable wrapped in the stored insets, so the inset margins around the drawn area
   * stay undrawn.
   */
  @Override
  public final f_2 c() {
    f_2 dialog = super.c();

    Window window = dialog.getWindow();

    View decorView = window.getDecorView();
    if (backgroundDrawable != null) {
      // Static read that makes sure P_2 is initialized before the elevation lookup.
      WeakHashMap viewProperties = P_2.a;
      backgroundDrawable.l(G_2.e(decorView));
    }
    window.setBackgroundDrawable(
        new InsetDrawable(
            backgroundDrawable,
            backgroundInsets.left,
            backgroundInsets.top,
            backgroundInsets.right,
            backgroundInsets.bottom));
    // The listener receives the same Rect instance that the InsetDrawable was built from.
    decorView.setOnTouchListener(new a_2(dialog, backgroundInsets));

    return dialog;
  }

  /**
   * Wraps the context through g3.a_2.a and then layers the overlay theme on top when one was
   * found; a theme id of 0 means no overlay, and the wrapped context is returned as is.
   */
  private static Context createMaterialAlertDialogThemedContext(Context context) {
    int themeOverlayResId = createMaterialAlertDialogTheme(context);
    Context wrappedContext = g3.a_2.a(context, null, DEF_STYLE_ATTR, DEF_STYLE_RES);
    if (themeOverlayResId == 0) {
      return wrappedContext;
    }
    return new c_2(wrappedContext, themeOverlayResId);
  }

  /**
   * Returns 0 when the lookup yields null, which the themed-context helper treats as "no overlay
   * theme".
   */
  private static int createMaterialAlertDialogTheme(Context context) {
    TypedValue typedValue = B_2.m(context, OVERRIDE_THEME_RES_ID);
    return typedValue == null ? 0 : typedValue.data;
  }

  // The base builder methods are not usable on this class; m, n, o and p forward to them.
  @Override
  public final e e(boolean z) {
    throw null;
  }

  @Override
  public final e f(int i) {
    throw null;
  }

  @Override
  public final e g(int i, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public final e h(CharSequence sequence, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public final e i(int i, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public final e j(CharSequence sequence, DialogInterface.OnClickListener listener) {
    throw null;
  }

  @Override
  public final e k(int i) {
    throw null;
  }

  public final void m(int i) {
    super.f(i);
  }

  public final void n(int i) {
    // Passes a null click listener to the base method.
    super.g(i, null);
  }

  /**
   * The listener is passed into the base method's DialogInterface.OnClickListener parameter.
   */
  public final void o(int i, DialogActionListener listener) {
    super.i(i, listener);
  }

  public final void p(int i) {
    super.k(i);
  }
}
