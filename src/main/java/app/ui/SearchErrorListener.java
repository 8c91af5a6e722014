package app.ui;

import android.util.Log;
import android.view.View;

import b2.r_2;
import b2.v_2;

import com.google.android.material.snackbar.Snackbar;

import net.solmetor.app.tenth.R;

/**
 * On any request failure this hides the spinner, restores the search form and shows a "no result"
 * message, so the user can retry.
 */
public final class SearchErrorListener implements r_2.a_2 {
    private final SearchFragment fragment;

    @Override
    public final void a(final v_2 error) {
        fragment.progressWheel.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", "" + error);
        fragment.formLayout.setVisibility(View.VISIBLE);
        fragment.topBar.setVisibility(View.VISIBLE);
        fragment.searchFormCard.setVisibility(View.VISIBLE);
        Snackbar
                .k(fragment.rootLayout, R.string.txt_no_result)
                .n();
    }

    public SearchErrorListener(final SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
