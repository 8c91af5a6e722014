package app.ui.listeners;

import android.view.View;

/**
 * Click handler for the video-content button; it always throws a NullPointerException.
 */
public final class VideoExamButtonClickListener implements View.OnClickListener {
    public final VideoResponseListener holder;

    public VideoExamButtonClickListener(VideoResponseListener holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Any tap throws a NullPointerException; holder is never used.
        throw null;
    }
}
