/*
 * Answers the app's /app/ calls and OSS-style object requests from memory on the loopback address.
 * Object paths take no signature or access check, unlike OSS, which rejects unsigned requests to
 * private buckets.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonArray;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台接口和 OSS 存储的替身：本机回环地址上的小 HTTP 服务，数据保存在内存里，由 seed.json 初始化。
 * 接口（/app/...）按 {code, msg, data} 返回，code 0 为成功；未登录返回 401 + "账号未登录"。
 * 其他路径按 OSS 路径风格处理：/bucket/key 的上传（含分片上传）和下载。
 * 用自己的 socket 应答，使 ETag、x-oss-request-id 等头名原样发出（SDK 区分大小写）。
 */
public class BackendServer {
    static final Gson GSON = new Gson();
    static final String NOT_LOGIN = "账号未登录";

    /** 接口处理：返回 data（成功）或抛 Fail */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** 一次请求 */
    static class Req {
        String method, path;
        Map<String, String> query = new HashMap<>();
        Map<String, String> headers = new HashMap<>();
        byte[] raw = new byte[0];
        JsonObject body;
        JsonObject session, user;

        String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        String b(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stub");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Handler> publicRoutes = new HashMap<>();
    private final Random random = new Random();

    // 状态
    private JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    private int nextId;

    public BackendServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Routes.register(this);
        reset();
        Thread t = new Thread(this::acceptLoop, "backend-stub-accept");
        t.setDaemon(true);
        t.start();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new BackendServer(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/  (app: -Ddratera.api=http://127.0.0.1:" + port
                + "/ -Ddratera.oss=http://127.0.0.1:" + port + ")");
        Thread.currentThread().join();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    /** 回到种子数据：清空会话、短信验证码、上传的对象 */
    public synchronized void reset() {
        String text = new String(resource("/seed.json"), StandardCharsets.UTF_8).replace("${base}", base());
        db = JsonParser.parseString(text).getAsJsonObject();
        sessions.clear();
        smsCodes.clear();
        objects.clear();
        uploads.clear();
        nextId = 1000;
        // 对象内容为文本，"resource:" 开头的是类路径上的文件（如照片）
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("objects").entrySet()) {
            String v = e.getValue().getAsString();
            objects.put(e.getKey(), v.startsWith("resource:") ? resource(v.substring(9)) : v.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] resource(String name) {
        try (InputStream in = BackendServer.class.getResourceAsStream(name)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 短信网关替身：最近一次发给该手机号的验证码 */
    public synchronized String lastSms(String mobile) {
        return smsCodes.get(mobile);
    }

    /** 账号的密码（测试按账号登录用） */
    public synchronized String password(String mobile) {
        JsonObject u = Routes.find(table("users"), "mobile", mobile);
        return u == null ? null : u.get("password").getAsString();
    }

    // ---------------- 供 Routes 使用的状态操作 ----------------

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    void publicRoute(String path, Handler h) {
        publicRoutes.put(path, h);
    }

    JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** 当前数据（种子 + 运行中的改动） */
    public JsonObject db() {
        return db;
    }

    int newId() {
        return ++nextId;
    }

    String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[SMS] " + mobile + " 验证码 " + code);
        return code;
    }

    /** 校验并用掉验证码 */
    void checkSms(String mobile, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(1, "验证码不正确");
        }
        smsCodes.remove(mobile);
    }

    String newSession(JsonObject user, String tenantId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        JsonObject s = new JsonObject();
        s.addProperty("userId", user.get("id").getAsString());
        s.addProperty("tenantId", tenantId);
        sessions.put(token, s);
        return token;
    }

    void putObject(String key, byte[] data) {
        objects.put(key, data);
    }

    /** 注销该用户的全部会话 */
    void dropSessions(String userId) {
        sessions.values().removeIf(s -> s.get("userId").getAsString().equals(userId));
    }

    // ---------------- HTTP ----------------

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void serve(Socket s) {
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String[] start = readLine(in).split(" ");
            if (start.length < 2) {
                return;
            }
            Req r = new Req();
            r.method = start[0];
            String target = start[1];
            int qi = target.indexOf('?');
            r.path = URLDecoder.decode(qi < 0 ? target : target.substring(0, qi), "UTF-8");
            if (qi >= 0) {
                for (String pair : target.substring(qi + 1).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int c = line.indexOf(':');
                if (c > 0) r.headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
            }
            r.raw = readBody(in, r.headers);
            Object[] resp = dispatch(r);
            write(sock.getOutputStream(), (Integer) resp[0], (String) resp[1], (byte[]) resp[2], (Map<String, String>) resp[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') b.write(c);
        }
        return b.toString("UTF-8");
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                b.write(in.readNBytes(n));
            }
            readLine(in);
            return b.toByteArray();
        }
        String len = h.get("content-length");
        return len == null ? new byte[0] : in.readNBytes(Integer.parseInt(len));
    }

    private static void write(OutputStream out, int status, String type, byte[] body, Map<String, String> headers) throws IOException {
        // Every status other than 200 gets the reason phrase "Error", including 204 and 404, where
        // a standard server sends "No Content" or "Not Found".
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append(status == 200 ? " OK" : " Error").append("\r\n");
        if (type != null) sb.append("Content-Type: ").append(type).append("\r\n");
        for (Map.Entry<String, String> e : headers.entrySet()) {
            sb.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        sb.append("Content-Length: ").append(body.length).append("\r\nConnection: close\r\n\r\n");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }

    /** 返回 {status, contentType, body, headers} */
    private synchronized Object[] dispatch(Req r) {
        if (r.path.startsWith("/app/")) {
            return json(api(r));
        }
        return oss(r);
    }

    private JsonObject api(Req r) {
        String path = r.path.substring(1);
        JsonObject env = new JsonObject();
        try {
            String text = new String(r.raw, StandardCharsets.UTF_8).trim();
            r.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            Handler h = publicRoutes.get(path);
            if (h == null) {
                h = routes.get(path);
                if (h == null) throw new Fail(404, "接口不存在：" + path);
                String auth = r.headers.getOrDefault("authorization", "");
                r.session = sessions.get(auth.startsWith("Bearer ") ? auth.substring(7) : "");
                if (r.session == null) throw new Fail(401, NOT_LOGIN);
                r.user = Routes.find(table("users"), "id", r.session.get("userId").getAsString());
                if (r.user == null) throw new Fail(401, NOT_LOGIN);
            }
            Object data = h.handle(r);
            env.addProperty("code", 0);
            env.addProperty("msg", "");
            env.add("data", GSON.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("code", f.code);
            env.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("code", 500);
            env.addProperty("msg", "系统异常");
        }
        return env;
    }

    private static Object[] json(JsonObject o) {
        return new Object[]{200, "application/json;charset=UTF-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8), new LinkedHashMap<String, String>()};
    }

    // ---------------- OSS（路径风格：/bucket/key） ----------------

    private Object[] oss(Req r) {
        String key = r.path.substring(1);
        Map<String, String> h = new LinkedHashMap<>();
        h.put("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        String uploadId = r.query.get("uploadId");
        String xml = null;
        byte[] body = new byte[0];
        int status = 200;
        if (r.method.equals("POST") && r.query.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<>());
            xml = "<InitiateMultipartUploadResult><Bucket>" + bucket(key) + "</Bucket><Key>" + object(key)
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>";
        } else if (uploadId != null && !uploads.containsKey(uploadId)) {
            status = 404;
            xml = "<Error><Code>NoSuchUpload</Code><Message>The specified upload does not exist.</Message></Error>";
        } else if (r.method.equals("PUT") && uploadId != null) {
            // The part number is stored without the 1 to 10000 range check that OSS applies.
            uploads.get(uploadId).put(Integer.parseInt(r.q("partNumber")), r.raw);
            h.put("ETag", etag(r.raw));
        } else if (r.method.equals("POST") && uploadId != null) {
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            // The parts are joined in part-number order from everything uploaded, and the part
            // list in the completion request body is ignored. OSS builds the object from the
            // listed parts only.
            for (byte[] part : uploads.remove(uploadId).values()) all.writeBytes(part);
            objects.put(key, all.toByteArray());
            // This ETag is the MD5 of the whole joined object. OSS gives multipart objects an ETag
            // that is not the MD5 of their content.
            xml = "<CompleteMultipartUploadResult><Location>" + base() + "/" + key + "</Location><Bucket>" + bucket(key)
                    + "</Bucket><Key>" + object(key) + "</Key><ETag>" + etag(all.toByteArray()) + "</ETag></CompleteMultipartUploadResult>";
        } else if (r.method.equals("GET") && uploadId != null) {
            // Every part is listed, with IsTruncated always false. The max-parts and
            // part-number-marker parameters that OSS honours are ignored, and every part carries
            // the same fixed LastModified.
            StringBuilder sb = new StringBuilder("<ListPartsResult><Bucket>" + bucket(key) + "</Bucket><Key>" + object(key)
                    + "</Key><UploadId>" + uploadId + "</UploadId><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> p : uploads.get(uploadId).entrySet()) {
                sb.append("<Part><PartNumber>").append(p.getKey()).append("</PartNumber><LastModified>2026-01-01T00:00:00.000Z</LastModified><ETag>")
                        .append(etag(p.getValue())).append("</ETag><Size>").append(p.getValue().length).append("</Size></Part>");
            }
            xml = sb.append("</ListPartsResult>").toString();
        } else if (r.method.equals("DELETE") && uploadId != null) {
            uploads.remove(uploadId);
            status = 204;
        } else if (r.method.equals("PUT")) {
            objects.put(key, r.raw);
            h.put("ETag", etag(r.raw));
        } else if ((r.method.equals("GET") || r.method.equals("HEAD")) && objects.containsKey(key)) {
            // A GET always returns the whole object, and any Range header is ignored, unlike OSS,
            // which serves the requested byte range.
            body = r.method.equals("GET") ? objects.get(key) : body;
            h.put("ETag", etag(objects.get(key)));
            return new Object[]{200, contentType(key), body, h};
        } else {
            // Any method not handled above also lands here, so DELETE on an object gets 404
            // NoSuchKey. OSS deletes the object and answers 204.
            status = 404;
            xml = "<Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message></Error>";
        }
        if (xml != null) body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + xml).getBytes(StandardCharsets.UTF_8);
        return new Object[]{status, xml != null ? "application/xml" : null, body, h};
    }

    private static String bucket(String key) {
        return key.contains("/") ? key.substring(0, key.indexOf('/')) : key;
    }

    private static String object(String key) {
        return key.contains("/") ? key.substring(key.indexOf('/') + 1) : "";
    }

    private static String contentType(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : k.endsWith(".png") ? "image/png"
                : k.endsWith(".mp4") ? "video/mp4" : k.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
    }

    private static String etag(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
