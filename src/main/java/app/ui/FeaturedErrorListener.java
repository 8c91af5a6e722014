package app.ui;

import android.util.Log;
import android.view.View;

import b2.r_2;
import b2.v_2;

/**
 * Featured failures only stop the spinner. The featured card keeps whatever visibility it had.
 */
public final class FeaturedErrorListener implements r_2.a_2 {
    private final SubCategoryFragment2 fragment;

    @Override
    public final void a(final v_2 error) {
        fragment.progressWheel.setVisibility(View.GONE);
        Log.i("Acme Volley Error: ", "" + error);
    }

    public FeaturedErrorListener(final SubCategoryFragment2 fragment) {
        super();
        this.fragment = fragment;
    }
}
