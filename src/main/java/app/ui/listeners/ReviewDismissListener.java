/*
 * Click listener that dismisses the review activity's reviewDialog field as it stands at click
 * time, so the dialog must be set by then.
 */
package app.ui.listeners;

import android.view.View;

import net.solmetor.app.activities.ReviewActivity;

/**
 * Dismisses the review activity's dialog.
 */
public final class ReviewDismissListener implements View.OnClickListener {

    public final ReviewActivity activity;

    public ReviewDismissListener(ReviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.reviewDialog.dismiss();
    }
}
