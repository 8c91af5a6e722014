/*
 * Handles a failed Volley request for CategoryFragment. It hides the fragment's progress wheel,
 * logs the error, and shows a short no-result toast only while the fragment is attached to an
 * activity.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.solmetor.app.tenth.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class CategoryErrorListener implements Response.ErrorListener {

    public final CategoryFragment fragment;

    public CategoryErrorListener(CategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {

        // Unguarded, so progressWheel must already be set; onCreateView sets it before queuing the
        // request.
        fragment.progressWheel.setVisibility(View.GONE);

        Log.i("SampleDev Volley Error: ", "" + error);
        // make sure to check for valid context
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.txt_no_result, Toast.LENGTH_SHORT).show();
        }

    }
}
