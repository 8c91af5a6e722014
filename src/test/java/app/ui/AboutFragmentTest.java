/*
 * Drives MainActivity under Robolectric to the About screen and checks its eight rows. Three of
 * the rows open a WebPageFragment whose title and loaded URL are checked, and back returns to the
 * list each time. The website row starts a VIEW intent, and the email row starts a chooser that
 * wraps a SENDTO mailto intent. The session token is stored in the default preferences before the
 * activity is built, and it shows up in every page URL.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.tenth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    MainActivity main;

    /**
     * Runs pending main-looper work, then measures the list and lays it out at 1000 by 4000. Rows
     * exist as children only after a layout pass, and the tall size lets all eight be laid out.
     */
    RecyclerView rows() {
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(R.id.rvAbout);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    @Test
    public void aboutListsEightEntriesOpensItsPagesAndBackReturnsToTheList() {
        ApiServer.start();
        // The token has to be stored before the activity is built; it is the session value in the
        // expected page URLs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "tok-about").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_about);
        // Expected row titles, in row order.
        int[] titles = {R.string.about_app_name, R.string.about_app_version, R.string.about_app_email, R.string.about_app_website,
                R.string.about_us, R.string.about_app_terms, R.string.about_app_privacy_policy, R.string.about_app_copyright};
        RecyclerView list = rows();
        assertEquals(8, list.getChildCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(main.getString(titles[i]), ((TextView) list.getChildAt(i).findViewById(R.id.tvAboutTitle)).getText().toString());
        }
        // The email row, at index 2, shows the app email as its subtitle.
        assertEquals(main.getString(R.string.app_email), ((TextView) list.getChildAt(2).findViewById(R.id.tvAboutSubTitle)).getText().toString());

        FragmentManager fm = main.getSupportFragmentManager();
        // Each entry holds the row index, the page number in the URL and the expected activity
        // title. For example, row 4 loads page 1 titled sub_about_us, while the terms row 5 loads
        // page 6 and the privacy row 6 loads page 5.
        int[][] pages = {{4, 1, R.string.sub_about_us}, {5, 6, R.string.sub_about_app_terms}, {6, 5, R.string.sub_about_app_privacy_policy}};
        for (int[] page : pages) {
            // The list is looked up and laid out again on each pass, because the page shown before
            // replaced the About screen in frmMain.
            rows().getChildAt(page[0]).performClick();
            ShadowLooper.idleMainLooper();
            WebPageFragment web = (WebPageFragment) fm.findFragmentById(R.id.frmMain);
            assertEquals(main.getString(page[2]), main.getTitle().toString());
            // The URL ends in the page number, then the theme colour and the stored token as the
            // session.
            assertEquals("https://portal.example/ApiPage/index/" + page[1] + "/?theme_color=317bbb&session=tok-about",
                    shadowOf(web.webView).getLastLoadedUrl());
            main.onBackPressed();
            ShadowLooper.idleMainLooper();
            assertTrue(fm.findFragmentById(R.id.frmMain) instanceof AboutFragment);
        }

        // Row 3 is the website, opened outside the app with ACTION_VIEW.
        rows().getChildAt(3).performClick();
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(main.getString(R.string.app_website), site.getDataString());
        rows().getChildAt(2).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.getString(R.string.app_email), mail.getDataString());

        // One more back leaves About and shows MainFragment again.
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertTrue(fm.findFragmentById(R.id.frmMain) instanceof MainFragment);
    }
}
