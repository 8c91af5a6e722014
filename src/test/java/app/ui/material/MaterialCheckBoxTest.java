/*
 * Checks that MaterialCheckBox reads its two boolean attributes from an attribute set. It also
 * checks that turning theme colors on gives the button a tint whose enabled, checked color is the
 * theme's colorControlActivated, and that turning them off removes the tint.
 */
package app.ui.material;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.google.android.material.color.MaterialColors;

import net.solmetor.app.tenth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MaterialCheckBoxTest {

    @Test
    public void tintsWithThemeColorsAsItsAttributesSay() {
        // The app theme gives the box a theme in which colorControlActivated can be looked up;
        // MaterialColors.getColor throws when the attribute is missing.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        MaterialCheckBox box = new MaterialCheckBox(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .addAttribute(R.attr.centerIfNoText, "false").build());
        assertTrue(box.useMaterialThemeColors);
        assertFalse(box.centerIfNoText);

        box.setUseMaterialThemeColors(true);
        // A tint list picks its color by state, so the lookup names both the enabled and the
        // checked state; the 0 is only the fallback when no state matches.
        int[] checked = {android.R.attr.state_enabled, android.R.attr.state_checked};
        assertEquals(MaterialColors.getColor(box, R.attr.colorControlActivated),
                box.getButtonTintList().getColorForState(checked, 0));
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());
    }
}
