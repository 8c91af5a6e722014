/*
 * Plays quizzes in PlayActivity as a lesson's exam list starts them, by exam id with fromQue
 * "cate", and follows a finished quiz into CompleteActivity and ReviewActivity. The helpers read
 * views through the screen field, which open, next and page point at the activity or review page
 * under test, so a helper called after next or page reads the new screen. Option cards are named
 * by the letters a to e in CARDS order, and cards() turns the shown or right-marked cards into
 * such a string. Sounds are checked through the ShadowMediaPlayer of each player the app creates,
 * collected in sounds.
 */
package net.solmetor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdsHelper;
import app.exam.SelectedExam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.ApiServer;
import testutil.Idle;

/** The quiz as a lesson's exam list opens it, through its result to the review. */
@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    /**
     * Order matters: index i is reported as the i-th letter of "abcde".
     */
    static final int[] CARDS = {R.id.a_layout, R.id.b_layout, R.id.c_layout, R.id.d_layout, R.id.e_layout};
    /**
     * Filled by the create listener with each media player the app makes, oldest first; lastSound
     * reads the newest.
     */
    final List<ShadowMediaPlayer> sounds = new ArrayList<>();
    View screen;
    /**
     * Kept so a test can send a configuration change to the running quiz.
     */
    ActivityController<PlayActivity> quiz;

    @Before
    public void setUp() {
        ApiServer.start();
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("token", "tok-quiz").commit();
        // ShadowMediaPlayer needs media info registered for each data source that is played, or
        // setting that source fails; each of the three sounds gets a 100 ms clip that prepares
        // with no delay.
        for (int raw : new int[] {R.raw.right, R.raw.wrong, R.raw.click2}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    PlayActivity play(String examId) throws InterruptedException {
        // The quiz shows this title in its action bar; the exam list sets it before starting
        // PlayActivity.
        SelectedExam.title = "اختبار";
        return open(new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("fromQue", "cate").putExtra("ExamId", examId));
    }

    PlayActivity open(Intent intent) throws InterruptedException {
        PlayActivity play = (quiz = Robolectric.buildActivity(PlayActivity.class, intent)).setup().get();
        screen = play.getWindow().getDecorView();
        // The progress bar hides once the exam has loaded, with or without questions; helpers
        // called before that would read an unfinished screen.
        Idle.until(() -> screen.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return play;
    }

    /** Opens the activity the given one started; the helpers then read its views. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        T next = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
        screen = next.getWindow().getDecorView();
        return next;
    }

    /**
     * Selects each given card, then submits; with no cards it submits whatever is already chosen
     * or typed.
     */
    void answer(int... cards) {
        for (int card : cards) {
            click(card);
        }
        click(R.id.submitans);
    }

    void click(int id) {
        screen.findViewById(id).performClick();
        // Ten milliseconds of main-looper time lets short delayed work posted by the click run
        // before the next check.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    int bg(int id) {
        // Gives the drawable resource the background was created from, so backgrounds are compared
        // by resource id.
        return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
    }

    String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The letters of the cards shown, or of those marked right. */
    String cards(boolean marked) {
        String cards = "";
        for (int i = 0; i < CARDS.length; i++) {
            // For example, if only cards a and c have the light right background, marked gives
            // "ac"; unmarked, four visible cards give "abcd".
            cards += (marked ? bg(CARDS[i]) == R.drawable.right_gradient_light : visibility(CARDS[i]) == View.VISIBLE) ? "abcde".charAt(i) : "";
        }
        return cards;
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    int lastSound() {
        // The newest player must have been started, not just created, for its sound to count as
        // played.
        assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(sounds.size() - 1).getState());
        return sounds.get(sounds.size() - 1).getSourceResId();
    }

    @Test
    public void loadShowsACardPerOptionOrTheEmptyState() throws Exception {
        PlayActivity play = play("601");
        // The quiz request sent the saved token as its session.
        assertEquals("tok-quiz", ApiServer.lastSession());
        assertEquals("اختبار", play.getSupportActionBar().getTitle());
        assertEquals("1/4", text(R.id.tvIndex));
        ProgressBar bar = screen.findViewById(R.id.simpleProgressBar);
        // Exam 601 has four questions, so the bar's max is 4 and its progress 1 on the first.
        assertEquals("4 1", bar.getMax() + " " + bar.getProgress());
        assertTrue(shadowOf((WebView) screen.findViewById(R.id.txtQuestion)).getLastLoadDataWithBaseURL().data.contains("س + 3 = 5"));
        assertEquals("abcd", cards(false));
        assertEquals(View.VISIBLE, visibility(R.id.innerLayout));
        // Exam 603 shows all five cards and its right answer is e; exam 606 has a single question.
        play("603");
        assertEquals("abcde", cards(false));
        answer(R.id.e_layout);
        assertEquals(R.drawable.right_gradient, bg(R.id.submitans));
        play("606");
        assertEquals("1/1", text(R.id.tvIndex));

        // Exam 602 has no questions: the alert text replaces the question layout, and tvBack
        // closes the quiz.
        play = play("602");
        assertEquals(play.getString(R.string.no_question), text(R.id.tvAlert));
        assertEquals(View.GONE, visibility(R.id.innerLayout));
        click(R.id.tvBack);
        assertTrue(play.isFinishing());
    }

    @Test
    public void answersAreScoredSoundedAndTheNoteOpens() throws Exception {
        PlayActivity play = play("601");
        // Submitting with nothing chosen only shows the kein_ans toast.
        answer();
        assertEquals(play.getString(R.string.kein_ans), ShadowToast.getTextOfLatestToast());
        click(R.id.a_layout);
        assertEquals(R.drawable.gradient_selected, bg(R.id.a_layout));
        answer(R.id.a_layout, R.id.b_layout);
        // Question one's right answer is b, so this submit turns the button to the right
        // background, plays the right sound and vibrates for 100 ms.
        assertEquals(R.drawable.right_gradient, bg(R.id.submitans));
        assertEquals(R.raw.right, lastSound());
        assertEquals(100, shadowOf((Vibrator) play.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        // The note toggles the solution: the first click shows it, the second hides it.
        click(R.id.tvExtraNote);
        assertEquals(View.VISIBLE, visibility(R.id.tvSolution));
        click(R.id.tvExtraNote);
        assertEquals(View.GONE, visibility(R.id.tvSolution));

        click(R.id.nextquestion);
        // Question two has three cards.
        assertEquals("abc", cards(false));
        Configuration turned = new Configuration(play.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The same activity instance survives the rotation, so the index, 2/4, and the correct
        // count, 1, carry over.
        quiz.configurationChange(turned);
        assertSame(play, quiz.get());
        assertEquals("2/4 1", text(R.id.tvIndex) + " " + play.correctCount);
        answer(R.id.a_layout);
        assertEquals(R.drawable.wrong_gradient, bg(R.id.submitans));
        assertEquals(R.raw.wrong, lastSound());
        // After a wrong answer the right cards, a and c here, get the light right background.
        assertEquals("ac", cards(true));
        assertEquals(View.GONE, visibility(R.id.noteLyt));
    }

    @Test
    public void nextWalksEveryTypeToTheResultAndPlaysAgain() throws Exception {
        PlayActivity play = play("601");
        answer(R.id.b_layout);
        Object ad = AdsHelper.interstitialAd;
        click(R.id.nextquestion);
        // Moving on from the first question leaves the ad alone; moving on from the second
        // replaces AdsHelper.interstitialAd.
        assertSame(ad, AdsHelper.interstitialAd);
        answer(R.id.b_layout);
        click(R.id.nextquestion);
        assertNotSame(ad, AdsHelper.interstitialAd);

        assertEquals("3/4", text(R.id.tvIndex));
        assertEquals("ab", cards(false));
        // Question three has two cards with centered option text.
        assertEquals(Gravity.CENTER, ((TextView) screen.findViewById(R.id.btnOpt1)).getGravity());
        answer(R.id.a_layout);
        click(R.id.nextquestion);
        // Question four is typed: the option layout hides and the unit suffix is shown.
        assertEquals(View.GONE, visibility(R.id.lytOption));
        assertEquals("سم", text(R.id.inputanssuf));
        ((EditText) screen.findViewById(R.id.edtAnswer)).setText("12");
        answer();
        click(R.id.nextquestion);

        assertTrue(play.isFinishing());
        Activity done = next(play, CompleteActivity.class);
        // Answers b, b, a and 12 give three right (questions one, three and four) and one wrong
        // (question two, whose answer is a and c), so 3 of 4 shows as 75%.
        assertEquals("4 3 1 75%", text(R.id.tvTotal) + " " + text(R.id.tvCorrect) + " " + text(R.id.tvWrong) + " " + text(R.id.tvPercentage));
        click(R.id.btnPlayAgain);
        // Play again starts a new quiz from question one.
        open(shadowOf(done).getNextStartedActivity());
        assertEquals("1/4", text(R.id.tvIndex));
    }

    @Test
    public void previousStopsAtTheFirstAndLeavingAsksFirst() throws Exception {
        PlayActivity play = play("601");
        answer(R.id.b_layout);
        // From the first question, previous only shows the no_question toast.
        click(R.id.previousquestion);
        assertEquals(play.getString(R.string.no_question), ShadowToast.getTextOfLatestToast());
        click(R.id.nextquestion);
        answer(R.id.a_layout, R.id.c_layout);
        click(R.id.previousquestion);
        assertEquals("1/4", text(R.id.tvIndex));
        // Answering question one again shows a wrong result, yet the counts stay at two right and
        // zero wrong, as the assert below shows.
        answer(R.id.a_layout);
        assertEquals(R.drawable.wrong_gradient, bg(R.id.submitans));
        assertEquals("2 0", play.correctCount + " " + play.wrongCount);
        // The answer field is filled on every step because only question four reads it. Question
        // two is answered wrongly again and questions three and four rightly, and the counts end
        // at 4 right and 0 wrong.
        for (int[] cards : new int[][] {{R.id.a_layout}, {R.id.a_layout}, {}}) {
            click(R.id.nextquestion);
            ((EditText) screen.findViewById(R.id.edtAnswer)).setText("12");
            answer(cards);
        }
        // Previous from question four returns to question three with its two cards.
        click(R.id.previousquestion);
        assertEquals("3/4 ab", text(R.id.tvIndex) + " " + cards(false));
        assertEquals("4 0", play.correctCount + " " + play.wrongCount);

        play.onBackPressed();
        AlertDialog ask = dialog();
        assertEquals(play.getString(R.string.exit_msg_quiz), shadowOf(ask).getMessage());
        // Declining the exit question keeps the quiz open and closes the dialog.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(play.isFinishing() || ask.isShowing());
        // tvBack plays the click sound and asks the same question; accepting finishes the quiz.
        click(R.id.tvBack);
        assertEquals(R.raw.click2, lastSound());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(play.isFinishing());
    }

    @Test
    public void reviewPagesThroughTheAnswersAndReportsOne() throws Exception {
        PlayActivity play = play("601");
        // Answers b, a, a and 12 to the four questions before the review.
        for (int[] cards : new int[][] {{R.id.b_layout}, {R.id.a_layout}, {R.id.a_layout}, {}}) {
            ((EditText) screen.findViewById(R.id.edtAnswer)).setText("12");
            answer(cards);
            click(R.id.nextquestion);
        }
        Activity done = next(play, CompleteActivity.class);
        click(R.id.btnReview);
        ReviewActivity review = next(done, ReviewActivity.class);
        ViewPager pager = review.findViewById(R.id.viewPager);
        // The review has one page per question.
        assertEquals(4, pager.getAdapter().getCount());
        String marked = page(pager);
        for (int i = 0; i < 3; i++) {
            review.findViewById(R.id.btnNext).performClick();
            marked += " " + page(pager);
        }
        // Pages mark the right answers whatever was chosen, so question two shows "ac" though only
        // a was picked.
        assertEquals("b ac a a", marked);
        // The typed question shows the given answer with its unit.
        assertEquals("12 سم", text(R.id.inputans));
        click(R.id.tvExtraNote);
        assertEquals(View.VISIBLE, visibility(R.id.tvSolution));
        click(R.id.tvExtraNote);
        assertEquals(View.GONE, visibility(R.id.tvSolution));

        // The review's report dialog refuses empty text with an error, then sends the typed text
        // and closes.
        review.findViewById(R.id.btnReport).performClick();
        AlertDialog dialog = dialog();
        EditText report = dialog.findViewById(R.id.edtReport);
        dialog.findViewById(R.id.tvReport).performClick();
        assertEquals("الرجاء كتابة ملاحظاتك", report.getError().toString());
        report.setText("unit?");
        dialog.findViewById(R.id.tvReport).performClick();
        Idle.until(() -> !dialog.isShowing());
        assertEquals("تم إرسال التبليغ بنجاح", ShadowToast.getTextOfLatestToast());
        JSONArray reports = ApiServer.reports();
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        // The report names the question on the current page, 7004 for question four, and carries
        // the saved session.
        assertEquals("7004 unit? tok-quiz", last.getString("question_id") + " " + last.getString("report") + " " + last.getString("session"));
        // Previous from the fourth page goes to index 2.
        review.findViewById(R.id.btnPrevious).performClick();
        assertEquals(2, pager.getCurrentItem());

        // A ReviewActivity built with no intent and then recreated still opens on question one,
        // marked b.
        ReviewActivity turned = Robolectric.buildActivity(ReviewActivity.class).setup().recreate().get();
        assertEquals("b", page(turned.findViewById(R.id.viewPager)));
    }

    /** The helpers then read the review page shown; gives the letters it marks right. */
    String page(ViewPager pager) {
        // instantiateItem returns the fragment for the current page, whose view becomes the screen
        // the helpers read.
        screen = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        return cards(true);
    }
}
