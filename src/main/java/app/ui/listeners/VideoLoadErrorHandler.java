/*
 * Volley error listener that hides the owner's progress wheel and shows a long error toast. The
 * error itself is not inspected.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.tenth.R;

/**
 * Hides the progress wheel and shows an error toast when the video request fails.
 */
public final class VideoLoadErrorHandler implements Response.ErrorListener {

    public final OneContentVideo owner;

    public VideoLoadErrorHandler(OneContentVideo owner) {
        this.owner = owner;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        owner.progressWheel.setVisibility(View.GONE);
        // The toast uses the application context rather than the activity.
        Toast.makeText(owner.getApplicationContext(), R.string.txt_error, Toast.LENGTH_LONG).show();
    }
}
