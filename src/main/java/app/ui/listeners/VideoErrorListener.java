package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solmetor.app.activities.OneContentVideo;

/**
 * Hides sub-item loading UI and logs the related-video request error.
 */
public final class VideoErrorListener implements Response.ErrorListener {
    public final OneContentVideo activity;

    public VideoErrorListener(OneContentVideo video) {
        this.activity = video;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        OneContentVideo video = this.activity;
        // Hide progress wheel
        video.progressWheel.setVisibility(View.GONE);
        // Error log
        Log.i("Acme Volley Error: ", "" + error);
        // Hide progress wheel
        video.progressWheel.setVisibility(View.GONE);
    }
}
