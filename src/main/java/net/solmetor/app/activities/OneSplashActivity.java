/*
 * Splash screen. It shows a full-screen layout with the action bar hidden, then schedules two
 * tasks on the main thread. After 500 ms it asks Firebase Messaging for the registration token; on
 * success it assigns the token to st0.C and saves it under "token" in the default shared
 * preferences. After 1000 ms it runs a SplashToMainRunnable built with this activity. The token
 * request is asynchronous, so that second task can run before the token has been stored.
 */
package net.solmetor.app.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import c6.st0;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import net.solmetor.app.tenth.R;

import app.ui.listeners.SplashToMainRunnable;

public class OneSplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();
        Button btnTryAgain = findViewById(R.id.btnTryAgain);

        // Handler() with no arguments binds to the current thread's looper, which is the main
        // thread inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {

                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public final void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "FCM registration token failed", task.getException());
                            // On failure nothing is written, so any token saved by an earlier
                            // launch stays in preferences.
                            return;
                        }

                        st0.C = task.getResult();
                        SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(OneSplashActivity.this.getApplicationContext());
                        SharedPreferences.Editor editor = shared.edit();
                        editor.putString("token", st0.C);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                    }
                });
            }
        }, 500);

        new Handler().postDelayed(new SplashToMainRunnable(OneSplashActivity.this), 1000);
    }

}
