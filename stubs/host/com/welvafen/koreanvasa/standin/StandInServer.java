// Stand-in for the app's exam-portal server, which cannot be had here. Written from the app's own
// calls: the URLs, methods, form fields and the JSON that its callers parse. It serves HTTPS on
// port 443 for every host the app names (a JVM hosts file points them at this machine), keeps its
// data in memory, seeded from stand-in-data.json, and serves the media files under media/.
package com.welvafen.koreanvasa.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final int STUDENT = 0, INSTITUTE = 1, ADMIN = 2;
    private static HttpsServer server;
    private static JSONObject data;
    private static final Map<String, String> tokens = new HashMap<>();

    private StandInServer() {
    }

    /** Starts the server once per JVM and puts the seed data back, so each caller starts clean. */
    public static synchronized void start() throws Exception {
        try (InputStream in = StandInServer.class.getResourceAsStream("/stand-in-data.json")) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        tokens.clear();
        if (server != null) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("target/stand-in-key.p12")) {
            keyStore.load(in, "stand-in".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "stand-in".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", StandInServer::handle);
        server.start();
    }

    /** The stored data, for the host side to read what the app has posted. */
    public static synchronized JSONObject data() {
        return data;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().replaceFirst("^/api/", "").split("/");
        Reply reply;
        try {
            synchronized (StandInServer.class) {
                reply = route(exchange, path);
            }
        } catch (JSONException | RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply route(HttpExchange exchange, String[] path) throws IOException, JSONException {
        String method = exchange.getRequestMethod();
        String route = method + " " + path[0];
        if (path.length == 1) {
            byte[] media = media(path[0]);
            if (media != null) {
                return new Reply(200, path[0].endsWith(".png") ? "image/png" : "audio/wav", media);
            }
        }
        Map<String, String> form = form(exchange);
        if (route.equals("POST signin") && path.length == 1) {
            JSONObject user = find("users", "email", form.get("email"));
            if (user == null) {
                return error(404, "Email does not exist");
            }
            if (!user.getString("password").equals(form.get("password"))) {
                return error(401, "Password is incorrect");
            }
            return signIn(user);
        }
        if (route.equals("POST signin") && path[1].equals("google")) {
            JSONObject user = find("users", "email", emailOf(form.get("token")));
            return user == null ? error(401, "Google account is not registered") : signIn(user);
        }
        // Every other call names the signed-in user last and carries that user's bearer token.
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String tokenUser = header == null ? null : tokens.get(header.replaceFirst("^Bearer ", ""));
        if (tokenUser == null) {
            return error(401, "Unauthorized");
        }
        if (!tokenUser.equals(path[path.length - 1])) {
            return error(403, "Forbidden");
        }
        JSONObject me = find("users", "_id", tokenUser);
        int role = me.getInt("role");
        switch (route) {
            case "GET exams":
                return exams(path, me);
            case "GET questions":
                JSONObject exam = find("exams", "_id", path[1]);
                return exam == null || !canSee(exam, me) ? error(404, "Exam not found") : json(200, where("questions", "exam", path[1]));
            case "POST reports":
                return json(200, add("reports", new JSONObject().put("exam", form.get("exam"))
                        .put("user", tokenUser).put("institute", form.get("institute")).put("createdAt", now())));
            case "PUT reports":
                find("reports", "_id", path[2]).put("result", form.get("result"));
                return message("Report updated");
            case "PUT examaccess":
                add("attempts", new JSONObject().put("exam", path[2]).put("user", tokenUser).put("createdAt", now()));
                return message("Attempt counted");
            case "POST results":
                return json(200, storeResult(path[3], path[4], tokenUser, new JSONArray(form.get("answers"))));
            case "GET results":
                return path[1].equals("user") ? userResults(tokenUser) : json(200, results("exam", path[2]));
            case "GET users":
                return users(path[1], me);
            case "POST users":
            case "PUT users":
                return role == STUDENT ? error(403, "Forbidden") : changeUser(path[1], form, me);
            case "GET reports":
                return role == ADMIN ? report() : error(403, "Forbidden");
            default:
                return error(404, "No route for " + method + " " + exchange.getRequestURI().getPath());
        }
    }

    private static Reply signIn(JSONObject user) throws JSONException {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.getString("_id"));
        JSONObject reply = new JSONObject().put("token", token).put("user", new JSONObject()
                .put("_id", user.getString("_id")).put("email", user.getString("email"))
                .put("role", user.getInt("role")).put("image", pictureUrl(user.optString("image")))
                .put("institute_role", user.optInt("institute_role"))
                .put("created_by", user.optString("created_by"))
                .put("name", name(user)).put("user_uid", user.optString("user_uid")));
        return json(200, reply);
    }

    /** Stored pictures are media file names; the sign-in reply gives their address. */
    private static String pictureUrl(String image) {
        return image.isEmpty() ? "" : "https://quiz-portal.example/api/" + image;
    }

    /** The email in the payload of an ID token (a JWT), or null when it is not one. */
    private static String emailOf(String token) {
        try {
            String[] parts = token.split("\\.");
            byte[] payload = Base64.getUrlDecoder().decode(parts[1]);
            return new JSONObject(new String(payload, StandardCharsets.UTF_8)).getString("email");
        } catch (RuntimeException | JSONException e) {
            return null;
        }
    }

    private static Reply exams(String[] path, JSONObject me) throws JSONException {
        String meId = me.getString("_id");
        int role = me.getInt("role");
        if (path[1].equals("getExam")) {
            JSONObject exam = find("exams", "_id", path[2]);
            return exam == null || !canSee(exam, me) ? error(404, "Exam not found") : json(200, examFor(exam, me));
        }
        if (path[1].equals("exam")) {
            return role == STUDENT ? error(403, "Forbidden") : access(path[3]);
        }
        String kind = path[1];
        if ((kind.equals("admin") && role != ADMIN) || (kind.equals("institute") && role != INSTITUTE)
                || (kind.equals("published") && role != STUDENT)) {
            return error(403, "Forbidden");
        }
        JSONArray list = new JSONArray();
        JSONArray exams = data.getJSONArray("exams");
        for (int i = 0; i < exams.length(); i++) {
            JSONObject exam = exams.getJSONObject(i);
            // An unpublished exam is listed only for the admin and its creator.
            if (role == ADMIN || canSee(exam, me) && (exam.getInt("status") == 1 || exam.optString("created_by").equals(meId))) {
                list.put(examFor(exam, me));
            }
        }
        return json(200, list);
    }

    /** Public exams are for everyone; a private one for its creator and the institutes given access. */
    private static boolean canSee(JSONObject exam, JSONObject me) throws JSONException {
        if (me.getInt("role") == ADMIN || exam.getString("type").equals("public")) {
            return true;
        }
        String institute = me.getInt("role") == INSTITUTE ? me.getString("_id") : me.optString("created_by");
        return exam.optString("created_by").equals(institute) || accessFor(exam.getString("_id"), institute) != null;
    }

    private static JSONObject accessFor(String examId, String institute) throws JSONException {
        JSONArray access = data.getJSONArray("access");
        for (int i = 0; i < access.length(); i++) {
            JSONObject entry = access.getJSONObject(i);
            if (entry.getString("exam").equals(examId) && entry.getString("user").equals(institute)) {
                return entry;
            }
        }
        return null;
    }

    /** The exam as a user sees it, with that user's attempts counted from the stored ones. */
    private static JSONObject examFor(JSONObject exam, JSONObject me) throws JSONException {
        JSONObject copy = new JSONObject(exam.toString());
        String userId = me.getString("_id");
        JSONObject access = accessFor(exam.getString("_id"), me.optString("created_by"));
        int examAttempts = 0, allAttempts = 0;
        JSONArray attempts = data.getJSONArray("attempts");
        for (int i = 0; i < attempts.length(); i++) {
            JSONObject attempt = attempts.getJSONObject(i);
            if (attempt.getString("user").equals(userId)) {
                allAttempts++;
                if (attempt.getString("exam").equals(exam.getString("_id"))) {
                    examAttempts++;
                }
            }
        }
        copy.put("exam_total_times", access == null ? exam.optInt("exam_total_times") : access.getInt("exam_total_times"));
        copy.put("exam_completed_times", examAttempts);
        copy.put("completed_times", allAttempts);
        return copy;
    }

    private static Reply access(String examId) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray access = where("access", "exam", examId);
        for (int i = 0; i < access.length(); i++) {
            list.put(publicUser(find("users", "_id", access.getJSONObject(i).getString("user"))));
        }
        return json(200, list);
    }

    /** Scores the answers against the exam's questions and stores the result with its date. */
    private static JSONObject storeResult(String reportId, String examId, String userId, JSONArray answers) throws JSONException {
        int score = 0;
        for (int i = 0; i < answers.length(); i++) {
            JSONObject answer = answers.getJSONObject(i);
            JSONObject question = find("questions", "_id", answer.getString("question"));
            if (question != null && question.getString("answer").equals(answer.getString("answer"))) {
                score++;
            }
        }
        JSONObject result = add("results", new JSONObject().put("exam", examId).put("user", userId)
                .put("report", reportId).put("answers", answers).put("score", score).put("createdAt", now()));
        return new JSONObject().put("_id", result.getString("_id")).put("score", score).put("message", "Answer added");
    }

    /** The stored results of one user ("user") or one exam ("exam"), as the app reads them. */
    private static JSONArray results(String key, String id) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray results = where("results", key, id);
        for (int i = 0; i < results.length(); i++) {
            JSONObject result = results.getJSONObject(i);
            String examId = result.getString("exam");
            list.put(new JSONObject().put("_id", result.getString("_id")).put("score", result.getInt("score"))
                    .put("createdAt", result.getString("createdAt"))
                    .put("exam", new JSONObject().put("_id", examId).put("title", find("exams", "_id", examId).getString("title")))
                    .put("user", publicUser(find("users", "_id", result.getString("user")))));
        }
        return list;
    }

    private static Reply userResults(String userId) throws JSONException {
        JSONArray list = results("user", userId);
        return json(200, withDateRange(new JSONObject().put("results", list), list));
    }

    private static Reply users(String kind, JSONObject me) throws JSONException {
        int role = me.getInt("role");
        if ((kind.equals("institute") && role != INSTITUTE) || (!kind.equals("institute") && role != ADMIN)) {
            return error(403, "Forbidden");
        }
        JSONArray list = new JSONArray();
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            boolean wanted = kind.equals("getAllInstitutes") ? user.getInt("role") == INSTITUTE
                    : kind.equals("getAllUsers") ? user.getInt("role") == STUDENT
                    : user.optString("created_by").equals(me.getString("_id"));
            if (wanted) {
                list.put(publicUser(user));
            }
        }
        return json(200, list);
    }

    private static Reply changeUser(String action, Map<String, String> form, JSONObject me) throws JSONException {
        boolean institute = action.endsWith("Institute");
        if (institute && me.getInt("role") != ADMIN) {
            return error(403, "Forbidden");
        }
        if (action.startsWith("create")) {
            if (find("users", "email", form.get("email")) != null) {
                return error(409, "Email already exists");
            }
            JSONObject user = new JSONObject().put("role", institute ? INSTITUTE : STUDENT).put("status", 1)
                    .put("password", form.get("password")).put("created_by", me.getString("_id"));
            add("users", fill(user, form));
            return message(institute ? "Institute Created Successfully" : "User Created Successfully");
        }
        JSONObject user = find("users", "_id", form.get("_id"));
        if (user == null || !mayChange(me, user)) {
            return error(404, "User not found");
        }
        if (action.equals("delete")) {
            JSONArray users = data.getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (users.getJSONObject(i) == user) {
                    users.remove(i);
                }
            }
            return message(user.getInt("role") == INSTITUTE ? "Institute Deleted Successfully" : "User Deleted Sucessfully");
        }
        fill(user, form);
        return message(institute ? "Institute Updated Successfully" : "User Updated Successfully");
    }

    /** An admin changes anyone; an institute only the users it created. */
    private static boolean mayChange(JSONObject me, JSONObject user) throws JSONException {
        return me.getInt("role") == ADMIN || user.optString("created_by").equals(me.getString("_id"));
    }

    /** Copies the form's fields; an institute's "name" is split into first and last name. */
    private static JSONObject fill(JSONObject user, Map<String, String> form) throws JSONException {
        if (form.containsKey("name")) {
            String[] name = form.get("name").trim().split(" ", 2);
            user.put("firstname", name[0]).put("lastname", name.length > 1 ? name[1] : "");
        }
        for (String key : new String[]{"firstname", "lastname", "email", "phone", "address"}) {
            if (form.containsKey(key)) {
                user.put(key, form.get(key));
            }
        }
        for (String key : new String[]{"status", "institute_role"}) {
            if (form.containsKey(key)) {
                user.put(key, Integer.parseInt(form.get(key)));
            }
        }
        return user;
    }

    /** Attempts per institute, over the date range of the stored reports. */
    private static Reply report() throws JSONException {
        JSONArray reports = data.getJSONArray("reports");
        Map<String, Integer> totals = new HashMap<>();
        for (int i = 0; i < reports.length(); i++) {
            totals.merge(reports.getJSONObject(i).optString("institute"), 1, Integer::sum);
        }
        JSONArray list = new JSONArray();
        JSONArray users = data.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (user.getInt("role") == INSTITUTE) {
                list.put(new JSONObject().put("_id", user.getString("_id")).put("name", name(user))
                        .put("total", totals.getOrDefault(user.getString("_id"), 0)));
            }
        }
        return json(200, withDateRange(new JSONObject().put("reports", list), reports));
    }

    /** startDate and endDate: the earliest and latest createdAt of the rows, or today for none. */
    private static JSONObject withDateRange(JSONObject reply, JSONArray rows) throws JSONException {
        String start = null, end = null;
        for (int i = 0; i < rows.length(); i++) {
            String date = rows.getJSONObject(i).getString("createdAt");
            start = start == null || date.compareTo(start) < 0 ? date : start;
            end = end == null || date.compareTo(end) > 0 ? date : end;
        }
        return reply.put("startDate", start == null ? now() : start).put("endDate", end == null ? now() : end);
    }

    private static JSONObject publicUser(JSONObject user) throws JSONException {
        JSONObject copy = new JSONObject(user.toString());
        copy.remove("password");
        return copy;
    }

    private static String name(JSONObject user) throws JSONException {
        return (user.optString("firstname") + " " + user.optString("lastname")).trim();
    }

    private static JSONObject find(String table, String key, String value) throws JSONException {
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }

    /** The rows of the table whose key holds the value. */
    private static JSONArray where(String table, String key, String value) throws JSONException {
        JSONArray list = new JSONArray();
        JSONArray rows = data.getJSONArray(table);
        for (int i = 0; i < rows.length(); i++) {
            if (rows.getJSONObject(i).optString(key).equals(value)) {
                list.put(rows.getJSONObject(i));
            }
        }
        return list;
    }

    private static JSONObject add(String table, JSONObject row) throws JSONException {
        row.put("_id", table.substring(0, 3) + "-" + UUID.randomUUID());
        data.getJSONArray(table).put(row);
        return row;
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }

    /** A media file as served, or null when there is none by that name. */
    public static byte[] media(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/media/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        for (String pair : body.toString(StandardCharsets.UTF_8).split("&")) {
            int at = pair.indexOf('=');
            if (at > 0) {
                form.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static Reply message(String message) throws JSONException {
        return json(200, new JSONObject().put("message", message));
    }

    private static Reply error(int status, String message) {
        return new Reply(status, "application/json", ("{\"error\":" + JSONObject.quote(message) + "}").getBytes(StandardCharsets.UTF_8));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
