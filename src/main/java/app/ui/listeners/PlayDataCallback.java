package app.ui.listeners;

import android.view.View;

import java.util.ArrayList;

import app.ads.AdsHelper;

import net.solmetor.app.activities.PlayActivity;
import net.solmetor.app.activities.ReportApi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the question list from the report API response and starts the game.
 * Shows the empty state when the response reports an error.
 */
public final class PlayDataCallback implements ReportApi.ReportCallback {

    public final PlayActivity activity;

    public PlayDataCallback(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean status, String response) {
        PlayActivity a = activity;
        // On failure the empty state takes the progress bar's place.
        if (!status) {
            a.showEmptyState();
            a.progressBar.setVisibility(View.GONE);
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("error")) {
                JSONArray data = json.getJSONArray("data");
                // Replaced with a fresh list before loading, so no questions from an earlier quiz
                // remain.
                PlayActivity.questions = new ArrayList<>();
                PlayActivity.questions.addAll(
                        AdsHelper.parseQuestions(data, a.quizSource));
                a.loadQuestion();
                a.innerLayout.setVisibility(View.VISIBLE);
                a.showExitDialog = true;
            } else {
                a.showExitDialog = false;
                a.showEmptyState();
            }
            a.progressBar.setVisibility(View.GONE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
