/*
 * Stateless shared completion listener; on completion the player is reset and then released,
 * freeing it for good.
 */
package app.ads;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener
{
    public static final SoundCompletionListener INSTANCE = new SoundCompletionListener();

    public final void onCompletion(MediaPlayer player) {
        s4.g_2 banner = AdsHelper.bannerAd;
        player.reset();
        player.release();
    }
}
