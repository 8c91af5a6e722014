package app.ui.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import feedback.ReportFeedback;

/**
 * A question report that did not reach the server counts as not sent.
 */
public final class ReviewReportErrorListener implements Response.ErrorListener {

    public final ReportFeedback feedback;

    public ReviewReportErrorListener(ReportFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Any Volley failure, timeout and non-2xx status included, reads the same as a refused
        // report.
        feedback.show(false);
    }
}
