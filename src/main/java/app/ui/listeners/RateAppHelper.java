package app.ui.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.widget.AppCompatButton;

import net.solmetor.app.tenth.R;

/**
 * Manages the "rate this app" dialog.
 *
 * Static helper that checks whether the rate dialog should be shown
 * and displays it if so.
 *
 * The rating dialog fires once the app has been launched at least 2 times
 * and at least 10 minutes have elapsed since the first launch.
 */
public final class RateAppHelper {

    public static void showRateDialogIfDue(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", 0);
        // Once set, the prompt never shows again and launches stop being counted.
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        // Shared with the rate listener, so tapping rate commits the flag through this editor.
        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);

        // Record first-launch date
        long dateFirstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero marks "not yet recorded", so the first call stores the current time.
        if (dateFirstLaunch == 0) {
            dateFirstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", dateFirstLaunch);
        }

        // Only show after at least 2 launches and 10+ minutes since the first launch
        if (launchCount >= 2
                && System.currentTimeMillis() >= dateFirstLaunch + 10 * 60 * 1000) {
            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.show_rating);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);

            AppCompatButton rateBtn = dialog.findViewById(R.id.add_btn);
            AppCompatButton cancelBtn = dialog.findViewById(R.id.cancel_btn);

            rateBtn.setOnClickListener(new RateAppPositiveListener(context, editor, dialog));
            // Cancel does not set the flag, so the prompt returns on the next due call.
            cancelBtn.setOnClickListener(new DialogCloseListener(dialog));

            dialog.show();
        }

        // Commits counters whether or not the dialog was shown.
        editor.commit();
    }
}
