/*
 * Dialog button listener that ignores the clicked interface and button index and always dismisses
 * the AlertDialog stored at construction.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the dialog passed at construction time.
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public CancelDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
