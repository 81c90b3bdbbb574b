/*
 * Stand-in for the mall backend's live service, viewer side (part of MallBackend): live lists and
 * replays, room search and its history, bookings, personal pages, follows, viewing history, anchor
 * applications, tags, reports, audience lists, gift rankings and the IM token.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.MallBackend.fail;
import static backend.MallBackend.get;
import static backend.MallBackend.page;
import static backend.MallBackend.post;
import static backend.MallBackend.url;
import static backend.MallState.num;
import static backend.MallState.strings;

final class LiveHandlers {
    private LiveHandlers() {
    }

    private static MallState s() {
        return MallBackend.state;
    }

    static void register() {
        // ---------- lists and search ----------
        get("live/class/list", false, c -> {
            String flag = Boolean.parseBoolean(c.q("isLive")) ? "live" : "review";
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject cls : s().classes) {
                if (cls.getBooleanValue(flag)) {
                    JSONObject bean = new JSONObject(true);
                    bean.put("liveClassId", cls.getString("liveClassId"));
                    bean.put("liveClassName", cls.getString("liveClassName"));
                    list.add(bean);
                }
            }
            return list;
        });
        get("live/home/list", false, c -> {
            List<JSONObject> live = lives(c.q("classId"), null, "live");
            live.sort(Comparator.comparingInt((JSONObject l) -> l.getIntValue("countHot")).reversed());
            List<JSONObject> booked = lives(c.q("classId"), null, "booked");
            booked.sort(Comparator.comparingLong(l -> l.getLongValue("startTime")));
            live.addAll(booked);
            return listPage(live, c);
        });
        get("live/review/list", false, c -> listPage(replays(c.q("classId"), null), c));
        get("live/review/personal", true, c -> listPage(replays(c.q("classId"), c.uid()), c));
        get("live/search/record", true, c -> new ArrayList<>(searches(c.uid())));
        post("live/search/record/delete", true, c -> {
            searches(c.uid()).clear();
            return "删除成功";
        });
        get("live/search/room", false, c -> {
            String roomNum = c.q("roomNum") == null ? "" : c.q("roomNum").trim();
            if (roomNum.isEmpty()) throw fail("请输入搜索内容");
            if (c.user != null) {
                List<String> history = searches(c.uid());
                history.remove(roomNum);
                history.add(0, roomNum);
                while (history.size() > 10) history.remove(history.size() - 1);
            }
            for (JSONObject user : s().users.values()) {
                if (roomNum.equals(user.getString("roomNum"))) return attention(user, c.user);
            }
            throw fail("没有搜索到相关主播");
        });

        // ---------- bookings, ended lives, playbacks ----------
        get("live/reservation", false, c -> {
            JSONObject live = s().live(c.q("liveId"));
            JSONObject bean = anchorDetails(s().users.get(live.getString("anchorUid")));
            bean.put("appointment", c.user != null && strings(live, "appointments").contains(c.uid()));
            bean.put("remainingTime", Math.max(0, live.getLongValue("startTime") - System.currentTimeMillis()));
            bean.put("countHot", live.getString("countHot"));
            return bean;
        });
        post("live/appoint", true, c -> {
            JSONObject live = s().live(c.q("liveId"));
            if (MallState.liveState(live) != 0) throw fail("该直播已开始或已结束，不能预约");
            List<String> appointments = strings(live, "appointments");
            if (appointments.contains(c.uid())) throw fail("您已预约本场直播！");
            appointments.add(c.uid());
            return "预约成功";
        });
        get("live/closed", false, c -> {
            JSONObject live = s().live(c.q("liveId"));
            JSONObject bean = anchorDetails(s().users.get(live.getString("anchorUid")));
            bean.put("countHot", live.getString("countHot"));
            return bean;
        });
        get("live/playback/detail", false, c -> {
            JSONObject live = s().live(c.q("id"));
            s().enter(live, c.user);
            JSONObject bean = s().liveBean(live, c.user);
            bean.put("id", live.getString("id"));
            bean.put("liveState", MallState.liveState(live));
            bean.put("timeString", MallState.time(live.getLongValue("startTime")));
            bean.put("playUrl", MallState.liveState(live) == 2 ? url("replay/" + live.getString("id") + ".mp4")
                    : MallState.liveState(live) == 1 ? "rtmp://" + MallBackend.host() + "/live/" + live.getString("id") : null);
            return bean;
        });

        // ---------- personal pages and follows ----------
        get("live/personal/info", false, c -> {
            String targetId = c.q("targetId");
            if ((targetId == null || targetId.isEmpty()) && c.user == null) throw new MallBackend.Fail(401, "请先登录");
            JSONObject target = targetId == null || targetId.isEmpty() ? c.user : s().user(targetId);
            JSONObject live = s().currentLive(target.getString("id"));
            JSONObject bean = new JSONObject(true);
            bean.put("uid", target.getString("id"));
            bean.put("liveId", live == null ? null : live.getString("id"));
            bean.put("headImg", url(target.getString("headIconUrl")));
            bean.put("username", target.getString("nickName"));
            bean.put("attentionCount", String.valueOf(strings(target, "follows").size()));
            bean.put("fansCount", String.valueOf(s().fans(target.getString("id")).size()));
            bean.put("liveStart", live != null);
            bean.put("attention", s().follows(c.user, target.getString("id")));
            bean.put("roomNum", target.getString("roomNum"));
            bean.put("manifesto", target.getString("manifesto"));
            bean.put("tags", topTags(target, 3));
            return bean;
        });
        get("live/personal/home", false, c -> {
            JSONObject target = s().user(c.q("targetUid"));
            String uid = target.getString("id");
            JSONObject live = c.q("liveId") == null ? null : s().lives.get(c.q("liveId"));
            s().enter(live, c.user);
            JSONObject bean = new JSONObject(true);
            bean.put("uid", uid);
            bean.put("username", target.getString("nickName"));
            bean.put("headImg", url(target.getString("headIconUrl")));
            bean.put("manifesto", target.getString("manifesto"));
            bean.put("attentionCount", String.valueOf(strings(target, "follows").size()));
            bean.put("fansCount", String.valueOf(s().fans(uid).size()));
            bean.put("incomeQb", num(sum("toUid", uid)));
            bean.put("expenseQb", num(sum("fromUid", uid)));
            bean.put("attention", s().follows(c.user, uid));
            bean.put("areaControl", live != null && s().isManager(live.getString("anchorUid"), uid));
            bean.put("canTag", c.user != null && !uid.equals(c.uid()) && s().applyState(uid) == 1);
            bean.put("silent", live != null && strings(live, "banned").contains(uid));
            bean.put("tags", topTags(target, 3));
            return bean;
        });
        post("live/attention/add", true, c -> {
            JSONObject other = s().user(c.q("otherUid"));
            if (other.getString("id").equals(c.uid())) throw fail("您不能关注自己！");
            List<String> follows = strings(c.user, "follows");
            if (!follows.contains(other.getString("id"))) {
                follows.add(other.getString("id"));
                JSONObject live = c.q("liveId") == null ? null : s().lives.get(c.q("liveId"));
                if (live != null && MallState.liveState(live) == 1 && live.getString("anchorUid").equals(other.getString("id"))
                        && !strings(live, "newFans").contains(c.uid())) {
                    strings(live, "newFans").add(c.uid());
                }
            }
            return "关注成功";
        });
        post("live/attention/delete", true, c -> {
            strings(c.user, "follows").remove(s().user(c.q("otherUid")).getString("id"));
            return "已取消关注";
        });
        get("live/attention/list", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            if (c.qi("type", 1) == 1) {
                for (String uid : strings(c.user, "follows")) rows.add(attention(s().users.get(uid), c.user));
            } else {
                for (JSONObject fan : s().fans(c.uid())) rows.add(attention(fan, c.user));
            }
            return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 10));
        });
        get("live/anchor/seen", true, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject seen : MallState.array(c.user, "seen").toJavaList(JSONObject.class)) {
                JSONObject anchor = s().users.get(seen.getString("anchorUid"));
                JSONObject bean = anchorDetails(anchor);
                bean.put("browsingTime", MallState.time(seen.getLongValue("time")));
                rows.add(bean);
            }
            return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 10));
        });

        // ---------- anchor application ----------
        get("live/teacher/state", true, c -> String.valueOf(s().applyState(c.uid())));
        get("live/teacher/info", true, c -> {
            JSONObject application = s().applications.get(c.uid());
            if (application == null) throw fail("您还没有提交认证");
            JSONObject bean = new JSONObject(true);
            bean.put("username", application.getString("cardName"));
            bean.put("idcardnum", application.getString("cardNum"));
            bean.put("state", application.getIntValue("state"));
            bean.put("refusereason", application.getString("refusereason"));
            return bean;
        });
        post("live/teacher/apply", true, c -> {
            String cardName = c.q("cardName");
            String cardNum = c.q("cardNum");
            if (isEmpty(c.q("leftPic")) || isEmpty(c.q("rightPic"))) throw fail("请上传身份证照片");
            if (cardName == null || cardName.trim().length() < 2) throw fail("请输入您的姓名");
            if (cardNum == null || cardNum.trim().length() != 18) throw fail("请输入正确身份证号");
            int state = s().applyState(c.uid());
            if (state == 0) throw fail("您的认证正在审核中");
            if (state == 1) throw fail("您已通过认证");
            JSONObject application = new JSONObject(true);
            application.put("uid", c.uid());
            application.put("phone", c.q("phone"));
            application.put("cardName", cardName.trim());
            application.put("cardNum", cardNum.trim());
            application.put("leftPic", c.q("leftPic"));
            application.put("rightPic", c.q("rightPic"));
            application.put("state", 0);
            application.put("refusereason", "");
            s().applications.put(c.uid(), application);
            return "提交成功，请等待审核";
        });

        // ---------- tags and reports ----------
        get("live/tag/list", false, c -> {
            JSONObject target = s().user(c.q("targetUid"));
            JSONObject marks = marks(target);
            List<JSONObject> list = new ArrayList<>();
            for (String name : s().liveTags) {
                List<String> by = strings(marks, name);
                JSONObject bean = new JSONObject(true);
                bean.put("name", name);
                bean.put("count", by.size());
                bean.put("mark", c.user != null && by.contains(c.uid()));
                list.add(bean);
            }
            return list;
        });
        post("live/tag/add", true, c -> {
            JSONObject target = s().user(c.q("toUid"));
            if (target.getString("id").equals(c.uid())) throw fail("不能给自己添加标签");
            List<String> chosen = new ArrayList<>();
            for (String tag : c.qs("tags")) {
                for (String name : tag.split(",")) {
                    if (!name.trim().isEmpty()) chosen.add(name.trim());
                }
            }
            JSONObject marks = marks(target);
            for (String name : s().liveTags) {
                List<String> by = strings(marks, name);
                by.remove(c.uid());
                if (chosen.contains(name)) by.add(c.uid());
            }
            return "保存成功";
        });
        get("live/report/types", false, c -> s().reportTypes);
        post("live/report", true, c -> {
            JSONObject report = new JSONObject(true);
            report.put("uid", c.uid());
            report.put("liveId", s().live(c.q("liveId")).getString("id"));
            report.put("typeId", c.q("typeId"));
            report.put("content", c.q("content"));
            report.put("time", System.currentTimeMillis());
            s().reports.add(report);
            return "举报成功";
        });

        // ---------- audience, rankings, IM ----------
        get("live/user/list", false, c -> {
            JSONObject live = s().live(c.q("liveId"));
            s().enter(live, c.user);
            List<JSONObject> rows = new ArrayList<>();
            for (String uid : strings(live, "viewers")) {
                JSONObject viewer = s().users.get(uid);
                JSONObject bean = new JSONObject(true);
                bean.put("uid", uid);
                bean.put("imgUrl", url(viewer.getString("headIconUrl")));
                bean.put("userName", viewer.getString("nickName"));
                bean.put("attention", s().follows(c.user, uid) ? 1 : 0);
                rows.add(bean);
            }
            return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 10));
        });
        get("live/ranking/list", true, c -> page(ranking("toUid", c.uid(), c.user), c.qi("pageNo", 1), c.qi("pageSize", 10)));
        get("live/ranking/live", false, c -> {
            JSONObject live = s().live(c.q("liveId"));
            return page(ranking("liveId", live.getString("id"), c.user), c.qi("pageNo", 1), c.qi("pageSize", 10));
        });
        get("live/im/token", false, c -> {
            if (isEmpty(c.q("userId"))) throw fail("参数错误");
            return MallBackend.issueImToken(c.q("userId"), c.q("name"), c.q("portraitUri"));
        });
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static List<String> searches(String uid) {
        List<String> history = s().searches.get(uid);
        if (history == null) {
            history = new ArrayList<>();
            s().searches.put(uid, history);
        }
        return history;
    }

    /** Lives of a class (any class when classId is empty), of an anchor (any when null), in a state. */
    private static List<JSONObject> lives(String classId, String anchorUid, String state) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject live : s().lives.values()) {
            if ((isEmpty(classId) || classId.equals(live.getString("classId")))
                    && (anchorUid == null || anchorUid.equals(live.getString("anchorUid")))
                    && state.equals(live.getString("state"))) {
                list.add(live);
            }
        }
        return list;
    }

    private static List<JSONObject> replays(String classId, String anchorUid) {
        List<JSONObject> list = lives(classId, anchorUid, "ended");
        list.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("startTime")).reversed());
        return list;
    }

    private static Map<String, Object> listPage(List<JSONObject> lives, MallBackend.Call c) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject live : lives) rows.add(s().listBean(live));
        return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 10));
    }

    /** AnchorDetailsBean of a user. */
    private static JSONObject anchorDetails(JSONObject anchor) {
        String uid = anchor.getString("id");
        JSONObject bean = new JSONObject(true);
        bean.put("anchorUid", uid);
        bean.put("headImg", url(anchor.getString("headIconUrl")));
        bean.put("username", anchor.getString("nickName"));
        bean.put("manifesto", anchor.getString("manifesto"));
        bean.put("fansCount", String.valueOf(s().fans(uid).size()));
        bean.put("attentionCount", String.valueOf(strings(anchor, "follows").size()));
        bean.put("liveStart", s().currentLive(uid) != null);
        return bean;
    }

    /** AttentionBean: a user in a follow, fan or search list, as seen by viewer. */
    private static JSONObject attention(JSONObject other, JSONObject viewer) {
        String uid = other.getString("id");
        JSONObject live = s().currentLive(uid);
        JSONObject booked = s().bookedLive(uid);
        JSONObject bean = new JSONObject(true);
        bean.put("anchorUid", uid);
        bean.put("otherUid", uid);
        bean.put("liveId", live != null ? live.getString("id") : booked != null ? booked.getString("id") : null);
        bean.put("headImg", url(other.getString("headIconUrl")));
        bean.put("username", other.getString("nickName"));
        bean.put("manifesto", other.getString("manifesto"));
        bean.put("liveState", live != null ? 1 : booked != null ? 0 : 2);
        bean.put("liveStart", live != null);
        bean.put("cancel", false);
        bean.put("together", s().follows(viewer, uid) && viewer != null && s().follows(other, viewer.getString("id")));
        return bean;
    }

    private static double sum(String key, String uid) {
        double sum = 0;
        for (JSONObject r : s().giftRecords) if (uid.equals(r.getString(key))) sum += r.getDoubleValue("qb");
        return sum;
    }

    /** GiftBean rows: the givers of the gift records whose key is value, most beans first. */
    private static List<JSONObject> ranking(String key, String value, JSONObject viewer) {
        Map<String, Double> byGiver = new LinkedHashMap<>();
        for (JSONObject r : s().giftRecords) {
            if (value.equals(r.getString(key))) {
                Double before = byGiver.get(r.getString("fromUid"));
                byGiver.put(r.getString("fromUid"), (before == null ? 0 : before) + r.getDoubleValue("qb"));
            }
        }
        List<Map.Entry<String, Double>> entries = new ArrayList<>(byGiver.entrySet());
        entries.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<JSONObject> rows = new ArrayList<>();
        for (Map.Entry<String, Double> entry : entries) {
            JSONObject giver = s().users.get(entry.getKey());
            JSONObject bean = new JSONObject(true);
            bean.put("uid", entry.getKey());
            bean.put("headImg", url(giver.getString("headIconUrl")));
            bean.put("username", giver.getString("nickName"));
            bean.put("qb", num(entry.getValue()));
            bean.put("isFans", s().follows(viewer, entry.getKey()));
            rows.add(bean);
        }
        return rows;
    }

    private static JSONObject marks(JSONObject user) {
        JSONObject marks = user.getJSONObject("tagMarks");
        if (marks == null) {
            marks = new JSONObject();
            user.put("tagMarks", marks);
        }
        return marks;
    }

    /** The names of a user's most marked tags. */
    private static List<String> topTags(JSONObject user, int max) {
        JSONObject marks = marks(user);
        List<String> names = new ArrayList<>();
        for (String name : s().liveTags) if (!strings(marks, name).isEmpty()) names.add(name);
        names.sort((a, b) -> strings(marks, b).size() - strings(marks, a).size());
        return names.size() > max ? new ArrayList<>(names.subList(0, max)) : names;
    }
}
