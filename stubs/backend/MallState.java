/*
 * Stand-in for the mall backend's data: everything the backend stand-in (MallBackend) knows, in
 * memory, seeded from seed.json on the class path. Entities are kept as JSON objects with the
 * seed's field names; times in the seed are minutes from the moment of seeding. Used only while
 * holding the MallBackend lock.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.evvolor.musen.radiolive.im.message.MsgModel.PeopleNumMessage;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MallState {
    final long seededAt = System.currentTimeMillis();
    final JSONObject settings;
    final List<JSONObject> classes = new ArrayList<>();
    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<String, JSONObject> applications = new LinkedHashMap<>();
    final Map<String, JSONObject> lives = new LinkedHashMap<>();
    final Map<String, JSONObject> gifts = new LinkedHashMap<>();
    final List<JSONObject> giftRecords = new ArrayList<>();
    final List<JSONObject> recharges = new ArrayList<>();
    final List<JSONObject> reportTypes = new ArrayList<>();
    final List<String> liveTags = new ArrayList<>();
    final Map<String, JSONObject> goods = new LinkedHashMap<>();
    final List<JSONObject> bags = new ArrayList<>();
    final Map<String, JSONObject> baskets = new LinkedHashMap<>();
    final List<JSONObject> profits = new ArrayList<>();
    final Map<String, Integer> downloads = new LinkedHashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final List<JSONObject> reports = new ArrayList<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** uid to the room numbers searched, latest first */
    final Map<String, List<String>> searches = new HashMap<>();
    /** path (upload/…) to the uploaded file */
    final Map<String, MallBackend.Part> uploads = new HashMap<>();
    boolean nextOrderPaid;
    String lastOrderId;
    private int sequence = 40000;

    MallState() {
        JSONObject seed = JSON.parseObject(read("seed.json"));
        settings = seed.getJSONObject("settings");
        for (JSONObject c : objects(seed, "classes")) classes.add(c);
        for (JSONObject u : objects(seed, "users")) {
            u.put("seen", new JSONArray());
            users.put(u.getString("id"), u);
        }
        for (JSONObject a : objects(seed, "applications")) applications.put(a.getString("uid"), a);
        for (JSONObject l : objects(seed, "lives")) {
            l.put("startTime", minutes(l, "startMin"));
            if (l.containsKey("endMin")) l.put("endTime", minutes(l, "endMin"));
            l.put("roomId", users.get(l.getString("anchorUid")).getString("roomNum"));
            lives.put(l.getString("id"), l);
        }
        for (JSONObject g : objects(seed, "gifts")) gifts.put(g.getString("id"), g);
        for (JSONObject r : objects(seed, "giftRecords")) {
            r.put("time", minutes(r, "min"));
            r.put("toUid", lives.get(r.getString("liveId")).getString("anchorUid"));
            giftRecords.add(r);
        }
        recharges.addAll(objects(seed, "recharges"));
        reportTypes.addAll(objects(seed, "reportTypes"));
        liveTags.addAll(seed.getJSONArray("liveTags").toJavaList(String.class));
        for (JSONObject g : objects(seed, "goods")) goods.put(g.getString("modelId"), g);
        bags.addAll(objects(seed, "bags"));
        for (JSONObject b : objects(seed, "baskets")) baskets.put(b.getString("id"), b);
        for (JSONObject p : objects(seed, "profits")) {
            p.put("orderTime", minutes(p, "orderMin"));
            if (p.containsKey("rebackMin")) p.put("rebackTime", minutes(p, "rebackMin"));
            profits.add(p);
        }
        for (JSONObject d : objects(seed, "downloads")) downloads.put(d.getString("name"), d.getIntValue("size"));
        // the people who watched a seeded live have seen its anchor
        for (JSONObject live : lives.values()) {
            for (String uid : strings(live, "viewers")) seen(users.get(uid), live.getString("anchorUid"), live.getLongValue("startTime"));
        }
    }

    private static List<JSONObject> objects(JSONObject json, String key) {
        return json.getJSONArray(key).toJavaList(JSONObject.class);
    }

    private long minutes(JSONObject json, String key) {
        return seededAt + json.getLongValue(key) * 60_000L;
    }

    private static String read(String name) {
        try (InputStream in = MallState.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("backend/" + name + " is not on the class path");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------- look-ups ----------

    /** The user with this id and token, else null (a guest). */
    JSONObject caller(String uid, String token) {
        JSONObject user = uid == null ? null : users.get(uid);
        return user != null && user.getString("token").equals(token) ? user : null;
    }

    JSONObject user(String uid) {
        JSONObject user = uid == null ? null : users.get(uid);
        if (user == null) throw MallBackend.fail("用户不存在");
        return user;
    }

    JSONObject live(String liveId) {
        JSONObject live = liveId == null ? null : lives.get(liveId);
        if (live == null) throw MallBackend.fail("直播不存在");
        return live;
    }

    /** The array under key, made empty when missing. */
    static JSONArray array(JSONObject json, String key) {
        JSONArray array = json.getJSONArray(key);
        if (array == null) {
            array = new JSONArray();
            json.put(key, array);
        }
        return array;
    }

    static List<String> strings(JSONObject json, String key) {
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) (List<?>) array(json, key);
        return list;
    }

    boolean follows(JSONObject from, String toUid) {
        return from != null && strings(from, "follows").contains(toUid);
    }

    List<JSONObject> fans(String uid) {
        List<JSONObject> fans = new ArrayList<>();
        for (JSONObject u : users.values()) if (follows(u, uid)) fans.add(u);
        return fans;
    }

    /** The anchor's live in progress, or null. */
    JSONObject currentLive(String anchorUid) {
        return liveOf(anchorUid, "live");
    }

    JSONObject bookedLive(String anchorUid) {
        return liveOf(anchorUid, "booked");
    }

    private JSONObject liveOf(String anchorUid, String liveState) {
        for (JSONObject live : lives.values()) {
            if (live.getString("anchorUid").equals(anchorUid) && liveState.equals(live.getString("state"))) return live;
        }
        return null;
    }

    JSONObject liveClass(String classId) {
        for (JSONObject c : classes) if (c.getString("liveClassId").equals(classId)) return c;
        return null;
    }

    /** Beans received in a live. */
    double giftQb(String liveId) {
        double sum = 0;
        for (JSONObject r : giftRecords) if (r.getString("liveId").equals(liveId)) sum += r.getDoubleValue("qb");
        return sum;
    }

    boolean isManager(String anchorUid, String uid) {
        return strings(users.get(anchorUid), "managers").contains(uid);
    }

    /** The anchor application state: -1 none, 0 under review, 1 approved, 2 refused. */
    int applyState(String uid) {
        JSONObject application = applications.get(uid);
        return application == null ? -1 : application.getIntValue("state");
    }

    /** An approved applicant gets a room number. */
    void approve(String uid) {
        JSONObject user = users.get(uid);
        if (applyState(uid) == 1 && user.getString("roomNum").isEmpty()) {
            user.put("roomNum", "88" + nextId());
        }
    }

    /** 0 the live is booked, 1 in progress, 2 ended. */
    static int liveState(JSONObject live) {
        String s = live.getString("state");
        return "booked".equals(s) ? 0 : "live".equals(s) ? 1 : 2;
    }

    // ---------- changes ----------

    String nextId() {
        return String.valueOf(++sequence);
    }

    /**
     * A signed-in user watches a live in progress: a new viewer raises its popularity, posted to
     * the room as PeopleNumMessage; the anchor joins the user's viewing history.
     */
    void enter(JSONObject live, JSONObject user) {
        if (live == null || user == null || liveState(live) != 1 || live.getString("anchorUid").equals(user.getString("id"))) {
            return;
        }
        List<String> viewers = strings(live, "viewers");
        if (!viewers.contains(user.getString("id"))) {
            viewers.add(user.getString("id"));
            live.put("countHot", live.getIntValue("countHot") + 1);
            MallBackend.post(live.getString("roomId"), new PeopleNumMessage(live.getString("countHot")), user);
        }
        seen(user, live.getString("anchorUid"), System.currentTimeMillis());
    }

    /** The viewing history: one entry per anchor, the latest first. */
    private void seen(JSONObject user, String anchorUid, long time) {
        JSONArray seen = array(user, "seen");
        int at = 0;
        for (int i = seen.size() - 1; i >= 0; i--) {
            JSONObject entry = seen.getJSONObject(i);
            if (anchorUid.equals(entry.getString("anchorUid"))) {
                if (entry.getLongValue("time") >= time) return;
                seen.remove(i);
            }
        }
        while (at < seen.size() && seen.getJSONObject(at).getLongValue("time") > time) at++;
        JSONObject entry = new JSONObject();
        entry.put("anchorUid", anchorUid);
        entry.put("time", time);
        seen.add(at, entry);
    }

    /** A paid bean order credits the beans bought (and the bonus) once. */
    void settle(JSONObject order) {
        if (order.getBooleanValue("settled")) return;
        JSONObject user = users.get(order.getString("uid"));
        user.put("qb", user.getDoubleValue("qb") + order.getDoubleValue("num") + order.getDoubleValue("giveQb"));
        order.put("settled", true);
    }

    /** The bytes of a seeded download: a fixed pattern of its size. */
    byte[] download(String name) {
        Integer size = downloads.get(name);
        if (size == null) return null;
        byte[] bytes = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) bytes[i] = (byte) (seed + i * 31 + (i >> 8));
        return bytes;
    }

    JSONObject snapshot() {
        JSONObject json = new JSONObject(true);
        json.put("users", users);
        json.put("applications", applications);
        json.put("lives", lives);
        json.put("giftRecords", giftRecords);
        json.put("orders", orders);
        json.put("reports", reports);
        json.put("baskets", baskets);
        json.put("bags", bags);
        json.put("searches", searches);
        json.put("smsCodes", smsCodes);
        json.put("uploads", new ArrayList<>(uploads.keySet()));
        return json;
    }

    // ---------- answers ----------

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ms));
    }

    /** A number as the app shows it: 20 not 20.0. */
    static String num(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** LiveBean: the live as its room reads it, for viewer (null: a guest). */
    JSONObject liveBean(JSONObject live, JSONObject viewer) {
        JSONObject anchor = users.get(live.getString("anchorUid"));
        String viewerId = viewer == null ? null : viewer.getString("id");
        JSONObject bean = new JSONObject(true);
        bean.put("liveId", live.getString("id"));
        bean.put("roomId", live.getString("roomId"));
        bean.put("liveName", live.getString("liveName"));
        bean.put("livePic", MallBackend.url(live.getString("livePic")));
        bean.put("videoType", live.getIntValue("videoType"));
        bean.put("userType", anchor.getString("id").equals(viewerId) ? 2 : isManager(anchor.getString("id"), viewerId) ? 1 : 0);
        bean.put("liveUid", anchor.getString("id"));
        bean.put("userName", anchor.getString("nickName"));
        bean.put("headImgUrl", MallBackend.url(anchor.getString("headIconUrl")));
        bean.put("isAttention", follows(viewer, anchor.getString("id")) ? "1" : "0");
        bean.put("countHot", live.getString("countHot"));
        bean.put("giftQb", num(giftQb(live.getString("id"))));
        bean.put("noticeContent", live.getString("noticeContent"));
        bean.put("systemNotice", settings.getString("systemNotice"));
        bean.put("liveVideoBarrageCost", settings.getString("danmuCost"));
        bean.put("pushUrl", "rtmp://" + MallBackend.host() + "/live/" + live.getString("id"));
        bean.put("cameraOrientation", live.getIntValue("cameraOrientation"));
        bean.put("liveBasketId", live.getString("liveBasketId"));
        bean.put("white", viewer != null && viewer.getBooleanValue("white"));
        return bean;
    }

    /** LiveListBean: a live in a list. */
    JSONObject listBean(JSONObject live) {
        JSONObject bean = new JSONObject(true);
        String id = live.getString("id");
        bean.put("id", id);
        bean.put("liveId", id);
        bean.put("roomId", live.getString("roomId"));
        bean.put("liveNum", live.getString("roomId"));
        bean.put("liveName", live.getString("liveName"));
        bean.put("livePic", MallBackend.url(live.getString("livePic")));
        bean.put("liveState", liveState(live));
        bean.put("countHot", live.getString("countHot"));
        bean.put("appointment", String.valueOf(strings(live, "appointments").size()));
        bean.put("startTime", live.getLongValue("startTime"));
        bean.put("timeString", time(live.getLongValue("startTime")));
        bean.put("videoType", live.getIntValue("videoType"));
        bean.put("appPullUrl", liveState(live) == 1 ? MallBackend.url("live/" + id + ".flv") : null);
        return bean;
    }
}
