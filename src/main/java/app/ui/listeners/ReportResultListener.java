package app.ui.listeners;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.solmetor.app.activities.ReportApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the lesson report service response (text or video content) and shows the success toast.
 */
public final class ReportResultListener implements ReportApi.ReportCallback {
    public final AppCompatActivity activity;

    public ReportResultListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String body) {
        AppCompatActivity activity = this.activity;
        // A failed post is ignored silently; nothing is shown to the user.
        if (success) {
            try {
                // JSON Parsing of data
                JSONObject jResponse = new JSONObject(body);
                // The success toast shows only when the "error" flag is false; a rejected report
                // shows nothing. A body that is not JSON or has no such
                // field only logs a stack trace.
                boolean error = jResponse.getBoolean("error");
                if (!error) {
                    Toast.makeText(activity, "تم إرسال التبليغ بنجاح", Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
