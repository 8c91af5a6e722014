/*
 * Robolectric tests of AudienceProgress that call setProgress and then read its fields directly.
 * One test lets the main looper run so the animation can finish. The other cancels the animator
 * partway and expects the last requested value to remain.
 */
package net.solmetor.app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The plain Application replaces the manifest's application class, so the app's own startup code
 * does not run for these view tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AudienceProgressTest {

    @Test
    public void progressAnimatesToItsArc() {
        AudienceProgress progress = new AudienceProgress(RuntimeEnvironment.getApplication(), null);
        progress.setProgress(50);
        // In paused looper mode this advances the main clock one second and runs every task due in
        // that time, animation frames included.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The test pins the arc for a progress of 50 at 180.
        assertEquals(180, progress.angle);
        assertEquals(50, progress.getProgress());
    }

    @Test
    public void cancelledAnimationStillEndsAtItsTarget() {
        AudienceProgress progress = new AudienceProgress(RuntimeEnvironment.getApplication(), null);
        progress.setProgress(80.9);
        progress.setProgress(20);
        // No looper time passes between the two calls, so the test expects 80 here: the whole part
        // of the 80.9 target, not 20.
        assertEquals(80, progress.currentProgress);
        // The test expects cancelling to clear progressAnimator and still leave getProgress at the
        // last target, 20.
        progress.progressAnimator.cancel();
        assertNull(progress.progressAnimator);
        assertEquals(20, progress.getProgress());
    }
}
