package ui.chip;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/**
 * Forwards a chip's checked change to its two listeners, each only when set.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final Chip chip;

    public ChipCheckedListener(Chip chip)
    {
        this.chip=chip;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked)
    {
        // D is notified first, then C receives the button and new state.
        if(chip.D!=null)
            chip.D.a();

        if(chip.C!=null)
            chip.C.onCheckedChanged(buttonView, checked);
    }
}
