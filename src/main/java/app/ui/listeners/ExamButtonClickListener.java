package app.ui.listeners;

import android.view.View;

/**
 * Click handler for the text-content button; the holder's activity loads and shows the lesson's exams.
 */
public final class ExamButtonClickListener implements View.OnClickListener {
    public final ContentResponseListener holder;

    public ExamButtonClickListener(ContentResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.loadContent();
    }
}
