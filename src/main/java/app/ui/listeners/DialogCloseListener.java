/*
 * View click listener that dismisses the Dialog it was built with, whichever view was clicked.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses the dialog passed at construction time.
 */
public final class DialogCloseListener implements View.OnClickListener {

    public final Dialog dialog;

    public DialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
