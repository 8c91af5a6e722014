/*
 * Cancel handler for the text-content report dialog. It only dismisses activity.reportDialog, so
 * that dialog must be created and assigned before this button can be clicked.
 */
package app.ui.listeners;

import android.view.View;

import net.solmetor.app.activities.OneContentTextActivity;

/**
 * Dismisses the text-content report dialog when cancel is pressed.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final OneContentTextActivity activity;

    public DialogDismissListener(OneContentTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
