// A small stand-in for the app's backend server: HTTP on 127.0.0.1, routing index.php?m=Socketv2&a=<name>.
package com.miletro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server the app talks to, in-process for the console and the tests. Each call is
 * {@code POST/GET /index.php?m=Socketv2&a=<name>} with form fields, answered in the app's envelope
 * {@code {"code":1,"msg":"...","data":...}}; code 1000 when a call needs a login and the request
 * has no known PHPSESSID. A POST to "/" is a Qiniu form upload; a GET of an uploaded key serves it.
 * {@code index.php?m=Wap&a=<page>} answers an HTML page (the goods authorization).
 */
public class MileTroServer {

    /** One call: computes its answer from the state and the request (the state's lock is held). */
    interface Call {
        Answer run(Request request);
    }

    /** A request: its form fields and the member of its session (null when not logged in). */
    public static class Request {
        final Map<String, String> fields;
        final ServerState.Member member;
        /** the PHPSESSID the request came with, or null */
        final String session;
        /** set by a login: the session to hand out as the PHPSESSID cookie */
        String newSession;

        Request(Map<String, String> fields, ServerState.Member member, String session) {
            this.fields = fields;
            this.member = member;
            this.session = session;
        }

        String get(String key) {
            String value = fields.get(key);
            return value == null ? null : value.trim();
        }

        boolean has(String key) {
            String value = get(key);
            return value != null && !value.isEmpty();
        }

