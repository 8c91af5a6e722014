/*
 * Handles a failed sub-category request. It hides SubCategoryFragment's progress wheel and logs
 * the error at info level, under the same tag the other error listeners use; nothing is shown to
 * the user.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class SubCategoryErrorListener implements Response.ErrorListener {
    public final SubCategoryFragment fragment;

    public SubCategoryErrorListener(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hide progress bar
        fragment.progressWheel.setVisibility(View.GONE);

        Log.i("AppLog Volley Error: ", "" + error);

        // Hide progress bar
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
