/*
 * Send handler for the video report dialog. For non-empty input it closes the dialog, shows a
 * sending toast, and posts the text with the session and the video's contentId through ReportApi,
 * with ReportResultListener handling the outcome. Empty input only puts an error message on the
 * field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import db.SessionUtils;
import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.activities.ReportApi;

/**
 * Validates input and sends the video-content report.
 */
public final class VideoReportSubmitListener implements View.OnClickListener {
    public final OneContentVideo activity;
    public final EditText input;

    public VideoReportSubmitListener(OneContentVideo activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        OneContentVideo activity = this.activity;
        EditText input = this.input;
        // Only an entirely empty string is refused; a report of spaces passes and is posted.
        if (!input.getText().toString().isEmpty()) {
            activity.reportDialog.dismiss();
            Toast.makeText(activity, "جاري إرسال التبليغ..", Toast.LENGTH_LONG).show();
            String reportText = input.getText().toString();
            // The video's contentId travels as node_id, next to a fixed theme_color value and the
            // session token.
            String selectedNodeId = String.valueOf(activity.contentId);

            HashMap<String, String> params = new HashMap<>();
            params.put("theme_color", "317bbb");
            params.put("session", SessionUtils.getSession(activity.getApplicationContext()));
            params.put("node_id", selectedNodeId);
            params.put("report", reportText);

            //  Send report
            ReportApi.post(new ReportResultListener(activity), params);
            // Removes any error from an earlier empty attempt once ReportApi.post has returned.
            input.setError(null);
        }else{
            input.setError("الرجاء كتابة ملاحظاتك");
        }
    }
}
