package net.solmetor.app.activities;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * POST request that sends its params as a form and hands the body on as a String; without a URL it
 * reports a question from the review screen.
 */
public class FormPostRequest extends StringRequest {
    public final Map<String, String> params;

    public FormPostRequest(Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        this("https://study-portal.example/ApiReport/question/", listener, errorListener, params);
    }

    public FormPostRequest(String url, Response.Listener listener, Response.ErrorListener errorListener, Map<String, String> params) {
        // Always POST; the listener receives the body decoded as a String.
        super(Request.Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        // Volley form-encodes this map as the body; a null or empty map sends no body.
        return params;
    }
}
