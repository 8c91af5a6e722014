/*
 * Queues form POSTs on the app's shared request queue. request fetches the exams related to a
 * lesson, and post sends a lesson's report. Each call hands the caller's ReportCallback to both a
 * success handler and a failure handler.
 */
package net.solmetor.app.activities;

import app.ui.listeners.ContentLoadFailureHandler;
import app.ui.listeners.ContentLoadSuccessHandler;
import app.ui.listeners.ReviewLoadFailureHandler;
import app.ui.listeners.ReviewLoadSuccessHandler;

import java.util.Map;

import net.solmetor.app.utils.AppController;

/**
 * Posts through the app's request queue: the exams related to a lesson, and a lesson's report.
 */
public final class ReportApi {

    public interface ReportCallback {
        void onResult(boolean success, String body);
    }

    public static void request(ReportCallback callback, Map<String, String> params) {
        // Nothing is sent here; the queue runs the request later and the handlers report back
        // then.
        AppController.getInstance().getRequestQueue().add(new FormPostRequest("https://study-portal.example/ApiExam/related/",
                new ContentLoadSuccessHandler(callback), new ContentLoadFailureHandler(callback), params));
    }

    public static void post(ReportCallback callback, Map<String, String> params) {
        AppController.getInstance().getRequestQueue().add(new FormPostRequest("https://study-portal.example/ApiReport/node/",
                new ReviewLoadSuccessHandler(callback), new ReviewLoadFailureHandler(callback), params));
    }
}
