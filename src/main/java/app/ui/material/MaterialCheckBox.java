/*
 * Checkbox that can take its button tint from the theme's activated, surface and on-surface
 * colors, and can draw the button centered when it has no text. The constructor reads the
 * attributes, and onAttachedToWindow applies the theme tint if the button is still untinted.
 * onDraw shifts the canvas to center the button.
 */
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

import com.google.android.material.color.MaterialColors;

import com.google.android.material.internal.ViewUtils;
import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import androidx.core.widget.CompoundButtonCompat;

import net.solmetor.app.tenth.R;

/**
 * A {@link AppCompatCheckBox} that can tint its button with the material theme colors and
 * center the button when it has no text.
 */
public final class MaterialCheckBox extends AppCompatCheckBox {
  /**
   * The order matters. ColorStateList picks the first matching row, and a negated attribute means
   * that state is absent. Row i takes colors[i] in getMaterialThemeColorsTintList.
   */
  public static final int[][] ENABLED_CHECKED_STATES = new int[][] {
    new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
  };

  /**
   * Built lazily on first use and reused after that.
   */
  public ColorStateList materialThemeTintList;
  public boolean useMaterialThemeColors;
  public boolean centerIfNoText;

  public MaterialCheckBox(Context context, AttributeSet attrs) {
    super(
        MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, R.style.Widget_MaterialComponents_CompoundButton_CheckBox),
        attrs,
        R.attr.checkboxStyle);
    // Rebinds context to the theme-overlay wrapper returned by getContext, so the attributes below
    // resolve against the overlay.
    context = getContext();


    TypedArray a =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialCheckBox,
            R.attr.checkboxStyle,
            R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
    // centerIfNoText defaults to true, useMaterialThemeColors to false.
    if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
      ColorStateList tintList = MaterialResources.getColorStateList(context, a, R.styleable.MaterialCheckBox_buttonTint);
      // An explicit buttonTint is applied here, and its presence later stops onAttachedToWindow
      // from replacing it.
      setButtonTintList(tintList);
    }
    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
    centerIfNoText = a.getBoolean(R.styleable.MaterialCheckBox_centerIfNoText, true);
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialThemeTintList == null) {
      int[][] states = ENABLED_CHECKED_STATES;
      int[] colors = new int[states.length];
      int materialColorControlActivated =
          MaterialColors.getColor(this, R.attr.colorControlActivated);
      int materialColorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
      int materialColorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);

      // Each color is a theme color laid over the surface color at the given alpha. Enabled
      // checked uses the full activated color, enabled unchecked uses on-surface at 0.54, and both
      // disabled rows use on-surface at 0.38.
      colors[0] = MaterialColors.layer(materialColorSurface, materialColorControlActivated, 1f);
      colors[1] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.54f);
      colors[2] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);

      this.materialThemeTintList = new ColorStateList(states, colors);
    }

    return materialThemeTintList;
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The theme tint is filled in only when no tint is set yet, so an explicit buttonTint from XML
    // or code wins.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // Drawing is normal unless centering is on and the text is null or empty.
    if (!centerIfNoText || !TextUtils.isEmpty(getText())) {
      super.onDraw(canvas);
      return;
    }

    Drawable buttonDrawable = CompoundButtonCompat.getButtonDrawable(this);
    if (buttonDrawable == null) {
      super.onDraw(canvas);
      return;
    }

    int direction = ViewUtils.isLayoutRtl(this) ? -1 : 1;
    int buttonWidth = buttonDrawable.getIntrinsicWidth();
    // The offset is half the free width, negated in right-to-left layouts. For a 100 px view and a
    // 32 px button, left is 34, or -34 in RTL.
    int left = direction * ((getWidth() - buttonWidth) / 2);

    // save and restoreToCount keep the translation from carrying over into any drawing after this
    // method.
    int checkboxLeft = canvas.save();
    canvas.translate(left, 0);
    super.onDraw(canvas);

    canvas.restoreToCount(checkboxLeft);

    if (getBackground() == null) {
      return;
    }
    // The ripple hotspot is shifted by the same offset, so touch feedback centers on the drawn
    // button.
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
      // Turning it off removes any tint, including one set through buttonTint.
      setButtonTintList(null);
    }
  }

  /**
   * Sets whether to center the checkbox if there is no text. If the value is true, the checkbox
   * will only be visually centered if the text is null or empty.
   *
   */
  public void setCenterIfNoTextEnabled(boolean centerIfNoText) {
    // No redraw is requested here; the new value is read on the next onDraw.
    this.centerIfNoText = centerIfNoText;
  }
}
