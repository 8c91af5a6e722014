/*
 * Handles the exam-list response on the video screen. After a successful call it refills
 * activity.contentItems with one ContentItem per entry of the data array. It installs a fresh
 * VideoContentAdapter in OneContentVideo's static adapter field and shows the category section. An
 * error field other than false hides the section instead, and an unsuccessful call leaves the
 * screen unchanged.
 */
package app.ui.listeners;

import android.view.View;

import java.util.ArrayList;

import models.ContentItem;
import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.activities.ReportApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the video-content exam-list JSON response and populates the related exams section.
 */
public final class VideoExamCallback implements ReportApi.ReportCallback {
    public final OneContentVideo activity;

    public VideoExamCallback(OneContentVideo activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String body) {
        OneContentVideo activity = this.activity;
        if (success) {
            try {
                // Replacing the list before parsing means the error branch below always rebinds an
                // empty list.
                activity.contentItems = new ArrayList<>();
                JSONObject jResponse = new JSONObject(body);
                // Matching "false" case-insensitively on the string form also accepts a boolean
                // false, which getString coerces to text.
                if (jResponse.getString("error").equalsIgnoreCase("false")) {
                    JSONArray jArray = jResponse.getJSONArray("data");
                    for (int i = 0; i < jArray.length(); i++) {
                        ContentItem ci = new ContentItem();
                        JSONObject row = jArray.getJSONObject(i);
                        ci.id = row.getString("id");

                        ci.title = row.getString("exam_name");
                        ci.questionCount = row.getString("no_of_que");

                        activity.contentItems.add(ci);

                    }

                    // Because the adapter field is static, every OneContentVideo shares it, and
                    // each successful response replaces it.
                    OneContentVideo.adapter = activity.new VideoContentAdapter(activity.contentItems);
                    activity.contentList.setAdapter(OneContentVideo.adapter);
                    activity.categoryLayout.setVisibility(View.VISIBLE);


                } else {
                    // hide the category section
                    activity.categoryLayout.setVisibility(View.GONE);
                    // make sure adapter not null
                    if (OneContentVideo.adapter != null) {
                        // With no earlier adapter, an error response leaves the list view without
                        // any adapter.
                        OneContentVideo.adapter = activity.new VideoContentAdapter(activity.contentItems);
                        activity.contentList.setAdapter(OneContentVideo.adapter);
                    }

                }

            } catch (JSONException e) {
                // A parse failure only prints a stack trace; rows read before it stay in
                // contentItems, but no new adapter is set.
                e.printStackTrace();
            }

        }
    }
}
