package app.ui.material;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import colors.ColorHelper;

import styles.Styleables;

import widgetutil.LayoutDirection;
import widgetutil.ThemeAttributes;

import res.ColorLists;

import theme.ThemeWrapper;

import widgetcompat.ButtonDrawables;

import net.solmetor.app.tenth.R;

/**
 * A {@link AppCompatCheckBox} that can tint its button with the material theme colors and
 * center the button when it has no text.
 */
public final class MaterialCheckBox extends AppCompatCheckBox {
  /**
   * Row order must match the colors array indices in getMaterialThemeColorsTintList; a negative
   * attribute means that state is absent.
   */
  public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
    new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
  };

  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;
  public boolean centerIfNoText;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(
        ThemeWrapper.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);
    // Re-read so attributes are resolved against the themed wrapper passed to super, not the
    // caller's context.
    context = getContext();


    TypedArray a =
        ThemeAttributes.obtain(
            context,
            attrs,
            Styleables.CHECK_BOX,
            R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
    // Index 0 holds the button tint, 1 centerIfNoText (default true), 2 useMaterialThemeColors
    // (default false).
    if (a.hasValue(0)) {
      ColorStateList tintList = ColorLists.fromAttribute(context, a, 0);
      setButtonTintList(tintList);
    }
    useMaterialThemeColors = a.getBoolean(2, false);
    centerIfNoText = a.getBoolean(1, true);
    a.recycle();
  }

  /**
   * Built once and cached; later theme changes do not rebuild it.
   */
  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int[][] states = ENABLED_CHECKED_STATES;
      int[] colors = new int[states.length];
      int materialColorControlActivated =
          ColorHelper.resolveColor(this, R.attr.colorControlActivated);
      int materialColorSurface = ColorHelper.resolveColor(this, R.attr.colorSurface);
      int materialColorOnSurface = ColorHelper.resolveColor(this, R.attr.colorOnSurface);

      // Checked and enabled is the full activated color; unchecked is 54% on-surface; both
      // disabled states are 38%.
      colors[0] = ColorHelper.blend(materialColorSurface, materialColorControlActivated, 1f);
      colors[1] = ColorHelper.blend(materialColorSurface, materialColorOnSurface, 0.54f);
      colors[2] = ColorHelper.blend(materialColorSurface, materialColorOnSurface, 0.38f);
      colors[3] = ColorHelper.blend(materialColorSurface, materialColorOnSurface, 0.38f);

      this.materialThemeTintList = new ColorStateList(states, colors);
    }

    return materialThemeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An explicit button tint takes precedence over the theme colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Centering applies only when enabled and the text is null or empty.
    if (!centerIfNoText || !TextUtils.isEmpty(getText())) {
      super.onDraw(canvas);
      return;
    }

    Drawable buttonDrawable = ButtonDrawables.get(this);
    if (buttonDrawable == null) {
      super.onDraw(canvas);
      return;
    }

    int direction = LayoutDirection.isRtl(this) ? -1 : 1;
    int buttonWidth = buttonDrawable.getIntrinsicWidth();
    // Example: width 100 and button 32 give (100 - 32) / 2 = 34; in RTL the shift is -34.
    int left = direction * ((getWidth() - buttonWidth) / 2);

    int checkboxLeft = canvas.save();
    canvas.translate(left, 0);
    super.onDraw(canvas);

    canvas.restoreToCount(checkboxLeft);

    if (getBackground() == null) {
      return;
    }
    // Hotspot bounds get the same shift so the ripple follows the drawn button.
    Rect bounds = buttonDrawable.getBounds();
    getBackground()
        .setHotspotBounds(
            bounds.left + left, bounds.top, bounds.right + left, bounds.bottom);
  }

  /**
   * Tints the button with the material theme colors, or removes the tint.
   *
   */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      setButtonTintList(getMaterialThemeColorsTintList());
    } else {
      setButtonTintList(null);
    }
  }

  /**
   * Sets whether to center the checkbox if there is no text. If the value is true, the checkbox
   * will only be visually centered if the text is null or empty.
   *
   */
  public void setCenterIfNoTextEnabled(boolean centerIfNoText) {
    this.centerIfNoText = centerIfNoText;
  }
}
