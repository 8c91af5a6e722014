package testutil;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Volley and the API stand-in answer on their own threads; tests idle the main looper until the answer lands. */
public final class Idle {
    public static void until(BooleanSupplier done) throws InterruptedException {
        // Gives up after 200 rounds of 50 ms, about 10 seconds, without failing; the caller's
        // assertions then report what did not arrive.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }
}
