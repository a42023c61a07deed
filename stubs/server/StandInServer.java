/*
 * Stands in for the app's server, which can't be had: the endpoints under .../android/new_app/
 * that the Retrofit interfaces in app/api name, answered from the seed data in
 * stubs/server/seed.json and from the state that the app's own calls build up in memory.
 * Not part of the app: the app reaches it only through AppConfig.BASE_URL on loopback.
 *
 * Start: mvn -o -q compile exec:java -Dexec.mainClass=server.StandInServer [-Dstandin.port=8089]
 *    or: java -cp target/classes:GSON_JAR server.StandInServer [port]   (default 8089)
 * Tests: new StandInServer().start(0), then baseUrl(), codeFor(phone), markPaid(paymentId),
 *        publishVersion(code, minCode, name), stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Routing, request parsing, the in-memory tables and the calls tests make. The endpoints
 * themselves are registered by {@link ShopRoutes} and {@link ServiceRoutes}.
 */
public final class StandInServer {

    /** The path prefix of the app's fallback URL; requests without it are answered too. */
    public static final String PREFIX = "/android/new_app/";
    public static final int DEFAULT_PORT = 8089;

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .disableHtmlEscaping()
            .create();
    /** Every table, seeded from seed.json and grown by the app's calls. */
    final Map<String, List<Row>> db = new LinkedHashMap<>();
    /** seed.json "settings": codes' length and lifetime, quotas, versions ... */
    final Row settings = new Row();
    final Map<String, Handler> routes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    HttpServer http;
    ExecutorService pool;
    /** Where the one-time codes are shown when run by hand (the SMS the phone would get); none in tests. */
    java.io.PrintStream smsOut;

    /** Reads the seed from the system property "standin.seed" or stubs/server/seed.json. */
    public StandInServer() {
        this(Paths.get(System.getProperty("standin.seed", "stubs/server/seed.json")));
    }

    public StandInServer(Path seed) {
        load(seed);
        ShopRoutes.register(this);
        ServiceRoutes.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer server = new StandInServer();
        server.smsOut = System.out;
        server.start(port);
        System.out.println("Stand-in server at " + server.baseUrl());
    }

    // ── Life cycle ────────────────────────────────────────────────────────────

