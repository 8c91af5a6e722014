/*
 * Send handler for reporting a question on the review screen. Non-empty input is posted with the
 * session and the question's id as question_id. The post goes through a FormPostRequest added to
 * the app's shared Volley queue, and both success and failure report to one ReportFeedback built
 * for the activity. Unlike the lesson report listeners, it neither closes a dialog nor shows a
 * sending toast.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import callbacks.ReviewReportListener;
import db.SessionUtils;
import feedback.ReportFeedback;
import model.Question;
import net.solmetor.app.activities.FormPostRequest;
import net.solmetor.app.activities.ReviewActivity;
import net.solmetor.app.utils.AppController;

/**
 * Validates input and sends a question report from the review screen.
 */
public final class ReviewSubmitListener implements View.OnClickListener {
    public final ReviewActivity activity;
    public final EditText input;
    public final Question content;

    public ReviewSubmitListener(ReviewActivity activity, EditText input, Question content) {
        this.activity = activity;
        this.input = input;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ReviewActivity activity = this.activity;
        EditText input = this.input;
        Question content = this.content;
        // Only an empty string is rejected; whitespace-only input is sent.
        if (!input.getText().toString().isEmpty()) {
            String reportText = input.getText().toString();
            String selectedNodeId = String.valueOf(content.id);

            // Every report carries the same fixed theme_color value and the current session from
            // SessionUtils.
            HashMap<String, String> params = new HashMap<>();
            params.put("theme_color", "317bbb");
            params.put("session", SessionUtils.getSession(activity.getApplicationContext()));
            params.put("question_id", selectedNodeId);
            params.put("report", reportText);

            //  Send report
            ReportFeedback feedback = new ReportFeedback(activity);
            // The success and error listeners share one ReportFeedback, so the user's feedback
            // comes from the same object however the request ends.
            FormPostRequest sr = new FormPostRequest(
                    new ReviewReportListener(feedback),
                    new ReviewReportErrorListener(feedback),
                    params);

            // Clear the queue's cache, then add the request to the request queue
            AppController.getInstance().getRequestQueue().getCache().clear();
            // The whole queue cache is cleared first, not just this request's entry, so cached
            // responses of every other request are dropped as well.
            AppController.getInstance().getRequestQueue().add(sr);

            input.setError(null);
        }else{
            input.setError("الرجاء كتابة ملاحظاتك");
        }
        
    }
}
