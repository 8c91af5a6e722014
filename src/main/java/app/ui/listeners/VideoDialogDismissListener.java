/*
 * Cancel handler for the video report dialog. It only dismisses activity.reportDialog, so that
 * dialog must exist before this button is clicked.
 */
package app.ui.listeners;

import android.view.View;

import net.solmetor.app.activities.OneContentVideo;

/**
 * Dismisses the video report dialog when cancel is pressed.
 */
public final class VideoDialogDismissListener implements View.OnClickListener {
    public final OneContentVideo activity;

    public VideoDialogDismissListener(OneContentVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportDialog.dismiss();
    }
}
