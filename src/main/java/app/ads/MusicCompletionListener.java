/*
 * Shared completion listener that resets and releases each player when playback ends, so a
 * finished MediaPlayer cannot be started again.
 */
package app.ads;

import android.media.MediaPlayer;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener
{
    public static final MusicCompletionListener INSTANCE = new MusicCompletionListener();

    public final void onCompletion(MediaPlayer player) {
        s4.g_2 banner = AdsHelper.bannerAd;
        player.reset();
        player.release();
    }
}
