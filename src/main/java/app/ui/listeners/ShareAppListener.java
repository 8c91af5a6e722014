/*
 * Click listener for the share prompt. It opens a chooser with a plain-text share message, records
 * that the prompt should stop appearing, and closes the dialog.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import net.solmetor.app.tenth.R;

/**
 * Opens a share intent to promote the app.
 * Persists the "dontshowagain1" preference so the share prompt
 * is not shown again once the user has interacted.
 */
public final class ShareAppListener implements View.OnClickListener {

    public final Context context;
    public final SharedPreferences.Editor editor;
    public final Dialog dialog;

    public ShareAppListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // The store address is appended directly to the translated text, so any spacing or
        // separator must come from the string resource.
        String shareBody = context.getString(R.string.txt_share)
                + "https://play.google.com/store/apps/details?id=com.example.studyapp";
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        context.startActivity(Intent.createChooser(sharingIntent, "Share via"));

        // With a null editor, the flag is not saved. commit writes synchronously before the dialog
        // is dismissed.
        if (editor != null) {
            editor.putBoolean("dontshowagain1", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
