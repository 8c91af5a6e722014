/*
 * Shows one video-type content item and a list of entries below it. onCreate sends two JSON array
 * requests keyed by contentId. The content request goes to the shared AppController queue with
 * VideoResponseListener and VideoLoadErrorHandler. The main-endpoint request goes to a queue this
 * activity creates itself, with VideoItemResponseListener and VideoErrorListener. subItems is
 * displayed through categoryAdapter in a second RecyclerView. The private queue lives only as long
 * as the activity, since onDestroy stops it. The report, share and back menu items and the back
 * key behave the same way as in OneContentTextActivity.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import app.ads.AdsHelper;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import models.ContentItem;

import com.pnikosis.materialishprogress.ProgressWheel;

import db.SessionUtils;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashMap;

import net.solmetor.app.tenth.R;
import net.solmetor.app.utils.AppController;

import app.ui.listeners.VideoLoadErrorHandler;
import app.ui.listeners.VideoDialogDismissListener;
import app.ui.listeners.VideoErrorListener;
import app.ui.listeners.VideoExamCallback;
import app.ui.listeners.VideoItemClickListener;
import app.ui.listeners.VideoItemResponseListener;
import app.ui.listeners.VideoReportSubmitListener;
import app.ui.listeners.VideoResponseListener;

import app.category.CategoryAdapter;

public class OneContentVideo extends AppCompatActivity {

    public RecyclerView contentList;
    public ArrayList<ContentItem> contentItems;

    /**
     * Static, so the reference is shared across all instances of this activity.
     */
    public static VideoContentAdapter adapter;
    public RelativeLayout categoryLayout;
    public WebView contentWebView;

    /**
     * Set only from the "contentId" extra. It is used in both request URLs, in loadContent and in
     * the share link.
     */
    public String contentId;
    public String titleText;
    public String subtitleText;
    public String subTitle;
    public String footerText;
    public String buttonText;
    public String contentTitle;
    public String categoryTitle;
    public String hasExam;
    public OneContentVideo self = this;
    /**
     * Assigned in onCreate and passed to AdsHelper.showInterstitial by both back paths.
     */
    public OneContentVideo activityRef;
    public Context context = this;
    /**
     * Application context captured in onCreate, once the activity has been attached and
     * getApplicationContext can return it.
     */
    public Context appContext;
    public AlertDialog reportDialog;

    public Button showContentButton;
    public ProgressWheel progressWheel;
    public RecyclerView subCategoryList;
    public LinearLayoutManager subCategoryLayoutManager;
    /**
     * Created in onCreate and stopped in onDestroy. Only the main-endpoint request is queued on
     * it.
     */
    public RequestQueue requestQueue;
    /**
     * Raw list backing the attached categoryAdapter. It is null until onCreate assigns an empty
     * list.
     */
    public ArrayList subItems;
    /**
     * Built twice in onCreate. Only the second instance, over the empty subItems list and with the
     * activity as context, is set on subCategoryList.
     */
    public CategoryAdapter categoryAdapter;

    public OneContentVideo() {
    }

    /**
     * Sends node_id, session and the fixed theme_color through ReportApi.request. The outcome is
     * delivered to a VideoExamCallback holding this activity, not returned.
     */
    public final void loadContent() {
        HashMap<String, String> params = new HashMap<>();
        params.put("theme_color", "317bbb");
        params.put("session", SessionUtils.getSession(getApplicationContext()));
        params.put("node_id", this.contentId);
        ReportApi.request(new VideoExamCallback(this), params);
    }

    @Override
    public final void onBackPressed() {
        // Shows the interstitial and then finishes, in place of the default back handling.
        AdsHelper.showInterstitial(activityRef);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_content_video);
        Toolbar tools = findViewById(R.id.toolbar);
        setSupportActionBar(tools);
        // Set before any request is queued, so every listener constructed below sees a non-null
        // activityRef.
        activityRef = this;
        appContext = getApplicationContext();

        if (getSupportActionBar() != null) {
            ActionBar bar = getSupportActionBar();
            bar.setTitle("المحتوى");
        }

        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinatorLayoutOneContentText);
        CardView cardView_ad = findViewById(R.id.cv_ad);

        categoryLayout = findViewById(R.id.lytCategory);

        contentList = findViewById(R.id.recyclerView);
        contentList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, false));
        // subItems has not been assigned yet at this point, so this first adapter wraps null. It
        // is replaced further down before any adapter is put on a view.
        categoryAdapter = new CategoryAdapter(getApplicationContext(), subItems);

        AdsHelper.loadInterstitial(this);
        AdsHelper.loadBanner(this);

        progressWheel = findViewById(R.id.one_item_progress_wheel);

        // The whole window is forced right-to-left regardless of locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        contentWebView = findViewById(R.id.wv_one_content);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("contentId")) {

                contentId = extras.getString("contentId");

                buttonText = getString(R.string.txt_loading);
                // Shown as soon as the content request is queued. It is also shown again below for
                // the second request.
                progressWheel.setVisibility(View.VISIBLE);

                VideoResponseListener listener = new VideoResponseListener(OneContentVideo.this);
                VideoLoadErrorHandler errorListener = new VideoLoadErrorHandler(OneContentVideo.this);
                // The content endpoint with contentId, a trailing slash, and the theme color and
                // session as query parameters.
                Request request = new JsonArrayRequest("https://study-portal.example/ApiNode/content/" + this.contentId + "/" + "?theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getApplicationContext()), listener, errorListener);
                // 25000 ms timeout, 2 retries, multiplier 1.0. Each retry doubles the timeout, so
                // the attempts take 25 s, 50 s and 100 s at most before the error handler runs.
                request.setRetryPolicy(new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                AppController.getInstance().getRequestQueue().add(request);

                // Overrides the loading label set above. Without a "buttonText" extra the label
                // becomes null.
                buttonText = extras.getString("buttonText");
            }

            if (extras.containsKey("type")) {
                // The presence of "type" alone hides the web view, whatever its value.
                contentWebView.setVisibility(View.GONE);
            }
        }

        // Volley.newRequestQueue starts a new queue with its own dispatcher threads and delivers
        // responses on the main thread.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        subCategoryList = findViewById(R.id.recycleViewSubCategory);
        // Declares that adapter changes do not change the list's own size, so item updates avoid
        // re-laying out the whole RecyclerView.
        subCategoryList.setHasFixedSize(true);

        subCategoryLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        subCategoryList.setLayoutManager(subCategoryLayoutManager);

        subItems = new ArrayList<>();
        // This is the adapter shown on screen. It is given the activity rather than the
        // application context, and the list object that subItems now refers to.
        categoryAdapter = new CategoryAdapter(OneContentVideo.this, subItems);
        subCategoryList.setAdapter(categoryAdapter);

        subCategoryList.setNestedScrollingEnabled(true);

        // Shown again so the wheel is visible for the second request even when no contentId extra
        // started the first.
        progressWheel.setVisibility(View.VISIBLE);

        // Sent whether or not the intent carried contentId. Without it, Java string concatenation
        // puts "null" into the path. Unlike the content URL, no slash follows the id.
        Request jsonRequest = new JsonArrayRequest("https://study-portal.example/ApiNode/main/" + this.contentId + "?theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getApplicationContext()), new VideoItemResponseListener(OneContentVideo.this), new VideoErrorListener(OneContentVideo.this));
        // Same policy as the content request: up to three attempts with a growing timeout.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

        String data = "<html dir='" + "rtl" + "'>" + "<head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; direction:" + "rtl" + "; line-height:23px;}</style></head>" + "<body>" + getString(R.string.txt_loading) + "</body></html>";
        // The base URL is null, so the loading page is given the about:blank origin.
        contentWebView.loadDataWithBaseURL(null, data, "text/html; charset=UTF-8", "utf-8", null);

        showContentButton = findViewById(R.id.btn_show_content);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.lesson, menu);
        MenuItem report = menu.findItem(R.id.report);
        MenuItem share = menu.findItem(R.id.share);
        // Report and share are made visible regardless of their defaults in the menu resource.
        report.setVisible(true);
        share.setVisible(true);

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumed with no action.
            return true;
        }

        if (id == R.id.report) {
            AlertDialog.Builder builder = new AlertDialog.Builder(OneContentVideo.this);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View addView = layoutInflater.inflate(R.layout.report_lesson_dialog, null);

            builder.setView(addView);
            final TextView report_submit = addView.findViewById(R.id.tvReport);
            TextView cancel = addView.findViewById(R.id.cancel);
            final EditText report_text = addView.findViewById(R.id.edtReport);

            reportDialog = builder.create();
            // White window background, applied after create because the dialog window exists only
            // from then on.
            reportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            reportDialog.setCancelable(true);

            // The listener keeps the text field, so the report text is read on click.
            report_submit.setOnClickListener(new VideoReportSubmitListener(OneContentVideo.this, report_text));
            cancel.setOnClickListener(new VideoDialogDismissListener(OneContentVideo.this));
            reportDialog.show();
            return true;
        }

        if (id == R.id.share) {
            Intent intent = new Intent().setAction(Intent.ACTION_SEND);
            intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
            // Both the androidx and the support-library keys are filled so receivers using either
            // naming can read the sender package.
            intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // Walk the context wrappers to find the hosting activity
            Activity packageActivity = null;
            // Starts at this activity, so the first iteration already finds an Activity and
            // breaks.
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
            // Shared text is the share-sentence string with the lesson link ending in contentId
            // appended.
            intent.putExtra(Intent.EXTRA_TEXT, (CharSequence) (getString(R.string.txt_i_like_to_share_this_with_you) + "https://study-portal.example/lesson/" + this.contentId));

            intent.setAction(Intent.ACTION_SEND);
            intent.removeExtra(Intent.EXTRA_STREAM);
            intent.setClipData(null);
            // With the stream, clip data and read-URI grant flag removed, the chosen app receives
            // text only and no URI permission.
            intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, shareTitle));
            return true;
        }

        if (id == R.id.action_back) {
            AdsHelper.showInterstitial(this.activityRef);
            finish();
            return true;
        }

        // Anything not handled above goes to the default menu handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // ViewPump wraps the base context so its interceptors apply to views inflated by this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. Stopping the private queue halts its dispatchers, so
        // requests it has not yet processed are dropped with the activity.
        requestQueue.stop();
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
     * Renders ContentItem rows from layout_maincat, showing the title and question count. A tap
     * goes to a VideoItemClickListener built from this adapter and the row's item.
     */
    public final class VideoContentAdapter extends RecyclerView.Adapter<VideoContentAdapter.VideoContentHolder> {

        public final ArrayList<ContentItem> items;
        public final OneContentVideo activity = OneContentVideo.this;

        public VideoContentAdapter(ArrayList<ContentItem> items) {
            // Keeps the caller's list itself. Updates to it need a notify call on this adapter
            // before they show.
            this.items = items;
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final int getItemViewType(int position) {
            // Returning the position gives every row its own view type, so holders are reused only
            // for the row they were created for.
            return position;
        }

        @Override
        public final VideoContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View itemView = inflater.inflate(R.layout.layout_maincat, parent, false);
            return new VideoContentHolder(itemView);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void onBindViewHolder(VideoContentHolder holder, final int position) {
            final ContentItem contentItem = items.get(position);
            holder.titleView.setText(contentItem.title);
            // Count plus a fixed suffix string. For example, 5 displays as "5" followed by that
            // suffix.
            holder.questionCountView.setText(contentItem.questionCount + " سؤال ");
            // Rebound each time, so the click target always matches the item now displayed.
            holder.categoryLayout.setOnClickListener(new VideoItemClickListener(this, contentItem));
        }


        public final class VideoContentHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public TextView questionCountView;
            public RelativeLayout categoryLayout;

            public VideoContentHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.item_title);
                categoryLayout = view.findViewById(R.id.cat_layout);
                questionCountView = view.findViewById(R.id.noofque);
                RelativeLayout rel = view.findViewById(R.id.cardTitle);
            }
        }
    }
}
