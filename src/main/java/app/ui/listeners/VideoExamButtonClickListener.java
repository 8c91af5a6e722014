package app.ui.listeners;

import android.view.View;

/**
 * Click handler for the video-content button; the holder's activity loads and shows the lesson's exams.
 */
public final class VideoExamButtonClickListener implements View.OnClickListener {
    public final VideoResponseListener holder;

    public VideoExamButtonClickListener(VideoResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.loadContent();
    }
}
