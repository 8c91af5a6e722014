/*
 * Drives OneContentTextActivity through Robolectric against ApiServer. Each test opens a lesson by
 * its contentId, waits for the asynchronous load, and checks the header, the HTML body in the
 * WebView, the related exams list and what tapping its rows starts. Other tests cover an exam
 * section without exams, a failed load, and the menu's report, share and back actions. Before each
 * test the server is started and a token is stored in the default shared preferences, which the
 * activity's requests send as their session. The static helpers are package-visible so
 * OneContentVideoTest reuses them.
 */
package net.solmetor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsHelper;
import app.exam.SelectedExam;
import app.ui.listeners.ReportResultListener;

import net.solmetor.app.tenth.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class OneContentTextActivityTest {

    @Before
    public void startServerAndSaveToken() {
        ApiServer.start();
        // commit() rather than apply() so the token is written before any activity is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "tok-lesson").commit();
    }

    /** Opened as the lists open it; exam sections add "type". */
    static OneContentTextActivity open(String id, boolean exam) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OneContentTextActivity.class).putExtra("contentId", id);
        // setup() takes the activity through create, start and resume and makes its window
        // visible, so findViewById works on what is returned.
        return Robolectric.buildActivity(OneContentTextActivity.class, exam ? intent.putExtra("type", "exam") : intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView creates child views only during layout, so the list is measured unbounded and
     * laid out in a 1000 by 2000 box first; without this getChildAt returns null. The position
     * counts laid-out children, which matches adapter positions only while the list is at its top.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.getChildAt(position);
    }

    /**
     * The click goes to the cat_layout view inside the row, not to the row itself.
     */
    static void tapRow(RecyclerView list, int position) {
        row(list, position).findViewById(R.id.cat_layout).performClick();
    }

    @Test
    public void showsTheLessonAndOpensItsExams() throws Exception {
        OneContentTextActivity activity = open("32", false);
        // The test waits for the exam list's adapter, which marks the end of the load.
        Idle.until(() -> activity.contentList.getAdapter() != null);
        assertEquals("المعادلات الخطية", text(activity, R.id.tv_one_content_title));
        assertEquals("الرياضيات", text(activity, R.id.tv_one_content_category));
        assertTrue(shadowOf(activity.contentWebView).getLastLoadDataWithBaseURL().data.contains("<b>س + 3 = 5</b>"));
        assertEquals(View.GONE, activity.progressWheel.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_ad).getVisibility());
        assertEquals(View.VISIBLE, activity.categoryLayout.getVisibility());
        assertEquals("", activity.showContentButton.getText().toString()); // no list sends buttonText
        assertEquals(2, activity.contentList.getAdapter().getItemCount());

        // The first exam row starts PlayActivity with fromQue "cate" and exam id 601, and leaves
        // the exam's title in SelectedExam.title for the quiz's action bar.
        tapRow(activity.contentList, 0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("cate", play.getStringExtra("fromQue"));
        assertEquals("601", play.getStringExtra("ExamId"));
        assertEquals("اختبار المعادلات الخطية", SelectedExam.title);
        // The second row's exam gives the no_question toast instead of a started quiz.
        tapRow(activity.contentList, 1);
        assertEquals(activity.getString(R.string.no_question), ShadowToast.getTextOfLatestToast());

        // The button loads the lesson's exams again and shows them.
        activity.contentList.setAdapter(null);
        // Clearing the adapter first means the wait below can only end once the button's reload
        // has set a new one.
        activity.showContentButton.performClick();
        Idle.until(() -> activity.contentList.getAdapter() != null);
        assertEquals(2, activity.contentList.getAdapter().getItemCount());
    }

    @Test
    public void anExamSectionWithoutExamsHidesTheWebViewAndTheList() throws Exception {
        // Opened as an exam section; with no exams there is no adapter to wait for, so the test
        // waits for the wheel to hide.
        OneContentTextActivity activity = open("53", true);
        Idle.until(() -> activity.progressWheel.getVisibility() == View.GONE);
        assertEquals("اختبار الدوال", text(activity, R.id.tv_one_content_title));
        assertEquals(View.GONE, activity.contentWebView.getVisibility());
        assertEquals(View.GONE, activity.categoryLayout.getVisibility());
    }

    @Test
    public void aFailedLoadHidesTheWheelAndSaysSo() throws Exception {
        // For content 999 the server answers with an error, as ReportApiTest also shows for the
        // same id.
        OneContentTextActivity activity = open("999", false);
        Idle.until(() -> activity.progressWheel.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.txt_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuReportsSharesAndGoesBack() throws Exception {
        OneContentTextActivity activity = open("24", false);
        // Sending with an empty field sets an error on the EditText and leaves the dialog open;
        // the second send, with text, posts the report.
        shadowOf(activity).clickMenuItem(R.id.report);
        EditText text = activity.reportDialog.findViewById(R.id.edtReport);
        activity.reportDialog.findViewById(R.id.tvReport).performClick();
        assertEquals("الرجاء كتابة ملاحظاتك", text.getError().toString());
        assertTrue(activity.reportDialog.isShowing());
        text.setText("خطأ في المثال");
        activity.reportDialog.findViewById(R.id.tvReport).performClick();
        // The success toast appears only after the request returns, so the wait keys on its text.
        Idle.until(() -> "تم إرسال التبليغ بنجاح".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("تم إرسال التبليغ بنجاح", ShadowToast.getTextOfLatestToast());
        // reports() holds the reports the server received; the last one is this test's, with
        // node_id 24 and the typed text.
        JSONObject report = ApiServer.reports().getJSONObject(ApiServer.reports().length() - 1);
        assertEquals("24", report.getString("node_id"));
        assertEquals("خطأ في المثال", report.getString("report"));
        // A result whose body has error true gets no toast, so the count taken here must be
        // unchanged after the call.
        int toasts = ShadowToast.shownToastCount();
        new ReportResultListener(activity).onResult(true, "{\"error\":true}"); // a report the server refused
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Share starts a chooser wrapping the send intent, whose text ends with the lesson's link
        // for id 24.
        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://study-portal.example/lesson/24"));

        Object ad = AdsHelper.interstitialAd;
        activity.onBackPressed();
        // Idling the main looper lets work posted during back run before the checks.
        ShadowLooper.idleMainLooper();
        // Java evaluates the first argument before the assignment, so this compares the old ad
        // with the new one and keeps the new one in ad for the action_back check.
        assertNotSame(ad, ad = AdsHelper.interstitialAd); // shown, then reloaded
        assertTrue(activity.isFinishing());
        // A second activity checks that the action_back menu item leaves the same way, again
        // replacing the ad.
        OneContentTextActivity other = open("24", false);
        shadowOf(other).clickMenuItem(R.id.action_back);
        ShadowLooper.idleMainLooper();
        assertNotSame(ad, AdsHelper.interstitialAd);
        assertTrue(other.isFinishing());
    }
}
