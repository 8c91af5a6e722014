/*
 * The platform queries this ViewOutlineProvider for the shape used for the elevation shadow and
 * for clipping; the chip is fixed at construction.
 */
package ui.chip;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build.VERSION_CODES;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

/**
 * Supplies a chip's outline from its chip drawable when it is set.
 */
public final class ChipOutlineProvider extends ViewOutlineProvider
{
    public final Chip chip;

    public ChipOutlineProvider(Chip chip)
    {
        this.chip=chip;
    }

    @Override
    @TargetApi(VERSION_CODES.LOLLIPOP)
    public void getOutline(View view, Outline outline)
    {
        // With no chip drawable, alpha 0 makes the outline fully transparent, so no shadow is
        // drawn.
        if(chip.getChipDrawable()!=null)
            chip.getChipDrawable().getOutline(outline);
        else
            outline.setAlpha(0.0f);
    }
}
