/*
 * Volley error listener that drops the error details and reports failure to its callback as false
 * with an empty response.
 */
package app.ui.listeners;

import com.android.volley.VolleyError;
import com.android.volley.Response;

import net.solmetor.app.activities.ReportApi;

public final class ReviewLoadFailureHandler implements Response.ErrorListener {
    public final ReportApi.ReportCallback owner;

    public ReviewLoadFailureHandler(ReportApi.ReportCallback report) {
        owner = report;
    }

    @Override
    public final void onErrorResponse(VolleyError expected) {
        owner.onResult(false, "");
    }
}
