/*
 * Error callback for both of the sub-category fragment's Volley requests: it hides the fragment's
 * shared progress wheel and logs the error, and leaves every list and card as it is.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class FeaturedErrorListener implements Response.ErrorListener {
    private final SubCategoryFragment2 fragment;

    @Override
    public final void onErrorResponse(final VolleyError error) {
        fragment.progressWheel.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", "" + error);
    }

    public FeaturedErrorListener(final SubCategoryFragment2 fragment) {
        super();
        this.fragment = fragment;
    }
}
