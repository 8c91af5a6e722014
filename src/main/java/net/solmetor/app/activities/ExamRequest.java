package net.solmetor.app.activities;

import com.android.volley.Response;

import java.util.Map;

/**
 * Posts exam_id and session to fetch the questions of one exam.
 */
public final class ExamRequest extends FormPostRequest {
    public ExamRequest(Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        // The same form POST as a report, sent to the questions endpoint instead.
        super("https://study-portal.example/ApiExam/questions/", listener, errorListener, params);
    }
}
