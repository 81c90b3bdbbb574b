/*
 * Stand-in for the mall backend: the live, mall, app, user and pay services the plug-in reaches
 * through LiveApi, LiveMallApi, AppApi, UserApi and PayApi. An HTTP server on 127.0.0.1 (the JDK's
 * com.sun.net.httpserver) in this process, with its state in memory (MallState, seeded from
 * seed.json). Answers are {"code":200,"msg":"ok","data":…}; a failure is another code with the
 * message the app shows (401: not signed in or the token is no longer valid). The caller is the
 * user whose "id" and token come as the query params uid and token. Where the real service posts
 * into the live room's IM chat room, this one posts through the RongIM stand-in's IMServer.
 *
 * Start it, then set System property "mall.host" to the returned URL before the app starts:
 *   System.setProperty("mall.host", MallBackend.start(0));
 */
package backend;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveForbiddenMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import io.rong.imlib.IMServer;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public final class MallBackend {
    private static final Map<String, Route> routes = new HashMap<>();
    private static HttpServer server;
    private static String base;
    static MallState state;

    static {
        LiveHandlers.register();
        RoomHandlers.register();
        MallHandlers.register();
    }

    private MallBackend() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: any free port) with freshly seeded state and returns
     * its base URL "http://127.0.0.1:<port>/". A running server is stopped first.
     */
    public static synchronized String start(int port) throws IOException {
        stop();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", MallBackend::exchange);
        http.start();
        server = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new MallState();
        return base;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Back to the seed: every change made since start is forgotten. */
    public static synchronized void reset() {
        state = new MallState();
    }

    /** The base URL while running, else null. */
    public static synchronized String url() {
        return server == null ? null : base;
    }

    // ---------- test hooks ----------

    private static final Map<String, Map<String, List<String>>> lastQueries = new HashMap<>();

    /** The query parameters of the last API call to path (e.g. "live/im/token"), or null. */
    public static synchronized Map<String, List<String>> lastQuery(String path) {
        return lastQueries.get(path);
    }

    /** The last SMS code sent to phone, or null. */
    public static synchronized String lastSmsCode(String phone) {
        return state.smsCodes.get(phone);
    }

    /**
     * Marks an order paid as a payment service would confirm it: the beans bought are credited.
     * Without this (or markNextOrderPaid) no payment succeeds.
     */
    public static synchronized void markOrderPaid(String orderId) {
        JSONObject order = state.orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        order.put("paid", true);
        state.settle(order);
    }

    /** The next bean order placed is paid: its payment goes through. */
    public static synchronized void markNextOrderPaid() {
        state.nextOrderPaid = true;
    }

    /** The id of the last bean order placed, or null. */
    public static synchronized String lastOrderId() {
        return state.lastOrderId;
    }

    /**
     * The review of a user's anchor application: state 0 under review, 1 approved, 2 refused (with
     * reason). An approved user gets a room number.
     */
    public static synchronized void setApplyState(String uid, int applyState, String refuseReason) {
        JSONObject application = state.applications.get(uid);
        if (application == null) {
            throw new IllegalArgumentException("no application of " + uid);
        }
        application.put("state", applyState);
        application.put("refusereason", refuseReason == null ? "" : refuseReason);
        state.approve(uid);
    }

    /** The service forbids a live in progress: LiveForbiddenMessage(message) goes to its room. */
    public static synchronized void forbidLive(String liveId, String message) {
        JSONObject live = state.lives.get(liveId);
        live.put("forbidden", message);
        post(live.getString("roomId"), new LiveForbiddenMessage(message), null);
    }

    /** A viewer enters a live in progress (as watching it records), raising its popularity. */
    public static synchronized void enterLive(String liveId, String uid) {
        state.enter(state.lives.get(liveId), state.users.get(uid));
    }

    /** A copy of a user as the server keeps it (balance, ticket, qb, follows, managers, …). */
    public static synchronized JSONObject user(String uid) {
        return copy(state.users.get(uid));
    }

    /** A copy of a live as the server keeps it (state, roomId, viewers, banned, kicks, notice, …). */
    public static synchronized JSONObject live(String liveId) {
        return copy(state.lives.get(liveId));
    }

    /**
     * A copy of the whole server state: users, lives, applications, orders, reports, giftRecords,
     * baskets, searches, uploads (names only), …
     */
    public static synchronized JSONObject state() {
        return copy(state.snapshot());
    }

    /** The bytes served as /download/<name>. */
    public static synchronized byte[] file(String name) {
        return state.download(name);
    }

    private static JSONObject copy(JSONObject json) {
        return json == null ? null : JSON.parseObject(JSON.toJSONString(json));
    }

    // ---------- routing ----------

    interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    /** A failed answer: code and the message the app shows. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static Fail fail(String message) {
        return new Fail(400, message);
    }

    /** GET path; login: only for a signed-in caller. */
    static void get(String path, boolean login, Handler handler) {
        routes.put("GET " + path, new Route(login, handler));
    }

    static void post(String path, boolean login, Handler handler) {
        routes.put("POST " + path, new Route(login, handler));
    }

    /** One page of a list, answered as PageBean {list, pageNo, pageSize, total}. */
    static Map<String, Object> page(List<?> all, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        int to = Math.min(all.size(), from + Math.max(0, pageSize));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("list", from < to ? new ArrayList<>(all.subList(from, to)) : Collections.emptyList());
        page.put("pageNo", pageNo);
        page.put("pageSize", pageSize);
        page.put("total", all.size());
        return page;
    }

    /** A request: its query params, JSON body or multipart parts, and the caller. */
    static final class Call {
        final Map<String, List<String>> query = new HashMap<>();
        JSONObject body = new JSONObject();
        final Map<String, Part> parts = new HashMap<>();
        JSONObject user;

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<String>() : values;
        }

        int qi(String name, int def) {
            String value = q(name);
            try {
                return value == null || value.isEmpty() ? def : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw fail("参数错误");
            }
        }

        String uid() {
            return user == null ? null : user.getString("id");
        }
    }

    static final class Part {
        String fileName;
        String contentType;
        byte[] bytes;
    }

    // ---------- IM ----------

    /** The IM user id of a mall user: the uid reversed. */
    static String imId(String uid) {
        return uid == null ? null : new StringBuilder(uid).reverse().toString();
    }

    /** Posts content into the chat room roomId as sender (a user; null: the service itself). */
    static void post(String roomId, MessageContent content, JSONObject sender) {
        post(roomId, content, sender, true);
    }

    /** As above; with toSender false the sender's own phone does not get it. */
    static void post(String roomId, MessageContent content, JSONObject sender, boolean toSender) {
        UserInfo info = sender == null ? null : new UserInfo(imId(sender.getString("id")),
                sender.getString("nickName"), Uri.parse(url(sender.getString("headIconUrl"))));
        IMServer.postToChatRoom(roomId, content, info, toSender);
    }

    static String issueImToken(String userId, String name, String portraitUri) {
        return IMServer.issueToken(userId, name, portraitUri);
    }

    static void imBan(String roomId, String uid, boolean ban) {
        if (ban) {
            IMServer.banChatRoomUser(roomId, imId(uid));
        } else {
            IMServer.removeBanChatRoomUser(roomId, imId(uid));
        }
    }

    static void imKick(String roomId, String uid, int minutes) {
        IMServer.kickChatRoomUser(roomId, imId(uid), minutes);
    }

    // ---------- HTTP ----------

    /** An absolute URL on this server for a path relative to it; absolute URLs are kept. */
    static String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) {
            return path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    static String host() {
        return base.substring("http://".length(), base.length() - 1);
    }

    private static void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            Route route = routes.get(method + " " + path);
            if (route != null) {
                api(ex, route);
            } else if (path.startsWith("download/") && ("GET".equals(method) || "HEAD".equals(method))) {
                download(ex, path.substring("download/".length()));
            } else if ("GET".equals(method) || "HEAD".equals(method)) {
                resource(ex, path);
            } else {
                send(ex, 404, "application/json;charset=UTF-8", answer(404, "接口不存在", null));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void api(HttpExchange ex, Route route) throws IOException {
        Call call = new Call();
        parseQuery(ex.getRequestURI().getRawQuery(), call.query);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, type, call.parts);
        } else if (body.length > 0) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (json != null) {
                call.body = json;
            }
        }
        byte[] out;
        synchronized (MallBackend.class) {
            lastQueries.put(ex.getRequestURI().getPath().substring(1), call.query);
            try {
                String uid = call.q("uid");
                call.user = state.caller(uid, call.q("token"));
                if (route.login && call.user == null) {
                    throw new Fail(401, uid == null || uid.isEmpty() ? "请先登录" : "登录已失效，请重新登录");
                }
                out = answer(200, "ok", route.handler.handle(call));
            } catch (Fail f) {
                out = answer(f.code, f.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                out = answer(500, "服务器开小差了，请稍后再试", null);
            }
        }
        send(ex, 200, "application/json;charset=UTF-8", out);
    }

    private static byte[] answer(int code, String msg, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        answer.put("data", data);
        return JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    /** A seeded file, whole or the byte range asked for (Range: bytes=start-[end]). */
    private static void download(HttpExchange ex, String name) throws IOException {
        byte[] file;
        synchronized (MallBackend.class) {
            file = state.download(name);
        }
        if (file == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range == null || !range.startsWith("bytes=")) {
            send(ex, 200, "application/octet-stream", file);
            return;
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        long start;
        long end;
        try {
            start = Long.parseLong(bounds[0].trim());
            end = bounds.length < 2 || bounds[1].trim().isEmpty() ? file.length - 1 : Long.parseLong(bounds[1].trim());
        } catch (NumberFormatException e) {
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        end = Math.min(end, file.length - 1);
        if (start >= file.length || start > end) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(ex, 416, "text/plain", new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(file, (int) start, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + file.length);
        send(ex, 206, "application/octet-stream", part);
    }

    /** An uploaded file as it was sent; any other image path a plain PNG; pages a small HTML page. */
    private static void resource(HttpExchange ex, String path) throws IOException {
        Part upload;
        synchronized (MallBackend.class) {
            upload = state.uploads.get(path);
        }
        if (upload != null) {
            send(ex, 200, upload.contentType, upload.bytes);
        } else if (path.startsWith("img/")) {
            send(ex, 200, "image/png", png(path));
        } else if (path.startsWith("page/") || path.startsWith("share/")) {
            String html = "<html><head><meta charset=\"utf-8\"></head><body>" + path + "</body></html>";
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** A 32×32 PNG of one colour, chosen by the path. */
    private static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, List<String>> query) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            List<String> values = query.get(name);
            if (values == null) {
                values = new ArrayList<>();
                query.put(name, values);
            }
            values.add(value);
        }
    }

    /** multipart/form-data: each part's name, file name, type and bytes. */
    private static void parseMultipart(byte[] body, String contentType, Map<String, Part> parts) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = contentType.substring(b + "boundary=".length()).replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, start);
            int next = indexOf(body, delimiter, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            String name = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = attribute(line, "name");
                    part.fileName = attribute(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            int dataStart = headersEnd + headerEnd.length;
            int dataEnd = next - 2; // the CRLF before the delimiter
            part.bytes = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, part.bytes, 0, part.bytes.length);
            if (name != null) {
                parts.put(name, part);
            }
            at = next;
        }
    }

    private static String attribute(String header, String key) {
        String marker = "; " + key + "=\"";
        int i = header.indexOf(marker);
        if (i < 0) {
            return null;
        }
        int from = i + marker.length();
        int to = header.indexOf('"', from);
        return to < 0 ? null : header.substring(from, to);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
