package app.ui.listeners;

import android.view.View;

/**
 * Click handler for the text-content button; it always throws a NullPointerException.
 */
public final class ExamButtonClickListener implements View.OnClickListener {
    public final ContentResponseListener holder;

    public ExamButtonClickListener(ContentResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any tap on this button throws a NullPointerException; the holder field is never read.
        throw null;
    }
}
