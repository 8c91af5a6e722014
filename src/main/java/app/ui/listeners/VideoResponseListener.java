/*
 * Binds the video-content response, a JSON array of rows, onto OneContentVideo. Each row sets
 * subTitle, the titles and the exam flag, then either calls loadContent or hides the category
 * section. It fills the title views and the button, and renders subTitle inside a generated
 * right-to-left HTML page in the WebView. An empty description hides the WebView, though the page
 * is still loaded into it. Later rows overwrite earlier ones, so the last row decides what is
 * shown.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.android.volley.Response;

import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the single video-content JSON response and binds the WebView, details, and exam data.
 */
public final class VideoResponseListener implements Response.Listener<JSONArray> {
    /**
     * The video activity whose public fields and views this listener fills;
     * VideoExamButtonClickListener reaches it through this field.
     */
    public final OneContentVideo activity;

    public VideoResponseListener(OneContentVideo video) {
        this.activity = video;
    }

    @Override
    public void onResponse(JSONArray response) {
        OneContentVideo activity = this.activity;
        // Any exception inside the loop, such as a missing key, abandons the remaining rows and
        // only hides the progress wheel, with no user-facing message.
        try {
            // Parsing json array response
            // loop through each json object
            for (int i = 0; i < response.length(); i++) {

                JSONObject row = response.getJSONObject(i);

                // The description goes into subTitle rather than a description field, and is later
                // inserted into the page as raw HTML.
                activity.subTitle = row.getString("content_description");
                activity.contentTitle = row.getString("content_title");
                activity.categoryTitle = row.getString("category_title");
                activity.hasExam = row.getString("has_exam");
                // Only the exact string "1" triggers loadContent; every other value hides the
                // category section.
                if (activity.hasExam.equals("1")) {
                    activity.loadContent();
                } else {
                    activity.categoryLayout.setVisibility(View.GONE);
                }


                // An empty description hides the WebView, but nothing here makes it visible again,
                // and the HTML page is still built and loaded below.
                if (activity.subTitle.isEmpty()) {
                    activity.contentWebView.setVisibility(View.GONE);
                }

                ((TextView) activity.findViewById(R.id.tv_one_content_title)).setText(activity.contentTitle);
                ((TextView) activity.findViewById(R.id.tv_one_content_category)).setText(activity.categoryTitle);

                // buttonText is not assigned in this listener, so it has to be set on the activity
                // before the response arrives.
                activity.showContentButton.setText(activity.buttonText);

                // The listener installed here loads and shows the lesson's exams.
                activity.showContentButton.setOnClickListener(new VideoExamButtonClickListener(this));

                // JavaScript is turned on for the script in the page head, and the WebView is kept
                // from taking focus, including in touch mode.
                activity.contentWebView.getSettings().setJavaScriptEnabled(true);
                activity.contentWebView.setFocusableInTouchMode(false);
                activity.contentWebView.setFocusable(false);
                activity.contentWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

                // build the HTML page around the description
                String stCS = "<style type=\"text/css\">@font-face {font-family: bootstrap-icons;src: url(\"file:///android_asset/fonts/bootstrap-icons.woff2\")}</style>";
                stCS += "<html dir='rtl'><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n";
                stCS += "<script src=\"https://data.learning.example/js/ckeditor_wiris/integration/WIRISplugins.js?viewer=image&async=true\"></script>";
                stCS += "<link rel=\"stylesheet\" href=\"https://learning.example/css/bootstrap.min.css\" type=\"text/css\" media=\"screen\">";
                stCS += "<link rel=\"stylesheet\" href=\"https://learning.example/css/bootstrap-icons.css\" type=\"text/css\" media=\"screen\">";
                stCS += "<link rel=\"stylesheet\" href=\"https://learning.example/css/mobile.css\" type=\"text/css\" media=\"screen\">";
                stCS += "</head><body style=\"background-color:#ffffff;padding-left: 8px;padding-right: 8px;" +
                        "padding-bottom: 8px;padding-top: 16px;\">";
                stCS += activity.subTitle;
                stCS += "</body></html>";
                // With a null base URL, only the absolute addresses in the head and the asset font
                // path can resolve.
                activity.contentWebView.loadDataWithBaseURL(null, stCS, "text/html; charset=UTF-8", "utf-8", null);

                // hide progress wheel
                activity.progressWheel.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            // hide progress wheel
            activity.progressWheel.setVisibility(View.GONE);

        }

    }
}
