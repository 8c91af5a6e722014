/*
 * Runs OneContentVideo against ApiServer the same way OneContentTextActivityTest runs the text
 * lesson, and reuses that class's text, row and tapRow helpers. A video lesson's sub-items and its
 * related exams are waited on separately, so the tests wait for both before checking the header,
 * the WebView body, the sub-item list and the exam list. Sub-item rows open another
 * OneContentVideo and exam rows open PlayActivity. The report menu, a lesson with an empty
 * description and no exams, and a failed load are covered too.
 */
package net.solmetor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import model.CategoryItem;

import net.solmetor.app.tenth.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class OneContentVideoTest {

    @Before
    public void startServerAndSaveToken() {
        ApiServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "tok-video").commit();
    }

    /**
     * Video lessons are opened with contentId only; there is no exam flag here.
     */
    static OneContentVideo open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneContentVideo.class).putExtra("contentId", id);
        return Robolectric.buildActivity(OneContentVideo.class, intent).setup().get();
    }

    @Test
    public void showsTheLessonItsSubItemsAndItsExams() throws Exception {
        OneContentVideo activity = open("35");
        // Either list may fill first, so the wait needs both the exam adapter and at least one
        // sub-item.
        Idle.until(() -> activity.contentList.getAdapter() != null && activity.subItems.size() > 0);
        assertEquals("قوانين نيوتن", OneContentTextActivityTest.text(activity, R.id.tv_one_content_title));
        assertEquals("العلوم", OneContentTextActivityTest.text(activity, R.id.tv_one_content_category));
        assertTrue(shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data.contains("القانون الأول"));
        assertEquals("تجربة السقوط الحر", ((CategoryItem) activity.subItems.get(0)).title);
        assertEquals(1, activity.subCategoryList.getAdapter().getItemCount());
        // Sub-item rows are clicked as a whole, unlike exam rows, and open another OneContentVideo
        // for the sub-item's own id, 42.
        OneContentTextActivityTest.row(activity.subCategoryList, 0).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(OneContentVideo.class.getName(), video.getComponent().getClassName());
        assertEquals("42", video.getStringExtra("contentId"));
        // Lesson 35 has one exam, 604, in the first row.
        OneContentTextActivityTest.tapRow(activity.contentList, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("604", play.getStringExtra("ExamId"));

        // The button loads the lesson's exams again and shows them.
        activity.contentList.setAdapter(null);
        activity.showContentButton.performClick();
        Idle.until(() -> activity.contentList.getAdapter() != null);
        assertEquals(1, activity.contentList.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.report);
        ((EditText) activity.reportDialog.findViewById(R.id.edtReport)).setText("الفيديو لا يعمل");
        activity.reportDialog.findViewById(R.id.tvReport).performClick();
        Idle.until(() -> "تم إرسال التبليغ بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("تم إرسال التبليغ بنجاح", ShadowToast.getTextOfLatestToast());
        // The report carries this lesson's id, 35, as node_id.
        assertEquals("35", ApiServer.reports().getJSONObject(ApiServer.reports().length() - 1).getString("node_id"));
    }

    @Test
    public void anEmptyDescriptionHidesTheWebViewAndNoExamsHideTheirList() throws Exception {
        OneContentVideo activity = open("33");
        // The test waits until hasExam is set and the sub-items have arrived, so both results have
        // been handled before the visibility checks.
        Idle.until(() -> activity.hasExam != null && activity.subItems.size() > 0);
        assertEquals(View.GONE, activity.contentWebView.getVisibility());
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());
    }

    @Test
    public void aFailedLoadHidesTheWheelAndSaysSo() throws Exception {
        OneContentVideo activity = open("999");
        // Here the wait keys on any toast appearing, then checks that it is the error text and
        // that the wheel is hidden.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.txt_error), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
    }
}
