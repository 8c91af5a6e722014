package app.ui.listeners;

import android.content.DialogInterface;

import net.solmetor.app.activities.PlayActivity;

/**
 * Finishes the PlayActivity when the user confirms leaving the quiz.
 */
public final class PlayCloseListener implements DialogInterface.OnClickListener {

    public final PlayActivity activity;

    public PlayCloseListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Finishes for any button this listener is attached to.
        activity.finish();
    }
}
