/*
 * Checks that ChipOutlineProvider gives a chip a rectangular outline whose width follows the chip
 * drawable's bounds.
 */
package ui.chip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;

import com.google.android.material.chip.Chip;

import net.solmetor.app.tenth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own startup code out of this view test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChipOutlineProviderTest {

    @Test
    public void outlineFollowsTheChipDrawable() {
        // Material's Chip checks its theme when it is constructed, so the application context is
        // wrapped in R.style.AppTheme.
        Chip chip = new Chip(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // Only the drawable gets bounds; the view is never measured, so a width of 120 can only
        // come from the drawable.
        chip.getChipDrawable().setBounds(0, 0, 120, 40);
        Outline outline = new Outline();
        new ChipOutlineProvider(chip).getOutline(chip, outline);
        Rect rect = new Rect();
        // getRect returns true only when the outline was set as a rect or rounded rect.
        assertTrue(outline.getRect(rect));
        assertEquals(120, rect.width());
    }
}
