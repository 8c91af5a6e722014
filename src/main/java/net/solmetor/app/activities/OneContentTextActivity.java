/*
 * Shows one content item. onCreate reads contentId from the launching intent, queues a JSON array
 * request for that item on the shared AppController queue, and loads a right-to-left loading
 * placeholder into the web view. The response and error listeners each receive this activity, and
 * the fields are public, so state such as contentId, buttonText and progressWheel is reachable
 * from them. The options menu opens a report dialog, shares a plain-text lesson link built from
 * contentId, or, like the system back key, shows an interstitial ad and then finishes. contentId
 * is only set when the intent carries it, so loadContent and sharing depend on that extra.
 */
package net.solmetor.app.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import app.ads.AdsHelper;

import com.android.volley.toolbox.JsonArrayRequest;

import models.ContentItem;

import com.pnikosis.materialishprogress.ProgressWheel;

import db.SessionUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

import app.ui.listeners.ContentErrorListener;
import app.ui.listeners.ContentResponseListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.ExamItemClickListener;
import app.ui.listeners.ExamListCallback;
import app.ui.listeners.ReportSubmitListener;

public class OneContentTextActivity extends AppCompatActivity {

    public RecyclerView contentList;

    public ArrayList<ContentItem> contentItems;
    /**
     * Static, so a single adapter reference is shared by every instance of this activity and
     * outlives any one of them.
     */
    public static TextContentAdapter adapter;
    public RelativeLayout categoryLayout;
    public WebView contentWebView;
    /**
     * Node id from the "contentId" extra. It goes into the content request URL, the node_id
     * parameter of loadContent and the share link, and stays null when the extra is absent.
     */
    public String contentId;
    public String titleText;
    public String subtitleText;
    public String footerText;
    /**
     * Set to the loading string and then, in the same onCreate pass, replaced by the "buttonText"
     * extra. Bundle.getString gives null when that extra is missing.
     */
    public String buttonText;
    public String pendingText;
    public String contentDescription;
    public String contentTitle;
    public String categoryTitle;
    public String hasExam;
    public OneContentTextActivity self = this;
    /**
     * Assigned at the start of onCreate and passed to AdsHelper.showInterstitial on both back
     * paths.
     */
    public OneContentTextActivity activityRef;
    /**
     * A new dialog is built each time the report item is chosen. Keeping it in a field instead of
     * a local leaves it reachable through the activity after onOptionsItemSelected returns.
     */
    public AlertDialog reportDialog;
    public Button showContentButton;
    /**
     * Made visible when the content request is queued. Nothing in this class hides it again.
     */
    public ProgressWheel progressWheel;

    public OneContentTextActivity() {
    }

