/*
 * Click listener that shows or hides the solution text under the current question, using the note
 * view's tag to hold the open or closed state.
 */
package app.ui.listeners;

import android.view.View;

import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.tenth.R;

/**
 * Expands / collapses the solution description for the current question.
 */
public final class DescriptionToggleListener implements View.OnClickListener {

    public final PlayActivity activity;

    public DescriptionToggleListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlayActivity a = activity;
        String content = a.currentQuestion.extraNote;
        // A tag of "up" means collapsed, so this branch expands. Any other tag collapses, and a
        // null tag throws here.
        if (a.extraNoteText.getTag().equals("up")) {
            a.extraNoteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
            a.solutionWeb.setVisibility(View.VISIBLE);
            a.solutionWeb.setText(content);
            a.extraNoteText.setTag("down");
        } else {
            a.extraNoteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            // Collapsing only hides the view. The text is set again from the current question each
            // time it expands.
            a.solutionWeb.setVisibility(View.GONE);
            a.extraNoteText.setTag("up");
        }
    }
}
