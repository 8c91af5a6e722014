/*
 * Handles the related-exams response for the text-content screen. After a successful call it
 * rebuilds activity.contentItems from the data array, taking an id, exam name and question count
 * from each entry. It then installs a new TextContentAdapter in the static adapter field and shows
 * the category section. When the response's error field is anything other than false, the section
 * is hidden instead. Unsuccessful calls change nothing.
 */
package app.ui.listeners;

import android.view.View;

import java.util.ArrayList;

import models.ContentItem;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.activities.ReportApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the related-exams JSON response and populates the text-content exam list.
 */
public final class ExamListCallback implements ReportApi.ReportCallback {
    public final OneContentTextActivity activity;

    public ExamListCallback(OneContentTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String body) {
        OneContentTextActivity activity = this.activity;
        if (success) {
            try {
                // The list is replaced before parsing. On the error branch it therefore stays
                // empty, and a rebuilt adapter shows no rows.
                activity.contentItems = new ArrayList<>();
                JSONObject jResponse = new JSONObject(body);
                // The error field is read as a string and compared case-insensitively, so a JSON
                // boolean false also matches through the coercion done by getString.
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

                    // The adapter lives in a static field of OneContentTextActivity, so it is
                    // shared across instances and replaced on every successful response.
                    OneContentTextActivity.adapter = activity.new TextContentAdapter(activity.contentItems);
                    activity.contentList.setAdapter(OneContentTextActivity.adapter);
                    activity.categoryLayout.setVisibility(View.VISIBLE);


                } else {
                    // hide the category section
                    activity.categoryLayout.setVisibility(View.GONE);
                    // make sure adapter not null
                    if (OneContentTextActivity.adapter != null) {
                        // The adapter is rebuilt from the empty list only when one already exists;
                        // if the first response is an error, the list view gets no adapter.
                        OneContentTextActivity.adapter = activity.new TextContentAdapter(activity.contentItems);
                        activity.contentList.setAdapter(OneContentTextActivity.adapter);
                    }

                }

            } catch (JSONException e) {
                // Malformed JSON or a missing key only prints a stack trace. Rows read before the
                // failure stay in contentItems, but no adapter is installed.
                e.printStackTrace();
            }

        }
    }
}
