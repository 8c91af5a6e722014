// Stands in for the app's web API (ApiNode, ApiExam, ApiReport, ApiPage and the node images), served over HTTPS on 127.0.0.1:443.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers every request from stubs/server/data.json. Its state lives in system properties, so
 * Robolectric's sandbox class loaders all share the one server and what it received.
 */
public final class ApiServer {
    static final String STARTED = "stubs.server", SESSION = "stubs.server.session", REPORTS = "stubs.server.reports";
    static final String JSON = "application/json; charset=utf-8";

    private final JSONObject data;

    private ApiServer(JSONObject data) {
        this.data = data;
    }

    /** Starts the server once per JVM; later calls return at once. */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperty(STARTED) != null) {
                return;
            }
            try {
                char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/stubs.p12"))) {
                    keys.load(in, password);
                }
                KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                factory.init(keys, password);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(factory.getKeyManagers(), null, null);
                ApiServer api = new ApiServer(new JSONObject(new String(
                        Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8)));
                HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", api::handle);
                server.start();
                System.setProperty(STARTED, "true");
            } catch (Exception e) {
                throw new IllegalStateException("The API stand-in could not start", e);
            }
        }
    }

    /** The session parameter of the latest request that carried one. */
    public static String lastSession() {
        return System.getProperty(SESSION);
    }

    /** Every report accepted so far, each with all the parameters it was posted with. */
    public static JSONArray reports() throws JSONException {
        return new JSONArray(System.getProperty(REPORTS, "[]"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        if (params.containsKey("session")) {
            System.setProperty(SESSION, params.get("session"));
        }
        // "/ApiNode/main/10/" gives "", "ApiNode", "main", "10"
        String[] path = exchange.getRequestURI().getPath().split("/");
        String route = path.length > 2 ? path[1] + "/" + path[2] : "";
        String id = path.length > 3 ? path[3] : "";
        try {
            switch (route) {
                case "ApiNode/main":
                    json(exchange, node(id) == null ? null : children(id, false));
                    break;
                case "ApiNode/exams":
                    json(exchange, node(id) == null ? null : children(id, true));
                    break;
                case "ApiNode/content":
                    json(exchange, content(id));
                    break;
                case "ApiNode/featured":
                    json(exchange, node(id) == null ? null : featured(id, params));
                    break;
                case "ApiNode/search":
                    json(exchange, search(params.getOrDefault("id", "10"), params.getOrDefault("keyword", "")));
                    break;
                case "ApiExam/related":
                    json(exchange, related(params.get("node_id")));
                    break;
                case "ApiExam/questions":
                    json(exchange, questions(params.get("exam_id")));
                    break;
                case "ApiReport/node":
                    json(exchange, report(node(params.get("node_id")) != null, params));
                    break;
                case "ApiReport/question":
                    json(exchange, report(question(params.get("question_id")) != null, params));
                    break;
                case "ApiPage/index":
                    page(exchange, data.getJSONObject("pages").optJSONObject(id));
                    break;
                case "upload/nodes":
                    image(exchange, id);
                    break;
                default:
                    json(exchange, null);
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, JSON, error(e.toString()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parse(String query, Map<String, String> params) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private JSONObject node(String id) throws JSONException {
        JSONArray nodes = data.getJSONArray("nodes");
        for (int i = 0; i < nodes.length(); i++) {
            if (nodes.getJSONObject(i).getString("id").equals(id)) {
                return nodes.getJSONObject(i);
            }
        }
        return null;
    }

    private boolean isBelow(JSONObject node, String ancestor) throws JSONException {
        for (JSONObject n = node(node.getString("parent")); n != null; n = node(n.getString("parent"))) {
            if (n.getString("id").equals(ancestor)) {
                return true;
            }
        }
        return false;
    }

    /** The children of a node: the content tree (main) or the exam sections (exams). */
    private JSONArray children(String id, boolean examSections) throws JSONException {
        JSONArray nodes = data.getJSONArray("nodes"), out = new JSONArray();
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            if (n.getString("parent").equals(id) && n.has("exam_here") == examSections) {
                JSONObject item = new JSONObject().put("id", n.getString("id")).put("thumb", n.getString("thumb"))
                        .put("title", n.getString("title")).put("content_type_id", n.getString("type"));
                out.put(examSections ? item.put("exam_here", n.getString("exam_here")) : item);
            }
        }
        return out;
    }

    private JSONArray content(String id) throws JSONException {
        JSONObject n = node(id);
        if (n == null) {
            return null;
        }
        JSONObject parent = node(n.getString("parent"));
        return new JSONArray().put(new JSONObject()
                .put("content_title", n.getString("title"))
                .put("content_description", n.optString("text"))
                .put("category_title", parent == null ? "" : parent.getString("title"))
                .put("has_exam", exams(id).length() > 0 ? "1" : "0"));
    }

    /** Featured lessons below a node with an id above last_id, at most limit of them. */
    private JSONArray featured(String id, Map<String, String> params) throws JSONException {
        int limit = Integer.parseInt(params.getOrDefault("limit", "100"));
        int lastId = Integer.parseInt(params.getOrDefault("last_id", "0"));
        JSONArray nodes = data.getJSONArray("nodes"), out = new JSONArray();
        for (int i = 0; i < nodes.length() && out.length() < limit; i++) {
            JSONObject n = nodes.getJSONObject(i);
            if (n.optBoolean("featured") && Integer.parseInt(n.getString("id")) > lastId && isBelow(n, id)) {
                out.put(new JSONObject().put("id", n.getString("id")).put("title", n.getString("title"))
                        .put("img", n.getString("thumb")));
            }
        }
        return out;
    }

    /** Nodes below the given one whose title holds the keyword; no match is answered as not found. */
    private JSONArray search(String id, String keyword) throws JSONException {
        JSONArray nodes = data.getJSONArray("nodes"), out = new JSONArray();
        for (int i = 0; i < nodes.length(); i++) {
            JSONObject n = nodes.getJSONObject(i);
            if (!keyword.isEmpty() && n.getString("title").contains(keyword) && isBelow(n, id)) {
                out.put(new JSONObject().put("content_id", n.getString("id")).put("content_title", n.getString("title"))
                        .put("content_image", n.getString("thumb")).put("content_type_id", n.getString("type")));
            }
        }
        return out.length() == 0 ? null : out;
    }

    private JSONArray exams(String nodeId) throws JSONException {
        JSONArray exams = data.getJSONArray("exams"), out = new JSONArray();
        for (int i = 0; i < exams.length(); i++) {
            if (exams.getJSONObject(i).getString("node").equals(nodeId)) {
                out.put(exams.getJSONObject(i));
            }
        }
        return out;
    }

    private Object related(String nodeId) throws JSONException {
        if (node(nodeId) == null) {
            return null;
        }
        JSONArray exams = exams(nodeId), out = new JSONArray();
        for (int i = 0; i < exams.length(); i++) {
            JSONObject exam = exams.getJSONObject(i);
            out.put(new JSONObject().put("id", exam.getString("id")).put("exam_name", exam.getString("exam_name"))
                    .put("no_of_que", String.valueOf(exam.getJSONArray("questions").length())));
        }
        return out.length() == 0 ? error("no exams") : new JSONObject().put("error", false).put("data", out);
    }

    private Object questions(String examId) throws JSONException {
        JSONArray exams = data.getJSONArray("exams");
        for (int i = 0; i < exams.length(); i++) {
            JSONObject exam = exams.getJSONObject(i);
            if (exam.getString("id").equals(examId)) {
                JSONArray questions = exam.getJSONArray("questions");
                return questions.length() == 0 ? error("no questions")
                        : new JSONObject().put("error", false).put("data", questions);
            }
        }
        return null;
    }

    private JSONObject question(String questionId) throws JSONException {
        JSONArray exams = data.getJSONArray("exams");
        for (int i = 0; i < exams.length(); i++) {
            JSONArray questions = exams.getJSONObject(i).getJSONArray("questions");
            for (int j = 0; j < questions.length(); j++) {
                if (questions.getJSONObject(j).getString("question_id").equals(questionId)) {
                    return questions.getJSONObject(j);
                }
            }
        }
        return null;
    }

    /** Keeps a report on a known node or question; an unknown one is answered as not found. */
    private static JSONObject report(boolean known, Map<String, String> params) throws JSONException {
        if (!known) {
            return null;
        }
        synchronized (System.getProperties()) {
            System.setProperty(REPORTS, reports().put(new JSONObject(params)).toString());
        }
        return new JSONObject().put("error", false).put("message", "تم استلام التبليغ");
    }

    private static String error(String message) {
        return "{\"error\":true,\"message\":" + JSONObject.quote(message) + "}";
    }

    private static void json(HttpExchange exchange, Object answer) throws IOException, JSONException {
        send(exchange, answer == null ? 404 : 200, JSON,
                (answer == null ? error("not found") : answer).toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void page(HttpExchange exchange, JSONObject page) throws IOException, JSONException {
        if (page == null) {
            json(exchange, null);
            return;
        }
        String html = "<html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>" + page.getString("title") + "</title></head>"
                + "<body><h1>" + page.getString("title") + "</h1>" + page.getString("body") + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange, String name) throws IOException, JSONException {
        JSONArray nodes = data.getJSONArray("nodes");
        for (int i = 0; i < nodes.length(); i++) {
            if (nodes.getJSONObject(i).getString("thumb").equals(name)) {
                send(exchange, 200, "image/png", Files.readAllBytes(Paths.get("stubs/server/placeholder.png")));
                return;
            }
        }
        json(exchange, null);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
