/*
 * Calls ReportApi directly, without an activity. request fetches a node's related exams and post
 * sends a report, and both hand their outcome to a callback as a success flag and the response
 * body. Each test stores a token, builds the parameters with the session derived from it, and
 * waits until the callback has filled result.
 */
package net.solmetor.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import db.SessionUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ApiServer;
import testutil.Idle;

@RunWith(RobolectricTestRunner.class)
public class ReportApiTest {
    /**
     * result[0] is the success flag and result[1] the body; result[0] stays null until the
     * callback runs, which is what each test waits for.
     */
    final Object[] result = new Object[2];
    final ReportApi.ReportCallback callback = (success, body) -> {
        result[0] = success;
        result[1] = body;
    };

    @Before
    public void startServerAndSaveToken() {
        ApiServer.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("token", "tok-report").commit();
    }

    HashMap<String, String> params(String nodeId) {
        HashMap<String, String> params = new HashMap<>();
        // SessionUtils gives the session from the token saved before the test, tok-report here.
        params.put("session", SessionUtils.getSession(RuntimeEnvironment.getApplication()));
        params.put("node_id", nodeId);
        return params;
    }

    @Test
    public void requestListsTheRelatedExamsOfANode() throws Exception {
        ReportApi.request(callback, params("32"));
        Idle.until(() -> result[0] != null);
        // Node 32 has two related exams under data, and the session sent was the saved token.
        assertEquals(true, result[0]);
        JSONArray exams = new JSONObject((String) result[1]).getJSONArray("data");
        assertEquals(2, exams.length());
        assertEquals("tok-report", ApiServer.lastSession());
    }

    @Test
    public void requestFailsOnAnErrorAnswer() throws Exception {
        // An error answer, for node 999, gives false and an empty body.
        ReportApi.request(callback, params("999"));
        Idle.until(() -> result[0] != null);
        assertEquals(false, result[0]);
        assertEquals("", result[1]);
    }

    @Test
    public void postSendsTheReportWithTheSession() throws Exception {
        HashMap<String, String> params = params("24");
        params.put("report", "خطأ في الدرس");
        // The server answers with error false, and the report it recorded carries the text, the
        // session and node 24.
        ReportApi.post(callback, params);
        Idle.until(() -> result[0] != null);
        assertEquals(true, result[0]);
        assertFalse(new JSONObject((String) result[1]).getBoolean("error"));
        JSONArray reports = ApiServer.reports();
        JSONObject last = reports.getJSONObject(reports.length() - 1);
        assertEquals("خطأ في الدرس", last.getString("report"));
        assertEquals("tok-report", last.getString("session"));
        assertTrue(last.getString("node_id").equals("24"));
    }
}
