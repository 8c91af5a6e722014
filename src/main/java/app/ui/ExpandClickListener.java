/*
 * Toggles the extra-note panel of a review question. The note label's tag holds the state, with
 * "up" meaning collapsed; each click flips the tag, the arrow icon and the visibility of the view
 * that shows item.extraNote.
 */
package app.ui;

import android.view.View;

import model.Question;

import net.solmetor.app.tenth.R;

public final class ExpandClickListener implements View.OnClickListener {

    public final ReviewFragment detailFragment;
    public final Question item;

    public ExpandClickListener(ReviewFragment detailFragment, Question item) {
        this.detailFragment = detailFragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String explain = item.extraNote;
        // The tag must already be set before the first click, because getTag returns null when
        // none is set and this equals call would then throw.
        if (detailFragment.extraNoteText.getTag().equals("up")) {
            detailFragment.extraNoteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_up, 0);
            detailFragment.solutionWeb.setVisibility(View.VISIBLE);
            detailFragment.solutionWeb.setText(explain);
            detailFragment.extraNoteText.setTag("down");
        } else {
            detailFragment.extraNoteText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0);
            detailFragment.solutionWeb.setVisibility(View.GONE);
            detailFragment.extraNoteText.setTag("up");
        }
    }
}