    /**
     * Puts the fixed theme_color, the stored session and contentId into a parameter map and hands
     * it to ReportApi.request together with an ExamListCallback bound to this activity. The result
     * comes back through that callback, not as a return value.
     */
    public final void loadContent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("theme_color", "317bbb");
        params.put("session", SessionUtils.getSession(getApplicationContext()));
        params.put("node_id", this.contentId);
        ReportApi.request(new ExamListCallback(this), params);
    }

    @Override
    public final void onBackPressed() {
        // Replaces the default back handling: the interstitial is shown first, then the activity
        // finishes.
        AdsHelper.showInterstitial(this.activityRef);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_content_text);
        Toolbar tools = findViewById(R.id.toolbar);
        // The toolbar has to be installed as the support action bar before getSupportActionBar
        // below can return it.
        setSupportActionBar(tools);
        activityRef = this;

        if (getSupportActionBar() != null) {
            ActionBar bar = getSupportActionBar();
            // Fixed title text, independent of the content that is loaded later.
            bar.setTitle("المحتوى");
        }
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayoutOneContentText);
        CardView cardView_ad = findViewById(R.id.cv_ad);

        categoryLayout = findViewById(R.id.lytCategory);

        contentList = findViewById(R.id.recyclerView);
        // A one-column vertical grid, which lays rows out like a plain vertical list.
        contentList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, false));

        // The interstitial is requested here, before either showInterstitial call, both of which
        // happen only on back or the back menu item.
        AdsHelper.loadInterstitial(this);
        AdsHelper.loadBanner(this);

        progressWheel = findViewById(R.id.one_item_progress_wheel);

        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        contentWebView = findViewById(R.id.wv_one_content);

        // Extras are null when the activity is started without any. In that case no request is
        // made and the web view stays visible.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            if (extras.containsKey("contentId")) {

                contentId = extras.getString("contentId");

                buttonText = getString(R.string.txt_loading);
                progressWheel.setVisibility(View.VISIBLE);

                ContentResponseListener listener = new ContentResponseListener(OneContentTextActivity.this);
                ContentErrorListener errorListener = new ContentErrorListener(OneContentTextActivity.this);

                // The URL is the content endpoint plus contentId and a trailing slash, followed by
                // query parameters for the fixed theme color and the current session.
                Request request = new JsonArrayRequest("https://study-portal.example/ApiNode/content/" + this.contentId + "/" + "?theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getApplicationContext()), listener, errorListener);

                // The initial timeout is 25000 ms with 2 retries and the default backoff
                // multiplier of 1.0. Volley adds timeout × multiplier before each retry, so the
                // three attempts wait 25 s, 50 s and 100 s before the error listener is called.
                request.setRetryPolicy(new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Goes on the application-wide queue. Nothing in this activity cancels it, so it
                // can still complete after the activity has finished.
                AppController.getInstance().getRequestQueue().add(request);

                buttonText = extras.getString("buttonText");
            }
            if (extras.containsKey("type")) {
                // Any "type" extra, whatever its value, hides the web view.
                contentWebView.setVisibility(View.GONE);
            }
        }

        // Placeholder page: right-to-left, justified body text styled with a font from the app's
        // assets, containing only the loading string.
        String data = "<html dir='" + "rtl" + "'>" + "<head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:" + "rtl" + "; line-height:23px;}</style></head>" + "<body>" + getString(R.string.txt_loading) + "</body></html>";
        // A null base URL makes WebView load the page with the about:blank origin.
        contentWebView.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "utf-8", null);

        showContentButton = findViewById(R.id.btn_show_content);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lesson, menu);
        MenuItem report = menu.findItem(R.id.report);
        MenuItem share = menu.findItem(R.id.share);
        // Both items are forced visible whatever the menu resource declares.
        report.setVisible(true);
        share.setVisible(true);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed without doing anything.
            return true;
        }

        if (id == R.id.report) {
            AlertDialog.Builder builder = new AlertDialog.Builder(OneContentTextActivity.this);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView = layoutInflater.inflate(R.layout.report_lesson_dialog, null);

            builder.setView(addView);

            TextView report_submit = addView.findViewById(R.id.tvReport);
            TextView cancel = addView.findViewById(R.id.cancel);
            EditText report_text = addView.findViewById(R.id.edtReport);

            reportDialog = builder.create();
            // Replaces the default dialog window background with white. getWindow is usable here
            // because create has already run.
            reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            // Lets the back key dismiss the dialog as well as the cancel view.
            reportDialog.setCancelable(true);

            // The submit listener gets the activity and the text field itself, so it reads the
            // report text when it is clicked rather than now.
            report_submit.setOnClickListener(new ReportSubmitListener(OneContentTextActivity.this, report_text));
            cancel.setOnClickListener(new DialogDismissListener(OneContentTextActivity.this));
            reportDialog.show();
            return true;
        }

        if (id == R.id.share) {
            Intent intent = new Intent().setAction(Intent.ACTION_SEND);
            // The calling package, and below it the calling activity, go under both the androidx
            // and the support-library keys, so a receiver reading either key sees the sender.
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // Walk the context wrappers to find the hosting activity
            Activity packageActivity = null;
            // The walk starts at this activity, which is itself an Activity, so the first check
            // matches. The loop would stop at the first context that is not a ContextWrapper.
            for (Context context = this; context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    packageActivity = (Activity) context;
                    break;
                }
            }
            if (packageActivity != null) {
                ComponentName callingActivity = packageActivity.getComponentName();
                intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
            }
            intent.setType("text/plain");
            String shareTitle = getString(R.string.txt_share_content);
            // The shared text is the share-sentence string with the lesson link appended, ending
            // in contentId. For example, contentId "42" makes the link end in 42.
            intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) (getString(R.string.txt_i_like_to_share_this_with_you) + "https://study-portal.example/lesson/" + this.contentId));

            intent.setAction(Intent.ACTION_SEND);
            intent.removeExtra(Intent.EXTRA_STREAM);
            intent.setClipData(null);
            // After the stream extra and clip data are cleared, the read-URI grant flag is removed
            // too, so only plain text goes to the chosen app and no content URI permission comes
            // with it.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapping the intent in a chooser titled with the share string makes the user pick
            // the target app each time.
            startActivity(Intent.createChooser(intent, shareTitle));
            return true;
        }

        if (id == R.id.action_back) {
            // Same sequence as the back key: interstitial first, then finish.
            AdsHelper.showInterstitial(this.activityRef);
            finish();
            return true;
        }
        // Items not matched above go to the superclass handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its inflation interceptors act on every
        // view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Binds ContentItem titles and question counts into layout_maincat rows. Each row's click goes
     * to an ExamItemClickListener holding this adapter and its item. As an inner class, each
     * adapter is tied to the activity instance that created it.
     */
    public final class TextContentAdapter extends RecyclerView.Adapter<TextContentAdapter.TextContentHolder> {

        public final ArrayList<ContentItem> items;
        public final OneContentTextActivity activity = OneContentTextActivity.this;

        public TextContentAdapter(ArrayList<ContentItem> items) {
            // The list is stored, not copied. Later changes to it appear only after this adapter
            // is notified.
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return this.items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Each position is its own view type, so RecyclerView reuses a holder only for the
            // same position. onCreateViewHolder ignores the type and always inflates the same
            // layout.
            return position;
        }

        @Override
        public final TextContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches the row itself.
            View itemView = inflater.inflate(R.layout.layout_maincat, parent, false);
            return new TextContentHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onBindViewHolder(OneContentTextActivity.TextContentAdapter.TextContentHolder holder, final int position) {
            final ContentItem contentItem = items.get(position);
            holder.titleView.setText(contentItem.title);
            // The count is followed by a fixed suffix string. For example, questionCount 12
            // displays as "12" and then the suffix.
            holder.questionCountView.setText(contentItem.questionCount + " سؤال ");
            // A fresh listener is set on every bind, so the row's click always carries the item it
            // currently shows.
            holder.categoryLayout.setOnClickListener(new ExamItemClickListener(this, contentItem));
        }

        public final class TextContentHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView questionCountView;
            public RelativeLayout categoryLayout;

            public TextContentHolder(View view) {
                super(view);
                // Looked up once here, so binding does not repeat the findViewById calls.
                titleView = view.findViewById(R.id.item_title);
                categoryLayout = view.findViewById(R.id.cat_layout);
                questionCountView = view.findViewById(R.id.noofque);
                RelativeLayout rel = view.findViewById(R.id.cardTitle);
            }
        }
    }
}
