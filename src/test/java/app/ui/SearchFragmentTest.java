/*
 * Before each test, stores a session token, opens search from the MainActivity menu and keeps the
 * SearchFragment. The tests drive the fragment through its view fields: the keyword input, the
 * search button or the keyboard action, the results list and its snackbar messages. Results open a
 * lesson activity or, for a category, a SubCategoryFragment2. Empty, short and unmatched keywords
 * keep the form and show their own message.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    MainActivity main;
    SearchFragment search;

    @Before
    public void openSearchFromTheMenu() {
        ApiServer.start();
        // This token travels with the search as the session, as the first test checks through
        // ApiServer.lastSession.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "tok-search").commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu_search);
        ShadowLooper.idleMainLooper();
        search = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.frmMain);
    }

    /**
     * Waits for at least count results and then requires exactly count, so surplus results fail.
     * It then lays the list out so its rows exist as children.
     */
    ViewGroup results(int count) throws Exception {
        Idle.until(() -> search.results.size() >= count);
        assertEquals(count, search.results.size());
        search.resultsRecycler.measure(0, 0);
        search.resultsRecycler.layout(0, 0, 1000, 2000);
        return search.resultsRecycler;
    }

    /**
     * Advances the main looper one second, so the snackbar is in place before its text is read
     * from rootLayout.
     */
    String snackbar() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((TextView) search.rootLayout.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void buttonSendsArabicWithSpacesAndAResultOpensTheLesson() throws Exception {
        // A keyword of two words with a space between them. Once the search starts, the form turns
        // INVISIBLE.
        search.keywordInput.setText("المعادلات الخطية");
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(View.INVISIBLE, search.formLayout.getVisibility());
        // The single result opens a lesson with id "32", its title, the image "equations.png" and
        // type id "2".
        results(1).getChildAt(0).performClick();
        assertEquals("tok-search", ApiServer.lastSession());
        Intent lesson = shadowOf(main).getNextStartedActivity();
        assertEquals(OneContentTextActivity.class.getName(), lesson.getComponent().getClassName());
        assertEquals("32", lesson.getStringExtra("contentId"));
        assertEquals("المعادلات الخطية", lesson.getStringExtra("contentTitle"));
        assertEquals("equations.png", lesson.getStringExtra("contentImage"));
        assertEquals("2", lesson.getStringExtra("contentTypeId"));
    }

    @Test
    public void keyboardSearchActionSearchesAndACategoryResultOpensItsList() throws Exception {
        search.keywordInput.setText("الجبر");
        // The keyboard's search action searches just as the button does. It yields two results,
        // the first a category, and clicking it puts SubCategoryFragment2 into frmMain.
        search.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ViewGroup list = results(2);
        assertEquals("الجبر", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content_list_title)).getText().toString());
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frmMain) instanceof SubCategoryFragment2);
    }

    @Test
    public void emptyShortAndUnknownKeywordsKeepTheFormWithTheirMessage() throws Exception {
        // An empty keyword shows the please-enter message and leaves the form visible; a
        // two-letter keyword is rejected as too short.
        search.keywordInput.setText("");
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(main.getString(R.string.txt_please_enter_keyword), snackbar());
        assertEquals(View.VISIBLE, search.formLayout.getVisibility());
        search.keywordInput.setText("اب");
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(main.getString(R.string.txt_keyword_too_short), snackbar());
        assertEquals(View.VISIBLE, search.searchFormCard.getVisibility());
        // A keyword with no matches shows the wheel while the request runs. Afterwards the wheel
        // is GONE, the top bar is visible, the no-result message shows and the results stay empty.
        search.keywordInput.setText("لا شيء هنا");
        main.findViewById(R.id.btn_search).performClick();
        assertEquals(View.VISIBLE, search.progressWheel.getVisibility());
        Idle.until(() -> search.progressWheel.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, search.topBar.getVisibility());
        assertEquals(main.getString(R.string.txt_no_result), snackbar());
        assertEquals(0, search.results.size());

        // Starts another search, then feeds the listener an empty answer directly; the wheel is
        // hidden and the form card is shown again.
        main.findViewById(R.id.btn_search).performClick();
        new SearchResponseListener(search).onResponse(new JSONArray()); // an empty answer
        assertEquals(View.GONE, search.progressWheel.getVisibility());
        assertEquals(View.VISIBLE, search.searchFormCard.getVisibility());
    }
}
