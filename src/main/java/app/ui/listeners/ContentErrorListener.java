/*
 * Volley error handler for the text-content request. It hides the activity's progress wheel and
 * shows a long toast with the generic error string. Fields and views already bound from an earlier
 * response are left as they are.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

/**
 * Hides the progress wheel and shows the generic text-content loading error.
 */
public final class ContentErrorListener implements Response.ErrorListener {
    public final OneContentTextActivity activity;

    public ContentErrorListener(OneContentTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // hide progress wheel
        activity.progressWheel.setVisibility(View.GONE);
        // The toast uses the application context and the R.string.txt_error resource, so nothing
        // about the failure itself is shown.
        Toast.makeText(activity.getApplicationContext(), R.string.txt_error, Toast.LENGTH_LONG).show();
    }
}
