/*
 * Runs the app's start path. The splash activity saves a session token and starts MainActivity,
 * which loads the home category list from ApiServer with that token. The test follows the intent
 * the splash started into a real MainActivity rather than stopping at the intent.
 */
package net.solmetor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class OneSplashActivityTest {

    @Test
    public void splashSavesTheTokenAndHandsOverToTheHomeList() throws Exception {
        ApiServer.start();
        // The application instance must exist before the splash is built;
        // AppController.getInstance returns it.
        assertNotNull(AppController.getInstance());
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        // The handoff does not happen during setup; running one second of main-looper time lets
        // the splash save the token and start MainActivity.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String token = PreferenceManager.getDefaultSharedPreferences(splash).getString("token", null);
        assertNotNull(token);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_horizental_category);
        // The category list fills asynchronously; the wait ends once it has items, and four come
        // back.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(4, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView first = list.getChildAt(0).findViewById(R.id.categoryTitle);
        assertEquals("الرياضيات", first.getText().toString());
        // The home request sent the token the splash saved as its session.
        assertEquals(token, ApiServer.lastSession());
    }
}
