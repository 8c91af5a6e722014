/*
 * Runnable that opens the main screen from the splash activity and then finishes the splash, so
 * the splash is not left on the back stack.
 */
package app.ui.listeners;

import android.content.Intent;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.activities.OneSplashActivity;

/**
 * Navigation from the splash screen to the main activity.
 */
public final class SplashToMainRunnable implements Runnable {

    public final OneSplashActivity activity;

    public SplashToMainRunnable(OneSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent mainIntent = new Intent(activity, MainActivity.class);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
