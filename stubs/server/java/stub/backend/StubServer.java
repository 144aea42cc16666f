// Stand-in for the fzonline backend (POST /fzonline/api/ with propagandaOnlineService / examOnlineService,
// the app version file /fzonline/apk/update.txt and the apk download, pages and images) and for the WeChat
// OAuth2 token endpoint (/sns/oauth2/access_token). Answers come from stubs/server/data.json plus the
// students and scores stored at run time (in memory).
package stub.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {

    /** Cross-classloader record of a published version ("code|name"): Robolectric may load this class twice. */
    private static final String VERSION_PROP = "fzonline.stub.version";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static boolean started;
    private static String baseUrl;
    private static JsonObject data;
    private static Path dataDir;

    private StubServer() { }

    /** Starts the server once per JVM at the port of System property fzonline.api.host; returns the base URL. */
    public static synchronized String ensureStarted() {
        if (started) return baseUrl;
        String host = System.getProperty("fzonline.api.host", "http://127.0.0.1:18765/");
        baseUrl = host.endsWith("/") ? host : host + "/";
        loadData();
        int port = URI.create(baseUrl).getPort();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port < 0 ? 80 : port), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(server::start); // the dispatcher thread inherits daemon status from it
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (BindException e) {
            // Already bound by an earlier start in this JVM (e.g. from another classloader): use that one.
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start on " + baseUrl, e);
        }
        started = true;
        return baseUrl;
    }

    /** Host action: replaces the stored app version (what update.txt reports). */
    public static synchronized void publishVersion(int versionCode, String versionName) {
        System.setProperty(VERSION_PROP, versionCode + "|" + versionName);
    }

    private static void loadData() {
        Path file = Paths.get(System.getProperty("fzonline.stub.data", "stubs/server/data.json")).toAbsolutePath();
        try {
            data = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("stub data not readable: " + file, e);
        }
        dataDir = file.getParent();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            boolean get = "GET".equals(method);
            boolean post = "POST".equals(method);
            if (post && (path.equals("/fzonline/api/") || path.equals("/fzonline/api"))) {
                send(ex, 200, "application/json; charset=utf-8", api(readParams(ex)));
            } else if ((get || post) && path.equals("/fzonline/apk/update.txt")) {
                send(ex, 200, "application/json; charset=utf-8", ok(version()));
            } else if (get && path.equals("/fzonline/apk/app.apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apkBytes());
            } else if (get && path.startsWith("/fzonline/img/")) {
                image(ex, path.substring("/fzonline/img/".length()));
            } else if (get && path.startsWith("/fzonline/page/")) {
                page(ex, path.substring("/fzonline/page/".length()));
            } else if (get && path.equals("/sns/oauth2/access_token")) {
                send(ex, 200, "application/json; charset=utf-8", wxToken(readParams(ex)));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static byte[] api(Map<String, String> form) {
        JsonObject header;
        JsonObject body;
        try {
            header = JsonParser.parseString(form.getOrDefault("header", "")).getAsJsonObject();
        } catch (RuntimeException e) {
            return err("请求头格式错误");
        }
        try {
            JsonElement b = form.containsKey("body") ? JsonParser.parseString(form.get("body")) : null;
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return err("请求参数格式错误");
        }
        String service = str(header, "service");
        String method = str(header, "method");
        if (service == null || method == null) return err("请求头缺少服务或方法");
        synchronized (StubServer.class) {
            if (service.equals("propagandaOnlineService")) {
                switch (method) {
                    case "getCategoryList": return categories(body);
                    case "getNewsOfDynamic":
                    case "getNewsOfOther": return ok(news(method));
                    case "getDetailsList": return details(body);
                    default: break;
                }
            } else if (service.equals("examOnlineService")) {
                switch (method) {
                    case "getStudentInfo": return studentInfo(body);
                    case "saveStudentInfo": return saveStudent(body);
                    case "getAllSchoolInfo": return ok(data.getAsJsonArray("schools"));
                    case "getSubject": return subject(body);
                    case "saveStudentScore": return saveScore(body);
                    case "getStudentAllScore": return allScores(body);
                    default: break;
                }
            } else {
                return err("未知的服务: " + service);
            }
            return err("未知的方法: " + method);
        }
    }

    private static byte[] categories(JsonObject body) {
        Long type = num(body, "type");
        if (type == null) return err("缺少参数: type");
        return ok(where(data.getAsJsonArray("categories"), "type", type).deepCopy());
    }

    private static JsonArray news(String method) {
        String kind = method.equals("getNewsOfDynamic") ? "dynamic" : "other";
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("news").getAsJsonArray(method)) {
            out.add(row(e.getAsJsonObject(), kind));
        }
        return out;
    }

    private static byte[] details(JsonObject body) {
        Long categoryId = num(body, "categoryId");
        Long listId = num(body, "listId");
        if (categoryId == null || listId == null) return err("缺少参数: categoryId/listId");
        JsonArray out = new JsonArray();
        for (JsonElement e : where(where(data.getAsJsonArray("details"), "categoryId", categoryId), "listId", listId)) {
            out.add(row(e.getAsJsonObject(), "details"));
        }
        return ok(out);
    }

    private static JsonObject row(JsonObject src, String kind) {
        JsonObject o = new JsonObject();
        o.add("id", src.get("id"));
        o.add("title", src.get("title"));
        o.add("createTime", src.get("createTime"));
        o.addProperty("sourceUrl", baseUrl + "fzonline/page/" + kind + "/" + num(src, "id"));
        return o;
    }

    private static byte[] studentInfo(JsonObject body) {
        String openId = str(body, "openId");
        if (openId == null || openId.isEmpty()) return err("缺少参数: openId");
        JsonObject s = find("students", "openId", openId);
        return ok(s == null ? JsonNull.INSTANCE : s.deepCopy());
    }

    private static byte[] saveStudent(JsonObject body) {
        String name = str(body, "name");
        if (name == null || name.trim().isEmpty()) return err("姓名不能为空");
        Long id = num(body, "id");
        String openId = str(body, "openId");
        JsonObject stored = id != null && id != 0 ? find("students", "id", id)
                : openId == null || openId.isEmpty() ? null : find("students", "openId", openId);
        if (stored == null && id != null && id != 0) return err("学生信息不存在");
        if (stored == null) {
            stored = new JsonObject();
            stored.addProperty("id", nextId("students"));
            data.getAsJsonArray("students").add(stored);
        }
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getValue().isJsonNull()) {
                stored.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        JsonObject school = num(body, "schoolId") == null ? null : find("schools", "id", num(body, "schoolId"));
        if (school != null && str(body, "schoolName") == null) {
            stored.add("schoolName", school.get("name"));
        }
        return ok(stored.deepCopy());
    }

    private static byte[] subject(JsonObject body) {
        Long categoryId = num(body, "categoryId");
        if (categoryId == null) return err("缺少参数: categoryId");
        JsonObject exam = find("exams", "categoryId", categoryId);
        return ok(exam == null ? new JsonArray()
                : where(data.getAsJsonArray("questions"), "examinationsId", num(exam, "id")).deepCopy());
    }

    private static byte[] saveScore(JsonObject body) {
        Long score = num(body, "score");
        Long total = num(body, "totalScore");
        Long studentId = num(body, "studentId");
        Long examId = num(body, "examinationsId");
        if (score == null || total == null || studentId == null || examId == null) {
            return err("缺少参数: score/totalScore/studentId/examinationsId");
        }
        if (find("students", "id", studentId) == null) return err("学生信息不存在");
        if (find("exams", "id", examId) == null) return err("试卷不存在");
        JsonObject s = new JsonObject();
        s.addProperty("id", nextId("scores"));
        s.addProperty("studentId", studentId);
        s.addProperty("examinationsId", examId);
        s.addProperty("score", score);
        s.addProperty("totalScore", total);
        data.getAsJsonArray("scores").add(s);
        return ok(new JsonPrimitive(true));
    }

    private static byte[] allScores(JsonObject body) {
        Long studentId = num(body, "studentId");
        if (studentId == null) return err("缺少参数: studentId");
        JsonArray out = where(data.getAsJsonArray("scores"), "studentId", studentId).deepCopy();
        for (JsonElement e : out) {
            JsonObject exam = find("exams", "id", num(e.getAsJsonObject(), "examinationsId"));
            e.getAsJsonObject().add("titleName", exam == null ? JsonNull.INSTANCE : exam.get("name"));
        }
        return ok(out);
    }

    private static synchronized JsonObject version() {
        JsonObject v = data.getAsJsonObject("version").deepCopy();
        String published = System.getProperty(VERSION_PROP);
        if (published != null && published.contains("|")) {
            int bar = published.indexOf('|');
            v.addProperty("versionCode", Integer.parseInt(published.substring(0, bar)));
            v.addProperty("versionName", published.substring(bar + 1));
        }
        v.addProperty("url", baseUrl + "fzonline/apk/app.apk");
        return v;
    }

    private static byte[] apkBytes() {
        byte[] b = new byte[data.get("apkSize").getAsInt()];
        byte[] magic = {'P', 'K', 3, 4};
        for (int i = 0; i < b.length; i++) b[i] = i < magic.length ? magic[i] : (byte) (i * 31 + (i >> 8));
        return b;
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        Path img = dataDir.resolve("img").resolve(name).normalize();
        if (name.contains("/") || !img.startsWith(dataDir.resolve("img")) || !Files.isRegularFile(img)) { notFound(ex); return; }
        send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(img));
    }

    private static void page(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        JsonObject news = data.getAsJsonObject("news");
        JsonArray rows = parts.length != 2 ? null : parts[0].equals("details") ? data.getAsJsonArray("details")
                : parts[0].equals("dynamic") ? news.getAsJsonArray("getNewsOfDynamic")
                : parts[0].equals("other") ? news.getAsJsonArray("getNewsOfOther") : null;
        JsonObject found = rows == null || !parts[1].matches("\\d{1,18}") ? null : find(rows, "id", Long.parseLong(parts[1]));
        if (found == null) { notFound(ex); return; }
        String title = str(found, "title").replace("&", "&amp;").replace("<", "&lt;");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + str(found, "createTime") + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Only the code parameter is read. The appid, secret and grant_type parameters are ignored,
     * whereas WeChat's endpoint checks the app credentials before it issues a token.
     */
    private static byte[] wxToken(Map<String, String> q) {
        String code = q.get("code");
        JsonObject o = new JsonObject();
        if (code == null || code.isEmpty()) {
            o.addProperty("errcode", 40029);
            o.addProperty("errmsg", "invalid code");
        } else {
            // Any non-empty code is accepted, and the same code can be used again and again. A
            // WeChat code is used once and expires soon after it is issued. This response also
            // lacks the refresh_token field that WeChat returns.
            o.addProperty("access_token", "token_" + code);
            o.addProperty("expires_in", 7200);
            // The openid is built from the code, so each new code gives a different openid. WeChat
            // returns the same openid for the same user and app on every login.
            o.addProperty("openid", "wx_" + code);
            o.addProperty("scope", "snsapi_userinfo");
        }
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] ok(JsonElement payload) {
        return envelope(0, "成功", payload);
    }

    private static byte[] err(String msg) {
        return envelope(1, msg, JsonNull.INSTANCE);
    }

    private static byte[] envelope(int code, String msg, JsonElement payload) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", payload);
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** Query string and (for POST) the form-urlencoded body, the latter winning. */
    private static Map<String, String> readParams(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), m);
        try (InputStream in = ex.getRequestBody()) {
            parseForm(new String(in.readAllBytes(), StandardCharsets.UTF_8), m);
        }
        return m;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            if (!k.isEmpty()) into.put(k, v);
        }
    }

    private static JsonObject find(String list, String field, Object value) {
        return find(data.getAsJsonArray(list), field, value);
    }

    private static JsonObject find(JsonArray list, String field, Object value) {
        JsonArray found = where(list, field, value);
        return found.isEmpty() ? null : found.get(0).getAsJsonObject();
    }

    /** The objects of src whose field equals value (a Long compares numerically, anything else as text). */
    private static JsonArray where(JsonArray src, String field, Object value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) {
            Object have = value instanceof Long ? num(e.getAsJsonObject(), field) : str(e.getAsJsonObject(), field);
            if (value != null && value.equals(have)) out.add(e);
        }
        return out;
    }

    private static long nextId(String list) {
        long max = 0;
        for (JsonElement e : data.getAsJsonArray(list)) {
            Long id = num(e.getAsJsonObject(), "id");
            max = Math.max(max, id == null ? 0 : id);
        }
        return max + 1;
    }

    /** A whole number from a JSON number or numeric string; null if absent or not a number. */
    private static Long num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || !e.isJsonPrimitive()) return null;
        try {
            return (long) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