        long getLong(String key, long fallback) {
            try {
                return has(key) ? (long) Double.parseDouble(get(key)) : fallback;
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int getInt(String key, int fallback) {
            return (int) getLong(key, fallback);
        }

        /** NaN when absent or not a number. */
        double getDouble(String key) {
            try {
                return has(key) ? Double.parseDouble(get(key)) : Double.NaN;
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    /** The envelope's code, msg and data; data is left out when null. */
    public static class Answer {
        final int code;
        final String msg;
        final Object data;

        Answer(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }

        static Answer ok(Object data) {
            return new Answer(1, "success", data);
        }

        static Answer ok(String msg, Object data) {
            return new Answer(1, msg, data);
        }

        static Answer fail(String msg) {
            return new Answer(0, msg, null);
        }
    }

    static final int LOGIN_ERROR = 1000;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static MileTroServer running;
    private final HttpServer server;
    private final ExecutorService executor;
    private final ServerState state;
    private final Map<String, Call> calls = new HashMap<>();
    /** calls that answer without a login */
    private final Map<String, Boolean> open = new HashMap<>();

    private MileTroServer(HttpServer server, ServerState state) {
        this.server = server;
        this.state = state;
        this.executor = Executors.newFixedThreadPool(4);
        AccountCalls.register(this);
        MoneyCalls.register(this);
        MessageCalls.register(this);
        HomeCalls.register(this);
        TeamCalls.register(this);
        OrderCalls.register(this);
        MatterCalls.register(this);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with a fresh state from the seed. */
    public static MileTroServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            MileTroServer server = new MileTroServer(http, ServerState.load());
            http.start();
            running = server;
            System.out.println("[server] listening on http://127.0.0.1:" + server.port() + "/");
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("server stand-in can't listen on port " + port, e);
        }
    }

    /** The stand-in started last in this process (the WeChat app stand-in asks it for sign-in codes). */
    public static MileTroServer running() {
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The in-memory data; hold its lock while changing it from a test. */
    public ServerState state() {
        return state;
    }

    /** The last SMS code "sent" to this mobile, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            ServerState.SmsCode code = state.smsCodes.get(mobile);
            return code == null ? null : code.code;
        }
    }

    void add(String name, boolean needsLogin, Call call) {
        calls.put(name, call);
        open.put(name, !needsLogin);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String query = exchange.getRequestURI().getRawQuery();
            Map<String, String> fields = parseForm(query);
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                handleUpload(exchange, contentType, body);
                return;
            }
            if (WeChatCalls.serves(path)) {
                String answer;
                synchronized (state) {
                    answer = WeChatCalls.answer(state, path, fields, new String(body, StandardCharsets.UTF_8));
                }
                System.out.println("[server] " + method + " " + path + " (WeChat) -> " + answer);
                send(exchange, 200, path.startsWith("/pay") ? "text/xml; charset=utf-8" : "application/json",
                        answer.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (!path.endsWith("index.php")) {
                serveFile(exchange, path);
                return;
            }
            fields.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            String name = fields.remove("a");
            String module = fields.remove("m");
            Answer answer;
            String session = sessionOf(exchange.getRequestHeaders().getFirst("Cookie"));
            if ("Wap".equals(module)) {
                // the web pages the app opens in a WebView (the goods authorization)
                String html;
                synchronized (state) {
                    Long uid = session == null ? null : state.sessions.get(session);
                    html = OrderCalls.page(state, name, fields, uid == null ? null : state.member(uid));
                }
                System.out.println("[server] " + method + " m=Wap a=" + name + " " + fields);
                send(exchange, html == null ? 404 : 200, "text/html; charset=utf-8",
                        (html == null ? "<html><body>404</body></html>" : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request;
            synchronized (state) {
                Long uid = session == null ? null : state.sessions.get(session);
                request = new Request(fields, uid == null ? null : state.member(uid), session);
                Call call = calls.get(name);
                if (call == null) {
                    answer = Answer.fail("unknown call " + name);
                } else if (!open.get(name) && request.member == null) {
                    answer = new Answer(LOGIN_ERROR, "请先登录", null);
                } else {
                    answer = call.run(request);
                }
                if (request.newSession != null && answer.code == 1) {
                    exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + request.newSession + "; path=/");
                }
            }
            System.out.println("[server] " + method + " a=" + name + " " + fields.keySet()
                    + (request.member == null ? "" : " uid=" + request.member.uid)
                    + " -> " + answer.code + " " + answer.msg);
            JsonObject envelope = new JsonObject();
            envelope.addProperty("code", answer.code);
            envelope.addProperty("msg", answer.msg);
            if (answer.data != null) {
                envelope.add("data", answer.data instanceof JsonElement
                        ? (JsonElement) answer.data : GSON.toJsonTree(answer.data));
            }
            send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts a session for the member; the answer then carries its cookie. */
    static void login(ServerState state, Request request, ServerState.Member member) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder id = new StringBuilder();
        for (byte b : bytes) {
            id.append(String.format("%02x", b));
        }
        request.newSession = id.toString();
        state.sessions.put(request.newSession, member.uid);
    }

    /** The app sends back the whole stored Set-Cookie line with ";version=13" after it. */
    private static String sessionOf(String cookieHeader) {
        if (cookieHeader == null) {
            return null;
        }
        for (String part : cookieHeader.split(";")) {
            String p = part.trim();
            if (p.startsWith("PHPSESSID=")) {
                return p.substring("PHPSESSID=".length());
            }
        }
        return null;
    }

    /** Qiniu's form upload: fields token, key, file; answers {"key","hash"} with an X-Reqid. */
    private void handleUpload(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        Map<String, byte[]> parts = parseMultipart(body, boundary);
        String key = parts.containsKey("key") ? new String(parts.get("key"), StandardCharsets.UTF_8) : null;
        byte[] file = parts.get("file");
        JsonObject answer = new JsonObject();
        int status;
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : null;
        if (file == null || token == null) {
            status = 400;
            answer.addProperty("error", "file or token missing");
        } else if (!tokenValid(token)) {
            status = 401;
            answer.addProperty("error", "bad token");
        } else {
            if (key == null) {
                key = "upload/" + Long.toHexString(RANDOM.nextLong());
            }
            synchronized (state) {
                state.uploads.put(key, file);
            }
            status = 200;
            answer.addProperty("key", key);
            // The hash here is Java's array hash of the bytes, in hex. Qiniu answers an etag built
            // from SHA-1 of the content, so clients can't compare this value with a real Qiniu
            // hash.
            answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        }
        System.out.println("[server] upload " + key + " (" + (file == null ? 0 : file.length) + " bytes) -> " + status);
        exchange.getResponseHeaders().add("X-Reqid", Long.toHexString(RANDOM.nextLong()));
        send(exchange, status, "application/json", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** A token from getUpLoadToken: "standin:<sign>:<policy>", the policy naming the scope and an unexpired deadline. */
    private boolean tokenValid(String token) {
        // Only the token's "standin" prefix, the policy's scope and its deadline are checked here;
        // the sign part is never verified. Qiniu instead treats the first part as the access key
        // and checks the sign as an HMAC-SHA1 of the encoded policy.
        String[] parts = token.split(":");
        if (parts.length != 3 || !"standin".equals(parts[0])) {
            return false;
        }
        try {
            JsonObject policy = com.google.gson.JsonParser.parseString(
                    new String(java.util.Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
            String scope;
            synchronized (state) {
                scope = state.settings.has("upload_scope") ? state.settings.get("upload_scope").getAsString() : "miletro";
            }
            return scope.equals(policy.get("scope").getAsString())
                    && policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void serveFile(HttpExchange exchange, String path) throws IOException {
        String key = path.startsWith("/") ? path.substring(1) : path;
        byte[] file;
        synchronized (state) {
            file = state.uploads.get(key);
        }
        System.out.println("[server] " + exchange.getRequestMethod() + " " + path + " -> " + (file == null ? 404 : 200));
        if (file == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/octet-stream", file);
        }
    }

    private static Map<String, byte[]> parseMultipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int nameAt = headers.indexOf("name=\"");
            if (nameAt >= 0) {
                String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                int dataStart = headerEnd + 4;
                int dataEnd = next - 2; // the CRLF before the delimiter
                parts.put(name, java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, dataEnd)));
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> fields = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                fields.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
