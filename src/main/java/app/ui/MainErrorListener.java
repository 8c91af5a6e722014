/*
 * Handles a failed MainFragment category request by hiding the progress wheel and logging the
 * error at info level; nothing is shown to the user.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class MainErrorListener implements Response.ErrorListener {
    public final MainFragment fragment;

    public MainErrorListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hide progress bar
        fragment.progressWheel.setVisibility(View.GONE);

        Log.i("AppLog Volley Error: ", "" + error);
    }
}
