/*
 * Exercises the browsing screens: the home category strip, the featured list, subcategories with
 * their featured strip, the rate and share dialogs, exams, an unknown exam section and the offline
 * warnings. home() starts the API server and builds the activity. list() waits until a
 * RecyclerView has items and lays them out, and tap() clicks a row and returns the activity it
 * started, if any. shown() commits pending work and returns what frmMain holds, so a test can
 * check a fragment swap. open() places a screen with a given id argument straight into frmMain.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testutil.Idle;

/** The browsing screens as MainActivity hosts them, against the API stand-in's node 10. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    MainActivity main;

    /**
     * Tests that seed preferences or network state do so before calling this.
     */
    MainActivity home() {
        ApiServer.start();
        return main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Idling first commits a fragment transaction started by a click, so the lookup sees the new
     * screen.
     */
    Fragment shown() {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.frmMain);
    }

    /** Waits for the list's answer and a frame that lays its rows out. */
    RecyclerView list(int id) throws InterruptedException {
        ShadowLooper.idleMainLooper();
        RecyclerView list = main.findViewById(id);
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return list;
    }

    /**
     * Reads the categoryTitle text of row i; the row must already be laid out.
     */
    String title(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.categoryTitle)).getText().toString();
    }

    /**
     * Returns null when the click swapped a fragment instead of starting an activity; tests then
     * check shown() instead.
     */
    Intent tap(RecyclerView list, int i) {
        list.getChildAt(i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void homeShowsNode10WithImagesAndOpensEachType() throws Exception {
        home();
        RecyclerView list = list(R.id.rv_horizental_category);
        // Node 10 has four items. Row 1's title is checked, and row 3's image must finish loading.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("العلوم", title(list, 1));
        ImageView image = list.getChildAt(3).findViewById(R.id.categoryImage);
        Idle.until(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        // The native ad card is visible on the home screen.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cvNativeAds).getVisibility());
        // Row 3 is a text lesson and starts OneContentTextActivity with contentId "25". Row 0 is a
        // category and instead puts SubCategoryFragment2 with id "22" into frmMain.
        Intent lesson = tap(list, 3);
        assertEquals(OneContentTextActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("25", lesson.getStringExtra("contentId"));
        tap(list, 0);
        assertEquals("22", shown().getArguments().getString("id"));
        assertTrue(shown() instanceof SubCategoryFragment2);
    }

    @Test
    public void featuredListOpensByType() throws Exception {
        // In the featured list, row 2 opens a text lesson, row 3 a video and row 1 the category
        // with id "23".
        home().findViewById(R.id.btn_f_main_featured).performClick();
        RecyclerView list = list(R.id.recycleViewCategory);
        assertEquals("مقدمة في النحو", title(list, 2));
        assertEquals(OneContentTextActivity.class.getName(), tap(list, 2).getComponent().getClassName());
        assertEquals(OneContentVideo.class.getName(), tap(list, 3).getComponent().getClassName());
        tap(list, 1);
        assertEquals("23", shown().getArguments().getString("id"));
        assertTrue(shown() instanceof SubCategoryFragment2);

        // Goes back to the featured screen, takes the CategoryFragment from its child manager and
        // pops it, then delivers a late answer to a listener built on it. The listener must accept
        // a fragment that has already left its activity, and the fragment stays detached.
        main.getSupportFragmentManager().popBackStackImmediate();
        FragmentManager child = shown().getChildFragmentManager();
        CategoryFragment left = (CategoryFragment) child.findFragmentById(R.id.mainCoordinatorLayout);
        child.popBackStackImmediate();
        new CategoryResponseListener(left).onResponse(new JSONArray()); // an empty late answer
        assertNull(left.getActivity());
    }

    <T extends Fragment> T open(T screen, String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        screen.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().replace(R.id.frmMain, screen).commitNow();
        return screen;
    }

    @Test
    public void subCategoriesWithTheFeaturedStrip() throws Exception {
        home();
        // Home row 0 leads to three subcategories and a featured strip of three. Featured row 2
        // passes id "36", its title and "graphs.png" to the lesson.
        tap(list(R.id.rv_horizental_category), 0);
        RecyclerView subs = list(R.id.recycleViewSubCategory);
        assertEquals(3, subs.getAdapter().getItemCount());
        assertEquals("الجبر", title(subs, 0));
        RecyclerView featured = list(R.id.rv_f_main_featured_content);
        assertEquals(3, featured.getAdapter().getItemCount());
        Intent lesson = tap(featured, 2);
        assertEquals(OneContentTextActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("36", lesson.getStringExtra("contentId"));
        assertEquals("رسم الدوال", lesson.getStringExtra("contentTitle"));
        assertEquals("graphs.png", lesson.getStringExtra("contentImage"));
        // popBackStack runs later; list() idles the looper, so the back step finishes before the
        // next tap.
        main.getSupportFragmentManager().popBackStack();
        tap(list(R.id.rv_horizental_category), 1);
        // The category behind home row 1 has no featured content, so its featured card ends up
        // GONE.
        View card = shown().getView().findViewById(R.id.cvFeaturedContent);
        Idle.until(() -> card.getVisibility() == View.GONE);
        assertEquals(View.GONE, card.getVisibility());
        // Opened directly with id "10", the screen lists four subcategories and never gives the
        // featured recycler an adapter.
        SubCategoryFragment2 node10 = open(new SubCategoryFragment2(), "10");
        assertEquals(4, list(R.id.recycleViewSubCategory).getAdapter().getItemCount());
        assertNull(node10.featuredRecycler.getAdapter());
    }

    @Test
    public void rateAndSharePromptsWhenDue() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The rater store gets a launch count of 1 and the share store a count of 2, both with a
        // first launch 1 ms after the epoch, so the prompts are due when a category opens.
        app.getSharedPreferences("apprater", Context.MODE_PRIVATE).edit().putLong("launch_count", 1).putLong("date_firstlaunch", 1).commit();
        app.getSharedPreferences("appshare", Context.MODE_PRIVATE).edit().putLong("launch_count1", 2).putLong("date_firstlaunch1", 1).commit();
        home();
        tap(list(R.id.rv_horizental_category), 0);
        shown();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // The first category opening shows both dialogs.
        assertEquals(2, dialogs.size());
        dialogs.get(0).findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialogs.get(0).isShowing());
        // The second dialog's add button starts a chooser.
        dialogs.get(1).findViewById(R.id.add_btn).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivity().getAction());
        main.getSupportFragmentManager().popBackStack();
        tap(list(R.id.rv_horizental_category), 0);
        shown();
        // The second opening adds only one more dialog. Its add button starts a VIEW intent and
        // sets dontshowagain in the apprater store.
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        ShadowDialog.getLatestDialog().findViewById(R.id.add_btn).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(app.getSharedPreferences("apprater", Context.MODE_PRIVATE).getBoolean("dontshowagain", false));
    }

    @Test
    public void examsListOpensSectionsAndExams() throws Exception {
        home();
        // The exams menu lists two items. Row 1 is an exam with contentId "51", and
        // OneContentTextActivity built from that intent hides its web view. Row 0 is a section
        // with id "50", whose row 1 opens with type "exam".
        shadowOf(main).clickMenuItem(R.id.menu_exams);
        RecyclerView exams = list(R.id.recycleViewCategory);
        assertEquals(2, exams.getAdapter().getItemCount());
        Intent exam = tap(exams, 1);
        assertEquals("51", exam.getStringExtra("contentId"));
        OneContentTextActivity page = Robolectric.buildActivity(OneContentTextActivity.class, exam).create().get();
        assertEquals(View.GONE, page.contentWebView.getVisibility());
        tap(exams, 0);
        assertEquals("50", shown().getArguments().getString("id"));
        RecyclerView items = list(R.id.recycleViewSubCategory);
        assertEquals("اختبار الدوال", title(items, 1));
        assertEquals("exam", tap(items, 1).getStringExtra("type"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.cvNativeAds).getVisibility());
    }

    @Test
    public void unknownExamSectionStopsTheWheel() throws Exception {
        home();
        // For the unknown id "999", the progress wheel must reach GONE and the item list must stay
        // empty, rather than the wheel turning on with nothing shown.
        SubCategoryFragment section = open(new SubCategoryFragment(), "999");
        Idle.until(() -> section.progressWheel.getVisibility() == View.GONE);
        assertEquals(View.GONE, section.progressWheel.getVisibility());
        assertTrue(section.items.isEmpty());
    }

    @Test
    public void offlineScreensWarnAndTheirActionGoesBack() throws Exception {
        // With no active network before the activity is built, home shows the no-internet
        // snackbar. On the featured screen, whose CategoryFragment sits in the child manager, the
        // snackbar action pops that fragment. On the exams screen, which replaces frmMain, the
        // action returns to MainFragment.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        home();
        ShadowLooper.idleMainLooper();
        TextView warning = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(main.getString(R.string.txt_no_internet), warning.getText().toString());
        main.findViewById(R.id.btn_f_main_featured).performClick();
        FragmentManager child = shown().getChildFragmentManager();
        ShadowLooper.idleMainLooper();
        assertTrue(child.findFragmentById(R.id.mainCoordinatorLayout) instanceof CategoryFragment);
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        ShadowLooper.idleMainLooper();
        // The action emptied the child slot, leaving the featured host with nothing in
        // mainCoordinatorLayout.
        assertNull(child.findFragmentById(R.id.mainCoordinatorLayout));
        shadowOf(main).clickMenuItem(R.id.menu_exams);
        assertTrue(shown() instanceof CategoryFragment2);
        main.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(shown() instanceof MainFragment);
    }
}
