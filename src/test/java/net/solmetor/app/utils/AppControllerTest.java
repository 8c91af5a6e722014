/*
 * Covers two parts of the app's process. The first test rebuilds the JWT that AppController
 * creates for its requests and checks it field by field, then signs the header and claims again
 * with HMAC-SHA256 and compares the result with the token's own signature. The second test follows
 * AppOpenManager through foreground, background and foreground again. The ad stubs post each load
 * to the main looper, and their show call reports the ad as shown and then dismissed at once, so
 * every step is finished by idling the looper.
 */
package net.solmetor.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import appopen.AppOpenAd;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import net.solmetor.app.helper.AppOpenManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppControllerTest {

    @Test
    public void createsAnHs256TokenThatVerifiesWithTheKey() throws Exception {
        // The dot is escaped because split takes a regex, and a JWT has exactly three parts:
        // header, claims and signature.
        String[] parts = AppController.createJwtToken().split("\\.");
        assertEquals(3, parts.length);
        // JWT parts are base64url without padding, and Java's URL decoder accepts a missing
        // padding.
        Base64.Decoder decoder = Base64.getUrlDecoder();
        assertEquals("HS256", new JSONObject(new String(decoder.decode(parts[0]), StandardCharsets.UTF_8)).getString("alg"));
        JSONObject claims = new JSONObject(new String(decoder.decode(parts[1]), StandardCharsets.UTF_8));
        assertEquals("quiz Authentication", claims.getString("sub"));
        assertEquals("quiz", claims.getString("iss"));
        // exp is in seconds, so the current time is divided by 1000 before checking that the token
        // has not yet expired.
        assertTrue(claims.getLong("exp") > System.currentTimeMillis() / 1000);
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("YOUR_JWT_SECRET".getBytes(), "HmacSHA256"));
        // The signature is recomputed over the exact encoded header and claims text joined by a
        // dot, so any change in how the app encodes either part breaks the match.
        byte[] signature = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        assertArrayEquals(signature, decoder.decode(parts[2]));
    }

    @Test
    public void appOpenAdLoadsOnForegroundShowsOnTheNextAndReloads() {
        // A device installs the manifest's providers before the app starts; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // Building the manager alone is expected to load nothing; the first load waits for the
        // process to come to the foreground.
        AppOpenManager manager = new AppOpenManager(AppController.getInstance());
        assertNull(manager.appOpenAd);
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // The stub's load posts onAdLoaded to the main looper, so the ad only appears after this
        // idle.
        ShadowLooper.idleMainLooper();
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        activity.pause().stop();
        // ProcessLifecycleOwner sends its stop event after a delay shorter than a second, so one
        // second of looper time lets the process reach the background.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.start();
        ShadowLooper.idleMainLooper();
        assertNotNull(manager.appOpenAd);
        // A different instance is expected after the return to the foreground. The stub's d
        // reports shown and then dismissed in a single call, so isShowingAd must be false again.
        assertNotSame(loaded, manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
    }
}
