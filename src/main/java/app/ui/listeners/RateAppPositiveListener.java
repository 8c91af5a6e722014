package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Opens the Play Store listing when the user taps "rate now" in the app-rate dialog.
 * Persists the "dontshowagain" preference when an editor is given and dismisses the dialog.
 */
public final class RateAppPositiveListener implements View.OnClickListener {

    public final Context context;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public RateAppPositiveListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    /**
     * Opens the store listing, saves the flag so the rate prompt stops, then closes the dialog.
     */
    @Override
    public final void onClick(View v) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.example.studyapp")));
        // The editor may be null, in which case no preference is written.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
