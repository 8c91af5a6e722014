/*
 * Robolectric tests of AdsHelper covering question parsing and the interstitial and banner flows
 * on a bare Activity. The parsing tests start ApiServer, post an exam_id, wait until the callback
 * stores a body, and parse its "data" array. The ad tests idle the main looper so that posted load
 * callbacks run before the checks.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import app.ui.listeners.ExamLoadFailureHandler;
import app.ui.listeners.ExamLoadSuccessHandler;

import java.util.ArrayList;
import java.util.HashMap;

import model.Question;

import net.solmetor.app.activities.ExamRequest;
import net.solmetor.app.activities.ReportApi;
import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    /**
     * Waits through Idle.until for the callback to store a non-null body; the one-slot array lets
     * the lambda hand its result out.
     */
    ArrayList<Question> questionsOf(String examId) throws Exception {
        ApiServer.start();
        String[] body = new String[1];
        ReportApi.ReportCallback callback = (success, answer) -> body[0] = answer;
        HashMap<String, String> params = new HashMap<>();
        params.put("exam_id", examId);
        AppController.getInstance().getRequestQueue().add(
                new ExamRequest(new ExamLoadSuccessHandler(callback), new ExamLoadFailureHandler(callback), params));
        Idle.until(() -> body[0] != null);
        return AdsHelper.parseQuestions(new JSONObject(body[0]).getJSONArray("data"), "cate");
    }

    @Test
    public void parsesAnExamsQuestionsSkippingEmptyOptions() throws Exception {
        ArrayList<Question> questions = questionsOf("601");
        assertEquals(4, questions.size());
        Question second = questions.get(1);
        // optiond is empty in the answer: only the filled choices are kept.
        assertEquals(3, second.options.size());
        assertEquals("a,c", second.correctOptions);
        assertEquals("3", questions.get(3).getType());
    }

    @Test
    public void aBadQuestionStopsParsingButKeepsTheOnesBefore() throws Exception {
        // Exam 606 has a malformed question after its first one, so parsing stops there and keeps
        // only that first question.
        assertEquals(1, questionsOf("606").size());
    }

    @Test
    public void interstitialIsShownAndReloadedForTheSameActivity() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Cleared so the first show has no ad and only logs, and the later non-null check proves
        // that loadInterstitial set it.
        AdsHelper.interstitialAd = null;
        AdsHelper.showInterstitial(activity); // none loaded: only logs
        AdsHelper.loadInterstitial(activity);
        ShadowLooper.idleMainLooper();
        c5.a_2 first = AdsHelper.interstitialAd;
        assertNotNull(first);
        // Showing uses up the loaded ad and starts a new load for the same activity, so after
        // idling a different object is stored.
        AdsHelper.showInterstitial(activity);
        ShadowLooper.idleMainLooper();
        assertNotNull(AdsHelper.interstitialAd);
        assertNotSame(first, AdsHelper.interstitialAd);
    }

    @Test
    public void bannerCardShowsOnceTheBannerLoads() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Builds the views loadBanner looks up by id: a gone card, cv_ad, wrapping a gone
        // container, adMobBannerView.
        CardView card = new CardView(activity);
        card.setId(R.id.cv_ad);
        card.setVisibility(View.GONE);
        RelativeLayout banner = new RelativeLayout(activity);
        banner.setId(R.id.adMobBannerView);
        banner.setVisibility(View.GONE);
        card.addView(banner);
        activity.setContentView(card);
        AdsHelper.loadBanner(activity);
        // Nothing changes until the looper runs the load callback; then both views show and the
        // container holds exactly one child.
        assertEquals(View.GONE, card.getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
    }
}