    /** Listens on loopback only; port 0 picks a free port. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give ApiClient.baseUrl / AppConfig.BASE_URL; ends with '/'. */
    public String baseUrl() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + PREFIX;
    }

    // ── Calls for tests (what the outside world would do) ────────────────────

    /** The one-time code last sent to this phone (as the SMS would carry it), or null. */
    public synchronized String codeFor(String phone) {
        Row otp = first("otps", r -> eq(r.get("phone"), ShopRoutes.normalizePhone(phone)));
        return otp == null ? null : otp.s("code");
    }

    /** The gateway reports this payment paid: orders, wallet top-ups and insurance follow. */
    public synchronized void markPaid(int paymentId) {
        Row payment = need("payments", paymentId, "پرداخت یافت نشد");
        ShopRoutes.settlePayment(this, payment, true);
    }

    /** The gateway reports this payment failed. */
    public synchronized void markFailed(int paymentId) {
        Row payment = need("payments", paymentId, "پرداخت یافت نشد");
        ShopRoutes.settlePayment(this, payment, false);
    }

    /** What the back office does: moves a row's status (orders keep history and notify). */
    public synchronized void setStatus(String table, int id, String status) {
        Row row = need(table, id, "یافت نشد");
        if (table.equals("orders")) {
            ShopRoutes.changeOrderStatus(this, row, status, "admin", null);
        } else {
            row.put("status", status);
            row.put("updated_at", now());
            ServiceRoutes.statusChanged(this, table, row);
        }
    }

    /** What support does: answers a ticket, which the app reads on its next fetch. */
    public synchronized void answerTicket(int ticketId, String message) {
        ShopRoutes.answerTicket(this, ticketId, message);
    }

    /** What a release does: publishes a version, mandatory for every build below minVersionCode. */
    public synchronized void publishVersion(int versionCode, int minVersionCode, String versionName) {
        Row latest = (Row) settings.get("latest_version");
        latest.put("version_code", versionCode);
        latest.put("min_version_code", minVersionCode);
        latest.put("version_name", versionName);
    }

    /** Time passes for the one-time codes sent so far: their resend wait and lifetime run down. */
    public synchronized void passTime(int seconds) {
        for (Row otp : t("otps")) {
            otp.put("resend_at", otp.l("resend_at") - seconds);
            otp.put("expires_at", otp.l("expires_at") - seconds);
        }
    }

    /** The rows of one table as they stand (copies), for tests to look at. */
    public synchronized List<Map<String, Object>> rows(String table) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Row r : t(table)) out.add(r.copy());
        return out;
    }

    // ── HTTP ──────────────────────────────────────────────────────────────────

    interface Handler {
        Object run(Req r) throws Exception;
    }

    void on(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            String path = raw.startsWith(PREFIX) ? raw.substring(PREFIX.length()) : raw.replaceFirst("^/+", "");
            String method = ex.getRequestMethod().toUpperCase();
            if (method.equals("GET") && path.startsWith("uploads/")) {
                serveUpload(ex, path.substring("uploads/".length()));
                return;
            }
            if (path.equals("gateway.php")) {
                serveGateway(ex);
                return;
            }
            Handler handler = routes.get(method + " " + path);
            if (handler == null) {
                throw fail(404, "مسیر یافت نشد: " + path, "NOT_FOUND");
            }
            Req req = parse(ex, method, path);
            Object out;
            synchronized (this) {
                req.user = userFor(req);
                out = handler.run(req);
            }
            Reply reply = out instanceof Reply ? (Reply) out : new Reply(out, null);
            Row body = row("success", true, "status", "success");
            if (reply.message != null) body.put("message", reply.message);
            body.put("data", clean(reply.data));
            write(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Fail f) {
            Row body = row("success", false, "status", "error", "message", f.getMessage(), "error_code", f.code);
            write(ex, f.status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Row body = row("success", false, "status", "error", "message", "خطای سرور: " + e, "error_code", "SERVER_ERROR");
            write(ex, 500, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    void write(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    void serveUpload(HttpExchange ex, String name) throws IOException {
        Row upload;
        synchronized (this) {
            upload = first("uploads", r -> name.equals(r.s("file_name")));
        }
        if (upload == null) {
            write(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            write(ex, 200, upload.s("content_type"), (byte[]) upload.get("_data"));
        }
    }

    /** The page payment_url opens: the stand-in gateway takes no payment by itself. */
    void serveGateway(HttpExchange ex) throws IOException {
        String query = ex.getRequestURI().getRawQuery();
        String track = query == null ? null : form(query).get("track_id");
        Row payment;
        synchronized (this) {
            payment = track == null ? null : first("payments", p -> track.equals(p.s("track_id")));
        }
        String text = payment == null ? "پرداخت یافت نشد"
                : "درگاه آزمایشی — پرداخت " + payment.l("amount_toman") + " تومان — وضعیت: " + payment.s("status");
        String html = "<!DOCTYPE html><html dir=\"rtl\"><head><meta charset=\"utf-8\"><title>درگاه پرداخت</title></head><body><p>"
                + text + "</p></body></html>";
        write(ex, payment == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    Req parse(HttpExchange ex, String method, String path) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.host = ex.getRequestHeaders().getFirst("Host");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) r.query.putAll(form(rawQuery));
        byte[] bytes;
        try (InputStream in = ex.getRequestBody()) {
            bytes = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        if (bytes.length == 0) return r;
        if (type.startsWith("multipart/")) {
            multipart(r, bytes, ex.getRequestHeaders().getFirst("Content-Type"));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            r.body.putAll(form(new String(bytes, StandardCharsets.UTF_8)));
        } else {
            JsonElement json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                Type mapType = new com.google.gson.reflect.TypeToken<Row>() { }.getType();
                r.body = gson.fromJson(json, mapType);
            }
        }
        return r;
    }

    static Map<String, String> form(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eqAt = pair.indexOf('=');
            String k = URLDecoder.decode(eqAt < 0 ? pair : pair.substring(0, eqAt), StandardCharsets.UTF_8);
            String v = eqAt < 0 ? "" : URLDecoder.decode(pair.substring(eqAt + 1), StandardCharsets.UTF_8);
            out.put(k, v);
        }
        return out;
    }

    /** Text parts go into the body; parts with a file name are kept as files. */
    static void multipart(Req r, byte[] bytes, String contentType) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(bytes, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < bytes.length && bytes[start] == '-' && bytes[start + 1] == '-') break;
            start += 2; // CRLF
            int next = indexOf(bytes, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(bytes, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(bytes, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(bytes, headerEnd + 4, next - 2);
            Part part = new Part();
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(13).trim();
                }
            }
            part.data = data;
            if (part.fileName != null) {
                r.files.add(part);
            } else if (part.name != null) {
                r.body.put(part.name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    static String attr(String header, String name) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(name + "=")) return piece.substring(name.length() + 1).replace("\"", "");
        }
        return null;
    }

    static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    Row userFor(Req r) {
        if (r.token == null || r.token.isEmpty()) return null;
        Row session = first("sessions", s -> r.token.equals(s.s("token")));
        return session == null ? null : byId("users", session.get("user_id"));
    }

    /** Keeps a file the app sent and returns the URL it is served at. */
    String keep(Req r, Part part, String purpose) {
        Row upload = insert("uploads", row(
                "user_id", r.user == null ? null : r.user.get("id"),
                "purpose", purpose,
                "field", part.name,
                "content_type", part.contentType == null ? "application/octet-stream" : part.contentType,
                "size", part.data.length,
                "_data", part.data));
        String safe = part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        upload.put("file_name", upload.l("id") + "_" + safe);
        upload.put("url", "http://" + r.host + PREFIX + "uploads/" + upload.s("file_name"));
        return upload.s("url");
    }

    // ── Seed and tables ───────────────────────────────────────────────────────

    void load(Path seed) {
        String text;
        try {
            text = Files.readString(seed, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Seed file not readable: " + seed.toAbsolutePath()
                    + " (run from the project folder or set -Dstandin.seed=PATH)", e);
        }
        Type mapType = new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType();
        Map<String, Object> all = gson.fromJson(text, mapType);
        for (Map.Entry<String, Object> e : all.entrySet()) {
            if (e.getKey().startsWith("_")) continue;
            if (e.getKey().equals("settings")) {
                settings.putAll(toRow(e.getValue()));
            } else if (e.getValue() instanceof List) {
                List<Row> rows = t(e.getKey());
                for (Object o : (List<?>) e.getValue()) rows.add(toRow(o));
            } else {
                settings.put(e.getKey(), deep(e.getValue()));
            }
        }
    }

    static Row toRow(Object o) {
        Row r = new Row();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) r.put(String.valueOf(e.getKey()), deep(e.getValue()));
        return r;
    }

    static Object deep(Object o) {
        if (o instanceof Map) return toRow(o);
        if (o instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object x : (List<?>) o) out.add(deep(x));
            return out;
        }
        return o;
    }

    List<Row> t(String table) {
        return db.computeIfAbsent(table, k -> new ArrayList<>());
    }

    Row byId(String table, Object id) {
        if (id == null) return null;
        return first(table, r -> eq(r.get("id"), id));
    }

    Row need(String table, Object id, String message) {
        Row r = byId(table, id);
        if (r == null) throw fail(404, message, "NOT_FOUND");
        return r;
    }

    Row first(String table, Predicate<Row> p) {
        for (Row r : t(table)) if (p.test(r)) return r;
        return null;
    }

    List<Row> where(String table, Predicate<Row> p) {
        return t(table).stream().filter(p).collect(Collectors.toList());
    }

    /** Rows whose column equals the value. */
    List<Row> by(String table, String column, Object value) {
        return where(table, r -> eq(r.get(column), value));
    }

    Row insert(String table, Row r) {
        if (r.get("id") == null) {
            long max = 0;
            for (Row x : t(table)) max = Math.max(max, x.l("id"));
            Row ordered = row("id", max + 1);
            ordered.putAll(r);
            r.clear();
            r.putAll(ordered);
        }
        r.putIfAbsent("created_at", now());
        t(table).add(r);
        return r;
    }

    String now() {
        return LocalDateTime.now().format(TIME);
    }

    String later(long days) {
        return LocalDateTime.now().plusDays(days).format(TIME);
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ── Values ────────────────────────────────────────────────────────────────

    static Row row(Object... kv) {
        Row r = new Row();
        for (int i = 0; i + 1 < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static long num(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Boolean) return ((Boolean) o) ? 1 : 0;
        String s = o.toString().trim();
        if (s.isEmpty()) return 0;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    static double dbl(Object o) {
        if (o == null) return 0;
        if (o instanceof Number) return ((Number) o).doubleValue();
        String s = o.toString().trim();
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    static String str(Object o) {
        if (o == null) return null;
        if (o instanceof Double || o instanceof Float) {
            double d = ((Number) o).doubleValue();
            if (d == Math.rint(d) && !Double.isInfinite(d)) return Long.toString((long) d);
        }
        return o.toString();
    }

    static boolean truthy(Object o) {
        if (o == null) return false;
        if (o instanceof Boolean) return (Boolean) o;
        if (o instanceof Number) return ((Number) o).doubleValue() != 0;
        String s = o.toString().trim().toLowerCase();
        return s.equals("1") || s.equals("true") || s.equals("yes") || s.equals("on");
    }

    static boolean eq(Object a, Object b) {
        if (a == null || b == null) return a == b;
        return str(a).equals(str(b));
    }

    /** Drops the keys that start with '_' (internal columns) from everything sent out. */
    static Object clean(Object o) {
        if (o instanceof Map) {
            Row r = new Row();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                String k = String.valueOf(e.getKey());
                if (!k.startsWith("_")) r.put(k, clean(e.getValue()));
            }
            return r;
        }
        if (o instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object x : (Collection<?>) o) out.add(clean(x));
            return out;
        }
        return o;
    }

    /** One page of a list, 1-based. */
    static <T> List<T> slice(List<T> all, int page, int perPage) {
        int from = Math.max(0, (page - 1) * perPage);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    /** The paging block every list answer carries, under each name the models read. */
    static Row pagination(int page, int perPage, int total) {
        int pages = perPage <= 0 ? 1 : Math.max(1, (total + perPage - 1) / perPage);
        return row("page", page, "current_page", page, "per_page", perPage, "limit", perPage,
                "total", total, "total_pages", pages, "last_page", pages,
                "has_next_page", page < pages, "has_more", page < pages);
    }

    /** PaginatedData: items and the paging fields side by side. */
    static Row paged(List<?> all, int page, int perPage) {
        Row r = row("items", slice(all, page, perPage));
        r.putAll(pagination(page, perPage, all.size()));
        r.remove("current_page");
        r.remove("last_page");
        r.remove("limit");
        return r;
    }

    static <T> List<T> sorted(List<T> list, Comparator<T> c) {
        List<T> out = new ArrayList<>(list);
        out.sort(c);
        return out;
    }

    static Fail fail(int status, String message, String code) {
        return new Fail(status, message, code);
    }

    // ── Small types ───────────────────────────────────────────────────────────

    /** One table row, or any JSON object: a map with typed getters. */
    static final class Row extends LinkedHashMap<String, Object> {
        Row with(String k, Object v) {
            put(k, v);
            return this;
        }

        long l(String k) {
            return num(get(k));
        }

        int i(String k) {
            return (int) num(get(k));
        }

        double d(String k) {
            return dbl(get(k));
        }

        String s(String k) {
            return str(get(k));
        }

        boolean b(String k) {
            return truthy(get(k));
        }

        Row copy() {
            Row r = new Row();
            r.putAll(this);
            return r;
        }

        /** A copy holding only these keys (those present). */
        Row pick(String... keys) {
            Row r = new Row();
            for (String k : keys) if (containsKey(k)) r.put(k, get(k));
            return r;
        }
    }

    /** One request: query, body (JSON, form or multipart text parts), files and the caller. */
    static final class Req {
        String method;
        String path;
        String host;
        String token;
        final Map<String, String> query = new HashMap<>();
        Row body = new Row();
        final List<Part> files = new ArrayList<>();
        Row user;

        Object v(String k) {
            Object x = body.get(k);
            return x != null ? x : query.get(k);
        }

        boolean has(String k) {
            Object x = v(k);
            return x != null && !"".equals(x.toString().trim()) && !"null".equals(x.toString());
        }

        String s(String k) {
            return has(k) ? str(v(k)) : null;
        }

        Long l(String k) {
            return has(k) ? num(v(k)) : null;
        }

        long l(String k, long def) {
            return has(k) ? num(v(k)) : def;
        }

        int i(String k, int def) {
            return has(k) ? (int) num(v(k)) : def;
        }

        Integer io(String k) {
            return has(k) ? (int) num(v(k)) : null;
        }

        Double d(String k) {
            return has(k) ? dbl(v(k)) : null;
        }

        boolean b(String k) {
            return truthy(v(k));
        }

        /** A list value: a JSON array, or a comma-separated text. */
        List<Object> list(String k) {
            Object x = v(k);
            if (x instanceof List) return new ArrayList<>((List<?>) x);
            List<Object> out = new ArrayList<>();
            if (x != null) for (String s : x.toString().split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
            return out;
        }

        /** The signed-in caller; 401 otherwise, as the real server answers. */
        Row user() {
            if (user == null) throw fail(401, "لطفاً ابتدا وارد حساب کاربری شوید", "UNAUTHORIZED");
            if (user.b("is_blocked")) throw fail(403, "حساب کاربری شما مسدود شده است", "USER_BLOCKED");
            return user;
        }

        String need(String k, String message) {
            String s = s(k);
            if (s == null) throw fail(422, message, "VALIDATION_ERROR");
            return s;
        }
    }

    static final class Part {
        String name;
        String fileName;
        String contentType;
        byte[] data;
    }

    /** An answer with a message beside its data. */
    static final class Reply {
        final Object data;
        final String message;

        Reply(Object data, String message) {
            this.data = data;
            this.message = message;
        }
    }

    static Reply reply(Object data, String message) {
        return new Reply(data, message);
    }

    static final class Fail extends RuntimeException {
        final int status;
        final String code;

        Fail(int status, String message, String code) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }
}
