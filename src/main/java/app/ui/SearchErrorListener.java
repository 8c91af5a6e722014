/*
 * Restores the search screen after a failed or empty search. It hides the progress wheel, logs the
 * error, shows the form, top bar and form card again, and shows the no-result snackbar.
 * SearchResponseListener also calls it directly when the result array is empty.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.android.material.snackbar.Snackbar;

import net.solmetor.app.tenth.R;

public final class SearchErrorListener implements Response.ErrorListener {
    private final SearchFragment fragment;

    @Override
    public final void onErrorResponse(final VolleyError error) {
        fragment.progressWheel.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", "" + error);
        fragment.formLayout.setVisibility(View.VISIBLE);
        fragment.topBar.setVisibility(View.VISIBLE);
        fragment.searchFormCard.setVisibility(View.VISIBLE);
        Snackbar
                .make(fragment.rootLayout, R.string.txt_no_result, Snackbar.LENGTH_LONG)
                .show();
    }

    public SearchErrorListener(final SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
