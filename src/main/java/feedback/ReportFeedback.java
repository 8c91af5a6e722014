package feedback;

import android.widget.Toast;

import net.solmetor.app.activities.ReviewActivity;

/**
 * Tells the review screen how a question report went.
 */
public final class ReportFeedback {

    public final ReviewActivity activity;

    public ReportFeedback(ReviewActivity activity) {
        this.activity = activity;
    }

    /**
     * A sent report closes the dialog; after a failure the dialog stays open with its text, so it
     * can be sent again.
     */
    public final void show(boolean sent) {
        if (sent) {
            // Closes the dialog most recently opened by showReportDialog, which is the one this
            // report came from.
            activity.reviewDialog.dismiss();
            Toast.makeText(activity, "تم إرسال التبليغ بنجاح", Toast.LENGTH_LONG).show();
        } else {
            // The dialog is left open on purpose, so the typed text can be sent again.
            Toast.makeText(activity, "تعذر إرسال التبليغ، حاول مرة أخرى", Toast.LENGTH_LONG).show();
        }
    }
}
