package callbacks;

import com.android.volley.Response;

import feedback.ReportFeedback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's answer to a question report; only an answer whose "error" flag is false
 * counts as sent.
 */
public final class ReviewReportListener implements Response.Listener {

    public final ReportFeedback feedback;

    public ReviewReportListener(ReportFeedback feedback) {
        this.feedback = feedback;
    }

    @Override
    public final void onResponse(Object response) {
        try {
            // The body is a String because FormPostRequest is a StringRequest. A missing "error"
            // key or a body that is not JSON throws and counts as not sent.
            feedback.show(!new JSONObject((String) response).getBoolean("error"));
        } catch (JSONException e) {
            e.printStackTrace();
            feedback.show(false);
        }
    }
}
