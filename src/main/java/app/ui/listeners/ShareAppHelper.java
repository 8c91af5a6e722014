package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import net.solmetor.app.tenth.R;

/**
 * Manages the "share this app" dialog.
 *
 * Static helper that checks whether the share dialog should be shown
 * and displays it if so.
 *
 * The share dialog fires once the app has been launched at least 3 times
 * and at least 1 hour has elapsed since the first launch.
 */
public final class ShareAppHelper {

    public static void showShareDialogIfDue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appshare", 0);
        // Once set, the prompt never shows again and launches stop being counted.
        if (prefs.getBoolean("dontshowagain1", false)) {
            return;
        }

        // Shared with the share listener, so sharing commits the flag through this editor.
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launchCount = prefs.getLong("launch_count1", 0) + 1;
        editor.putLong("launch_count1", launchCount);

        // Record first-launch date
        long dateFirstLaunch = prefs.getLong("date_firstlaunch1", 0);
        // Zero marks "not yet recorded", so the first call stores the current time.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch1", dateFirstLaunch);
        }

        // Only show after at least 3 launches and 1 hour since the first launch
        if (launchCount >= 3
                && System.currentTimeMillis() >= dateFirstLaunch + 60 * 60 * 1000) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.show_share);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Not cancelable and there is no cancel button, so only sharing closes it.
            dialog.setCancelable(false);

            AppCompatButton shareBtn = dialog.findViewById(R.id.add_btn);
            shareBtn.setOnClickListener(new ShareAppListener(context, editor, dialog));

            dialog.show();
        }

        // Commits counters whether or not the dialog was shown.
        editor.commit();
    }
}
