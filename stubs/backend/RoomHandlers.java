/*
 * Stand-in for the mall backend's live service, room and anchor side (part of MallBackend): going
 * live and ending it, live state and types, beauty settings, announcements, danmaku, gifts and
 * beans, room managers, bans and kicks, the anchor's statistics and records. What the real service
 * posts into the room's IM chat room is posted through MallBackend.post.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.evvolor.musen.radiolive.im.message.MsgModel.AnnouncementMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.BanMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.DanmuMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.GiftMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveEndMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.LiveUserUpdateMessage;
import com.evvolor.musen.radiolive.im.message.MsgModel.RemoveBanMessage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.LiveHandlers.isEmpty;
import static backend.MallBackend.fail;
import static backend.MallBackend.get;
import static backend.MallBackend.imId;
import static backend.MallBackend.page;
import static backend.MallBackend.post;
import static backend.MallBackend.url;
import static backend.MallState.money;
import static backend.MallState.num;
import static backend.MallState.strings;

final class RoomHandlers {
    private RoomHandlers() {
    }

    private static MallState s() {
        return MallBackend.state;
    }

    static void register() {
        // ---------- going live ----------
        get("live/state", true, c -> {
            JSONObject live = s().currentLive(c.uid());
            JSONObject booked = s().bookedLive(c.uid());
            JSONObject bean = new JSONObject(true);
            bean.put("state", live != null ? 3 : booked != null ? 2 : 1);
            bean.put("liveInfo", live != null ? s().liveBean(live, c.user) : booked != null ? s().liveBean(booked, c.user) : null);
            return bean;
        });
        get("live/type/list", false, c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject cls : s().classes) {
                if (cls.getBooleanValue("live")) {
                    JSONObject bean = new JSONObject(true);
                    bean.put("liveClassId", cls.getString("liveClassId"));
                    bean.put("liveClassName", cls.getString("liveClassName"));
                    list.add(bean);
                }
            }
            return list;
        });
        get("live/type/recent", true, c -> {
            JSONObject bean = new JSONObject(true);
            bean.put("lastLiveClassId", c.user.getString("lastClassId"));
            bean.put("lastLiveClassName", c.user.getString("lastClassName"));
            return bean;
        });
        post("live/start", true, c -> {
            JSONObject req = c.body;
            if (s().applyState(c.uid()) != 1) throw fail("您还不是认证主播，请先完成主播认证");
            if (s().currentLive(c.uid()) != null) throw fail("您有未结束的直播");
            if (isEmpty(req.getString("liveName"))) throw fail("请输入直播标题");
            JSONObject cls = s().liveClass(req.getString("liveClassId"));
            if (cls == null) throw fail("请选择直播类型");
            JSONObject live = s().bookedLive(c.uid());
            if (live == null) {
                live = new JSONObject(true);
                live.put("id", s().nextId());
                live.put("anchorUid", c.uid());
                live.put("countHot", 0);
                live.put("noticeContent", "");
                live.put("roomId", c.user.getString("roomNum"));
                s().lives.put(live.getString("id"), live);
            }
            live.put("classId", cls.getString("liveClassId"));
            live.put("liveName", req.getString("liveName").trim());
            if (!isEmpty(req.getString("livePic"))) live.put("livePic", req.getString("livePic"));
            live.put("videoType", "0".equals(req.getString("videoType")) || isEmpty(req.getString("videoType")) ? 0 : 1);
            live.put("state", "live");
            live.put("startTime", System.currentTimeMillis());
            String basketId = "";
            for (JSONObject basket : s().baskets.values()) {
                if (basket.getString("uid").equals(c.uid())) basketId = basket.getString("id");
            }
            live.put("liveBasketId", basketId);
            c.user.put("lastClassId", cls.getString("liveClassId"));
            c.user.put("lastClassName", cls.getString("liveClassName"));
            return s().liveBean(live, c.user);
        });
        post("live/end", true, c -> {
            JSONObject live = own(c, c.q("liveId"));
            // Ending a live that is over already (the service ended it and told the room) is done.
            if (MallState.liveState(live) != 1) return "直播已结束";
            live.put("state", "ended");
            live.put("endTime", System.currentTimeMillis());
            // The anchor's phone ends its own room on this answer: the end goes to the others.
            MallBackend.post(live.getString("roomId"), new LiveEndMessage(), c.user, false);
            return "直播已结束";
        });
        get("live/end/statistics", true, c -> {
            JSONObject live = s().live(c.q("liveId"));
            long end = live.containsKey("endTime") ? live.getLongValue("endTime") : System.currentTimeMillis();
            long seconds = Math.max(0, (end - live.getLongValue("startTime")) / 1000);
            Set<String> givers = new HashSet<>();
            for (JSONObject r : s().giftRecords) if (r.getString("liveId").equals(live.getString("id"))) givers.add(r.getString("fromUid"));
            double reward = 0;
            for (JSONObject p : s().profits) {
                if (p.getString("liveId").equals(live.getString("id")) && p.getIntValue("profitState") != 2) reward += p.getDoubleValue("profit");
            }
            List<JSONObject> list = new ArrayList<>();
            list.add(stat("直播时长", String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)));
            list.add(stat("观看人数", String.valueOf(strings(live, "viewers").size())));
            list.add(stat("人气", live.getString("countHot")));
            list.add(stat("收到米粒", num(s().giftQb(live.getString("id")))));
            list.add(stat("送礼人数", String.valueOf(givers.size())));
            list.add(stat("新增粉丝", String.valueOf(strings(live, "newFans").size())));
            list.add(stat("直播奖励", money(reward)));
            return list;
        });
        get("live/beauty/config", true, c -> c.user.getString("beauty") == null ? "" : c.user.getString("beauty"));
        post("live/beauty/config/save", true, c -> {
            c.user.put("beauty", c.q("json"));
            return "保存成功";
        });

        // ---------- announcement, danmaku ----------
        post("live/announcement/send", true, c -> {
            JSONObject live = managed(c, c.q("liveId"));
            String content = c.q("content");
            if (isEmpty(content)) throw fail("发送内容不能为空！");
            live.put("noticeContent", content);
            MallBackend.post(live.getString("roomId"), new AnnouncementMessage(content), c.user);
            return "已发送直播间公告";
        });
        post("live/announcement/delete", true, c -> {
            JSONObject live = managed(c, c.q("liveId"));
            live.put("noticeContent", "");
            MallBackend.post(live.getString("roomId"), new AnnouncementMessage(""), c.user);
            return "已删除直播公告";
        });
        post("live/danmu/send", true, c -> {
            JSONObject live = inProgress(c.q("liveId"));
            String content = c.q("content");
            if (isEmpty(content)) throw fail("发送内容不能为空！");
            if (strings(live, "banned").contains(c.uid())) throw fail("您已被管理员禁言！");
            double cost = s().settings.getDoubleValue("danmuCost");
            charge(c.user, cost);
            s().enter(live, c.user);
            MallBackend.post(live.getString("roomId"), new DanmuMessage(content), c.user);
            return "发送成功";
        });
        post("live/danmu/free", false, c -> {
            JSONObject live = inProgress(c.body.getString("liveId"));
            String content = c.body.getString("content");
            if (isEmpty(content)) throw fail("发送内容不能为空！");
            JSONObject sender = new JSONObject();
            sender.put("id", c.user == null ? "" : c.uid());
            sender.put("headIconUrl", c.user == null ? "" : c.user.getString("headIconUrl"));
            JSONObject user = c.body.getJSONObject("user");
            sender.put("nickName", user != null ? user.getString("name") : c.user != null ? c.user.getString("nickName") : "游客");
            MallBackend.post(live.getString("roomId"), new DanmuMessage(content), sender);
            return "发送成功";
        });

        // ---------- gifts and beans ----------
        get("live/gift/list", false, c -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject gift : s().gifts.values()) rows.add(giftBean(gift));
            return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 100));
        });
        post("live/gift/give", true, c -> {
            JSONObject gift = s().gifts.get(c.q("giftId"));
            if (gift == null) throw fail("礼物不存在");
            int count = c.qi("num", 1);
            if (count < 1) throw fail("礼物数量不正确");
            JSONObject live = inProgress(c.q("liveId"));
            if (live.getString("anchorUid").equals(c.uid())) throw fail("不能给自己送礼物");
            double cost = gift.getDoubleValue("amount") * count;
            if (!c.user.getBooleanValue("white")) charge(c.user, cost);
            s().enter(live, c.user);
            JSONObject record = new JSONObject(true);
            record.put("liveId", live.getString("id"));
            record.put("fromUid", c.uid());
            record.put("toUid", live.getString("anchorUid"));
            record.put("giftId", gift.getString("id"));
            record.put("num", count);
            record.put("qb", cost);
            record.put("time", System.currentTimeMillis());
            s().giftRecords.add(record);
            JSONObject extra = giftBean(gift);
            extra.put("count", count);
            extra.put("giftNum", num(s().giftQb(live.getString("id"))));
            extra.put("userNickname", s().users.get(live.getString("anchorUid")).getString("nickName"));
            extra.put("sex", c.user.getString("sex"));
            extra.put("sequence", gift.getIntValue("doubleHit") == 1);
            String text = c.user.getString("nickName") + (count == 1 ? "赠送了一个" : "赠送了" + count + "个") + gift.getString("name");
            MallBackend.post(live.getString("roomId"), new GiftMessage(extra.toJSONString(), text), c.user);
            return num(c.user.getDoubleValue("qb"));
        });
        get("live/qb/count", true, c -> num(c.user.getDoubleValue("qb")));
        get("live/recharge/list", false, c -> page(s().recharges, c.qi("pageNo", 1), c.qi("pageSize", 10)));

        // ---------- managers, bans, kicks ----------
        get("live/control/list", true, c -> {
            List<JSONObject> list = new ArrayList<>();
            for (String uid : strings(c.user, "managers")) list.add(control(s().users.get(uid)));
            return list;
        });
        get("live/control/search", true, c -> {
            String account = c.q("account") == null ? "" : c.q("account").trim();
            for (JSONObject user : s().users.values()) {
                if (account.equals(user.getString("phone")) || account.equals(user.getString("id"))) return control(user);
            }
            // no such account: an empty answer, which the add screen shows as "not found"
            return null;
        });
        post("live/control/set", true, c -> {
            JSONObject target = s().user(c.q("toUid"));
            String toUid = target.getString("id");
            if (toUid.equals(c.uid())) throw fail("主播已经是场控了哦");
            int type = c.qi("type", 1);
            List<String> managers = strings(c.user, "managers");
            if (type == 1 && !managers.contains(toUid)) {
                if (managers.size() >= 3) throw fail("最多只能添加3个场控哦~");
                managers.add(toUid);
            } else if (type != 1) {
                managers.remove(toUid);
            }
            JSONObject live = s().currentLive(c.uid());
            if (live != null) {
                JSONObject extra = new JSONObject(true);
                extra.put("toUid", imId(toUid));
                extra.put("type", type == 1 ? 1 : 0);
                MallBackend.post(live.getString("roomId"), new LiveUserUpdateMessage(extra.toJSONString()), c.user);
            }
            return type == 1 ? "已设置场控！" : "已撤销场控！";
        });
        post("live/user/ban", true, c -> {
            JSONObject live = managed(c, c.q("liveId"));
            JSONObject target = s().user(c.q("toUid"));
            String toUid = target.getString("id");
            if (toUid.equals(c.uid())) throw fail("不能禁言自己！");
            if (toUid.equals(live.getString("anchorUid"))) throw fail("不能禁言主播");
            List<String> banned = strings(live, "banned");
            if (!banned.contains(toUid)) banned.add(toUid);
            MallBackend.imBan(live.getString("roomId"), toUid, true);
            MallBackend.post(live.getString("roomId"), new BanMessage(banExtra(target), target.getString("nickName") + "被禁言"), c.user);
            return "禁言成功";
        });
        post("live/user/unban", true, c -> {
            JSONObject live = managed(c, c.q("liveId"));
            JSONObject target = s().user(c.q("toUid"));
            strings(live, "banned").remove(target.getString("id"));
            MallBackend.imBan(live.getString("roomId"), target.getString("id"), false);
            MallBackend.post(live.getString("roomId"), new RemoveBanMessage(banExtra(target), target.getString("nickName") + "被取消禁言"), c.user);
            return "已取消禁言";
        });
        post("live/user/kick", true, c -> {
            JSONObject live = s().live(c.q("liveId"));
            if (!c.uid().equals(c.q("toUid"))) throw fail("参数错误");
            String fromUid = c.q("fromUid");
            if (!live.getString("anchorUid").equals(fromUid) && !s().isManager(live.getString("anchorUid"), fromUid)) {
                throw fail("您没有此权限!");
            }
            JSONObject kick = new JSONObject(true);
            kick.put("fromUid", fromUid);
            kick.put("fromAccount", c.q("fromAccount"));
            kick.put("fromUserName", c.q("fromUserName"));
            kick.put("toUid", c.uid());
            kick.put("time", System.currentTimeMillis());
            MallState.array(live, "kicks").add(kick);
            strings(live, "viewers").remove(c.uid());
            MallBackend.imKick(live.getString("roomId"), c.uid(), s().settings.getIntValue("kickMinutes"));
            return "您已被踢出房间";
        });

        // ---------- the anchor's data ----------
        get("live/broadcast/data", true, c -> {
            double qb = 0;
            long ms = 0;
            int lives = 0;
            for (JSONObject live : s().lives.values()) {
                if (live.getString("anchorUid").equals(c.uid()) && MallState.liveState(live) != 0) {
                    lives++;
                    qb += s().giftQb(live.getString("id"));
                    long end = live.containsKey("endTime") ? live.getLongValue("endTime") : System.currentTimeMillis();
                    ms += end - live.getLongValue("startTime");
                }
            }
            double[] profit = new double[3];
            for (JSONObject p : s().profits) {
                if (p.getString("uid").equals(c.uid())) profit[p.getIntValue("profitState")] += p.getDoubleValue("profit");
            }
            JSONObject bean = new JSONObject(true);
            bean.put("sumQb", num(qb));
            bean.put("liveNum", String.valueOf(lives));
            bean.put("liveTime", num(Math.round(ms / 360_000.0) / 10.0));
            bean.put("liveProfitTotal", money(profit[0] + profit[1] + profit[2]));
            bean.put("hasProfitTotal", money(profit[1]));
            bean.put("waitProfitTotal", money(profit[0]));
            bean.put("refundProfitTotal", money(profit[2]));
            return bean;
        });
        get("live/record/list", true, c -> {
            List<JSONObject> lives = new ArrayList<>();
            for (JSONObject live : s().lives.values()) {
                if (live.getString("anchorUid").equals(c.uid()) && MallState.liveState(live) != 0) lives.add(live);
            }
            lives.sort(Comparator.comparingLong((JSONObject l) -> l.getLongValue("startTime")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject live : lives) {
                double profit = 0;
                for (JSONObject p : s().profits) {
                    if (p.getString("liveId").equals(live.getString("id")) && p.getIntValue("profitState") != 2) profit += p.getDoubleValue("profit");
                }
                JSONObject cls = s().liveClass(live.getString("classId"));
                JSONObject bean = new JSONObject(true);
                bean.put("id", live.getString("id"));
                bean.put("liveName", live.getString("liveName"));
                bean.put("classifyName", cls == null ? "" : cls.getString("liveClassName"));
                bean.put("startTime", MallState.time(live.getLongValue("startTime")));
                bean.put("endTime", live.containsKey("endTime") ? MallState.time(live.getLongValue("endTime")) : "直播中");
                bean.put("countHot", live.getString("countHot"));
                bean.put("qb", num(s().giftQb(live.getString("id"))));
                bean.put("liveProfit", money(profit));
                rows.add(bean);
            }
            return page(rows, c.qi("pageNo", 1), c.qi("pageSize", 10));
        });
    }

    private static JSONObject stat(String name, String value) {
        JSONObject bean = new JSONObject(true);
        bean.put("name", name);
        bean.put("value", value);
        return bean;
    }

    /** A live of the caller's own. */
    private static JSONObject own(MallBackend.Call c, String liveId) {
        JSONObject live = s().live(liveId);
        if (!live.getString("anchorUid").equals(c.uid())) throw fail("您没有此权限!");
        return live;
    }

    /** A live the caller runs: its anchor or one of the anchor's managers. */
    private static JSONObject managed(MallBackend.Call c, String liveId) {
        JSONObject live = s().live(liveId);
        if (!live.getString("anchorUid").equals(c.uid()) && !s().isManager(live.getString("anchorUid"), c.uid())) {
            throw fail("您没有此权限!");
        }
        return live;
    }

    private static JSONObject inProgress(String liveId) {
        JSONObject live = s().live(liveId);
        if (MallState.liveState(live) != 1) throw fail("直播已结束");
        return live;
    }

    /** Takes beans from the user's count; "余额不足" when short. */
    private static void charge(JSONObject user, double cost) {
        double qb = user.getDoubleValue("qb");
        if (qb < cost) throw fail("余额不足");
        user.put("qb", qb - cost);
    }

    /** LiveGiftBean of a gift. */
    private static JSONObject giftBean(JSONObject gift) {
        JSONObject bean = new JSONObject(true);
        bean.put("id", gift.getString("id"));
        bean.put("name", gift.getString("name"));
        bean.put("img", url(gift.getString("img")));
        bean.put("amount", gift.getDoubleValue("amount"));
        bean.put("doubleHit", gift.getIntValue("doubleHit"));
        bean.put("type", gift.getIntValue("type"));
        bean.put("horizontalScreenUrl", url("img/gift/" + gift.getString("id") + "-h.svga"));
        bean.put("verticalScreenUrl", url("img/gift/" + gift.getString("id") + "-v.svga"));
        return bean;
    }

    /** FieldControlBean of a user. */
    private static JSONObject control(JSONObject user) {
        JSONObject bean = new JSONObject(true);
        bean.put("uid", user.getString("id"));
        bean.put("imgUrl", url(user.getString("headIconUrl")));
        bean.put("userName", user.getString("nickName"));
        return bean;
    }

    /** BanMessageBean: the user's IM id and name. */
    private static String banExtra(JSONObject user) {
        JSONObject extra = new JSONObject(true);
        extra.put("banUserId", imId(user.getString("id")));
        extra.put("banUserName", user.getString("nickName"));
        return extra.toJSONString();
    }
}
