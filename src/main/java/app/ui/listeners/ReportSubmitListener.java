/*
 * Send handler for the text-content report dialog. For non-empty input it closes the dialog, shows
 * a sending toast, and posts the text with the session and activity.contentId through ReportApi,
 * whose outcome goes to ReportResultListener. Empty input only sets an error message on the field.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import db.SessionUtils;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.activities.ReportApi;

/**
 * Validates input and sends the text-content report.
 */
public final class ReportSubmitListener implements View.OnClickListener {
    public final OneContentTextActivity activity;
    public final EditText input;

    public ReportSubmitListener(OneContentTextActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(View v) {
        OneContentTextActivity activity = this.activity;
        EditText input = this.input;
        // Only a completely empty string is rejected; input made only of spaces is sent as it is.
        if (!input.getText().toString().isEmpty()) {
            activity.reportDialog.dismiss();
            Toast.makeText(activity, "جاري إرسال التبليغ..", Toast.LENGTH_LONG).show();
            String reportText = input.getText().toString();
            // contentId is sent as node_id, together with a fixed theme_color value and the
            // session from SessionUtils.
            String selectedNodeId = String.valueOf(activity.contentId);

            HashMap<String, String> params = new HashMap<>();
            params.put("theme_color", "317bbb");
            params.put("session", SessionUtils.getSession(activity.getApplicationContext()));
            params.put("node_id", selectedNodeId);
            params.put("report", reportText);

            //  Send report
            ReportApi.post(new ReportResultListener(activity), params);
            // Clears any error left on the field by an earlier empty submit once ReportApi.post
            // has returned.
            input.setError(null);
        }else{
            input.setError("الرجاء كتابة ملاحظاتك");
        }
    }
}
