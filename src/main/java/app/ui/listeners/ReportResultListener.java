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
                // The "error" flag is read but never checked, so the success toast shows for any
                // body that has a boolean "error" field. A body that is not JSON or has no such
                // field only logs a stack trace.
                boolean error = jResponse.getBoolean("error");
                Toast.makeText(activity, "تم إرسال التبليغ بنجاح", Toast.LENGTH_LONG).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
