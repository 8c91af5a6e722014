/*
 * Volley success listener that hands the response, which must be a String, to its callback with
 * status true.
 */
package app.ui.listeners;

import com.android.volley.Response;

import net.solmetor.app.activities.ReportApi;

public final class ReviewLoadSuccessHandler implements Response.Listener {
    public final ReportApi.ReportCallback host;

    public ReviewLoadSuccessHandler(ReportApi.ReportCallback report) {
        host = report;
    }

    @Override
    public final void onResponse(Object response) {
        host.onResult(true, (String) response);
    }
}
