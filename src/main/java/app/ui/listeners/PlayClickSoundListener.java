/*
 * Click listener that plays a click sound, vibrates, and then asks the play activity to confirm
 * exiting.
 */
package app.ui.listeners;

import android.media.MediaPlayer;
import android.view.View;

import app.ads.AdsHelper;
import app.ads.MusicCompletionListener;

import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.tenth.R;

/**
 * Plays a click sound before asking the activity to confirm leaving.
 */
public final class PlayClickSoundListener implements View.OnClickListener {

    public final PlayActivity activity;

    public PlayClickSoundListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PlayActivity a = activity;
        // Any failure here, including a null player returned by MediaPlayer.create, is caught and
        // printed. The vibration and exit prompt therefore still run.
        try {
            MediaPlayer click = MediaPlayer.create(a.activity, R.raw.click2);
            click.setOnCompletionListener(MusicCompletionListener.INSTANCE);
            click.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdsHelper.vibrate(a.activity);
        activity.confirmExit();
    }
}
