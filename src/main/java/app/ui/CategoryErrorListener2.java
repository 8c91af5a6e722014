package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import net.solmetor.app.tenth.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hides the wheel on failure and shows a toast only when the fragment can still reach its
 * activity.
 */
public final class CategoryErrorListener2 implements Response.ErrorListener {
    public final CategoryFragment2 fragment;

    public CategoryErrorListener2(CategoryFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        // Hide progress wheel
        fragment.progressWheel.setVisibility(View.GONE);

        // Log the error details
        android.util.Log.i("AppLog Volley Error: ", "" + error);

        // Only show UI if the fragment is currently attached to its activity
        if (fragment.isAdded() && fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), R.string.txt_no_result, Toast.LENGTH_SHORT).show();
        } else {
            // Log instead of crashing if the fragment is not attached
            android.util.Log.w("NodeExamCategory", "Fragment not attached to activity, cannot show Toast.");
        }
    }
}
