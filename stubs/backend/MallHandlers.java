/*
 * Stand-in for the mall backend's mall, app, user and pay services (part of MallBackend): live
 * baskets and shopping bags, bring-goods income, bean orders and their payment (never paid unless
 * a test marks the order paid), SMS codes and sign-in, links, image upload and the balance.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import static backend.LiveHandlers.isEmpty;
import static backend.MallBackend.fail;
import static backend.MallBackend.get;
import static backend.MallBackend.page;
import static backend.MallBackend.post;
import static backend.MallBackend.url;
import static backend.MallState.strings;

final class MallHandlers {
    private static final Random random = new Random();
    private static final String[] PROFIT_STATE_NAMES = {"待奖励", "已奖励", "已退款"};

    private MallHandlers() {
    }

    private static MallState s() {
        return MallBackend.state;
    }

    static void register() {
        // ---------- LiveMallApi ----------
        post("mall/live/basket/add", true, c -> {
            JSONObject basket = newBasket(c.uid());
            JSONObject live = s().currentLive(c.uid());
            if (live != null) live.put("liveBasketId", basket.getString("id"));
            return basket.getString("id");
        });
        post("mall/live/basket/goods/add", true, c -> {
            JSONObject bag = null;
            for (JSONObject b : s().bags) {
                if (b.getString("liveBagId").equals(c.body.getString("liveBagId")) && b.getString("uid").equals(c.uid())) bag = b;
            }
            if (bag == null) throw fail("购物包不存在");
            if (strings(bag, "models").isEmpty()) throw fail("购物包内没有商品");
            String basketId = c.body.getString("liveBasketId");
            JSONObject basket = null;
            if (isEmpty(basketId)) {
                for (JSONObject b : s().baskets.values()) if (b.getString("uid").equals(c.uid())) basket = b;
                if (basket == null) basket = newBasket(c.uid());
            } else {
                basket = ownBasket(c, basketId);
            }
            List<String> models = strings(basket, "models");
            for (String model : strings(bag, "models")) if (!models.contains(model)) models.add(model);
            return "添加成功";
        });
        post("mall/live/basket/goods/delete", true, c -> {
            JSONObject basket = ownBasket(c, c.body.getString("liveBasketId"));
            String modelId = c.body.getString("modelId");
            List<String> models = strings(basket, "models");
            for (String model : new ArrayList<>(models)) {
                if (model.equals(modelId) || s().goods.get(model).getString("modelNo").equals(modelId)) models.remove(model);
            }
            return "删除成功";
        });
        post("mall/live/basket/goods/list", false, c -> {
            JSONObject basket = s().baskets.get(c.body.getString("basketId"));
            if (basket == null) throw fail("直播购物袋不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (String model : strings(basket, "models")) {
                JSONObject goods = s().goods.get(model);
                JSONObject bean = new JSONObject(true);
                bean.put("modelId", model);
                bean.put("modelNo", goods.getString("modelNo"));
                bean.put("goodsName", goods.getString("goodsName"));
                bean.put("imgUrl", url(goods.getString("imgUrl")));
                rows.add(bean);
            }
            return page(rows, pageNo(c), pageSize(c));
        });
        post("mall/live/profit/list", true, c -> {
            int type = c.body.getIntValue("type");
            List<JSONObject> records = new ArrayList<>();
            for (JSONObject p : s().profits) {
                if (p.getString("uid").equals(c.uid()) && (type == -2 || p.getIntValue("profitState") == type)) records.add(p);
            }
            records.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("orderTime")).reversed());
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : records) {
                JSONObject goods = s().goods.get(p.getString("modelId"));
                int state = p.getIntValue("profitState");
                JSONObject bean = new JSONObject(true);
                bean.put("goodsImgUrl", url(goods.getString("imgUrl")));
                bean.put("goodsName", goods.getString("goodsName"));
                bean.put("liveName", s().lives.get(p.getString("liveId")).getString("liveName"));
                bean.put("orderCreateTime", MallState.time(p.getLongValue("orderTime")));
                bean.put("rebackTime", p.containsKey("rebackTime") ? MallState.time(p.getLongValue("rebackTime")) : null);
                bean.put("profitState", state);
                bean.put("profitStateName", PROFIT_STATE_NAMES[state]);
                bean.put("profit", p.getString("profit"));
                rows.add(bean);
            }
            return page(rows, pageNo(c), pageSize(c));
        });
        get("mall/live/package/list", true, c -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject bag : s().bags) {
                if (!bag.getString("uid").equals(c.uid())) continue;
                JSONObject bean = new JSONObject(true);
                bean.put("liveBagId", bag.getIntValue("liveBagId"));
                bean.put("bagName", bag.getString("bagName"));
                bean.put("bagImgUrl", url(bag.getString("bagImgUrl")));
                bean.put("modelNum", strings(bag, "models").size());
                list.add(bean);
            }
            return list;
        });
        post("mall/live/bean/order", true, c -> {
            JSONObject recharge = null;
            for (JSONObject r : s().recharges) if (r.getString("goodsId").equals(c.body.getString("goodsId"))) recharge = r;
            if (recharge == null) throw fail("商品不存在");
            JSONObject order = new JSONObject(true);
            order.put("id", "LB" + s().nextId());
            order.put("uid", c.uid());
            order.put("goodsId", recharge.getString("goodsId"));
            order.put("num", c.body.getIntValue("num") > 0 ? c.body.getIntValue("num") : recharge.getIntValue("qb"));
            order.put("giveQb", recharge.getIntValue("giveQb"));
            order.put("price", recharge.getDoubleValue("price"));
            order.put("paid", s().nextOrderPaid);
            order.put("settled", false);
            s().nextOrderPaid = false;
            s().orders.put(order.getString("id"), order);
            s().lastOrderId = order.getString("id");
            return order.getString("id");
        });

        // ---------- AppApi ----------
        post("app/sms/send", false, c -> {
            String phone = c.body.getString("phone");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号！");
            // Only stores the code so that user/login/sms can compare it later; no text message is
            // sent from this stub, whereas the backend's SMS endpoint delivers the code to the
            // phone.
            s().smsCodes.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return "发送成功";
        });
        post("app/url", false, c -> {
            String titleEn = c.body.getString("titleEn");
            if (isEmpty(titleEn)) throw fail("参数错误");
            JSONObject bean = new JSONObject(true);
            if ("LIVE_SHARE_URL".equals(titleEn)) {
                bean.put("url", url("share/live"));
                bean.put("remarks", "好看的直播都在这里，快来一起看吧！");
            } else if ("AUTHENTICATION".equals(titleEn)) {
                bean.put("url", url("page/authentication"));
                bean.put("remarks", "主播入驻协议");
            } else {
                bean.put("url", url("page/" + titleEn.toLowerCase()));
                bean.put("remarks", "");
            }
            return bean;
        });
        post("app/upload/image", true, c -> {
            MallBackend.Part file = c.parts.get("file");
            if (file == null || file.bytes.length == 0) throw fail("请选择要上传的图片");
            String ext = file.fileName != null && file.fileName.contains(".")
                    ? file.fileName.substring(file.fileName.lastIndexOf('.')) : ".png";
            String path = ("2".equals(c.q("type")) ? "upload/idcard/" : "upload/cover/") + s().nextId() + ext;
            file.contentType = imageType(file);
            s().uploads.put(path, file);
            return url(path);
        });
        get("app/balance", true, c -> {
            JSONObject user = c.user;
            JSONObject bean = new JSONObject(true);
            bean.put("userId", user.getString("userId"));
            bean.put("nickname", user.getString("nickName"));
            bean.put("userHeadIcourl", url(user.getString("headIconUrl")));
            bean.put("phone", user.getString("phone"));
            bean.put("balance", user.getDoubleValue("balance"));
            bean.put("ticket", user.getDoubleValue("ticket"));
            bean.put("isRealName", user.getIntValue("isRealName"));
            bean.put("isMircoShop", user.getIntValue("microShop"));
            return bean;
        });

        // ---------- UserApi ----------
        post("user/login/sms", false, c -> {
            String phone = c.body.getString("phone");
            String code = c.body.getString("identifyCode");
            if (phone == null || !phone.matches("1\\d{10}")) throw fail("请输入正确的手机号！");
            if (isEmpty(code)) throw fail("请输入验证码");
            if (!code.equals(s().smsCodes.get(phone))) throw fail("验证码错误");
            JSONObject user = null;
            for (JSONObject u : s().users.values()) if (phone.equals(u.getString("phone"))) user = u;
            if (user == null) user = register(phone);
            return login(user).toJSONString();
        });
        post("user/login/wx", false, c -> {
            // Every WeChat sign-in is refused with the not-bound message, so this stub never signs
            // anyone in by WeChat, even when a user's phone is already known.
            throw fail("该微信尚未绑定手机号，请先绑定手机号");
        });

        // ---------- PayApi ----------
        post("pay/order", true, c -> {
            JSONObject order = ownOrder(c);
            int payType = payType(c);
            JSONObject user = c.user;
            if (payType == 1 || payType == 2) {
                String password = c.body.getString("payPassword");
                if (isEmpty(password)) throw fail("请输入支付密码");
                if (!password.equals(user.getString("payPassword"))) throw fail("支付密码错误");
                String purse = payType == 1 ? "balance" : "ticket";
                double price = order.getDoubleValue("price");
                if (user.getDoubleValue(purse) < price) throw fail(payType == 1 ? "余额不足！" : "现金券不足！");
                if (!order.getBooleanValue("paid")) throw fail("订单未支付");
                if (!order.getBooleanValue("charged")) user.put(purse, user.getDoubleValue(purse) - price);
                order.put("charged", true);
                order.put("payType", payType);
                s().settle(order);
                return "支付成功";
            }
            if (payType == 4) {
                order.put("payType", payType);
                if (order.getBooleanValue("paid")) s().settle(order);
                // A plain query string with no sign or biz_content, unlike the signed order string
                // that Alipay's app payment expects; the payment is never started by it.
                return "app_id=mall-stand-in&method=alipay.trade.app.pay&out_trade_no=" + order.getString("id")
                        + "&total_amount=" + MallState.money(order.getDoubleValue("price")) + "&subject=米粒充值";
            }
            throw fail("未知的支付方式");
        });
        post("pay/order/wx", true, c -> {
            JSONObject order = ownOrder(c);
            if (payType(c) != 3) throw fail("未知的支付方式");
            order.put("payType", 3);
            if (order.getBooleanValue("paid")) s().settle(order);
            JSONObject bean = new JSONObject(true);
            bean.put("appId", "wxmallstandin");
            bean.put("partnerId", "1900000109");
            bean.put("prepayId", "wx" + order.getString("id"));
            bean.put("packageValue", "Sign=WXPay");
            bean.put("nonceStr", Long.toHexString(random.nextLong()));
            bean.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // An upper-case MD5 of the JSON text of the fields above, with no merchant key, unlike
            // WeChat Pay's app-pay sign, which is made over the sorted key=value pairs joined with
            // the merchant key.
            bean.put("sign", md5(bean.toJSONString()));
            return bean;
        });
    }

    private static int pageNo(MallBackend.Call c) {
        return c.body.getIntValue("pageNo") > 0 ? c.body.getIntValue("pageNo") : 1;
    }

    private static int pageSize(MallBackend.Call c) {
        return c.body.getIntValue("pageSize") > 0 ? c.body.getIntValue("pageSize") : 10;
    }

    private static JSONObject newBasket(String uid) {
        JSONObject basket = new JSONObject(true);
        basket.put("id", "B" + s().nextId());
        basket.put("uid", uid);
        basket.put("models", new JSONArray());
        s().baskets.put(basket.getString("id"), basket);
        return basket;
    }

    private static JSONObject ownBasket(MallBackend.Call c, String basketId) {
        JSONObject basket = basketId == null ? null : s().baskets.get(basketId);
        if (basket == null || !basket.getString("uid").equals(c.uid())) throw fail("直播购物袋不存在");
        return basket;
    }

    private static JSONObject ownOrder(MallBackend.Call c) {
        String orderId = c.body.getString("orderId");
        JSONObject order = orderId == null ? null : s().orders.get(orderId);
        if (order == null || !order.getString("uid").equals(c.uid())) throw fail("订单不存在");
        return order;
    }

    private static int payType(MallBackend.Call c) {
        JSONArray types = c.body.getJSONArray("payType");
        return types == null || types.isEmpty() ? 0 : types.getIntValue(0);
    }

    /** A new user signing in with a phone the backend has not seen. */
    private static JSONObject register(String phone) {
        String id = s().nextId();
        JSONObject user = new JSONObject(true);
        user.put("id", id);
        user.put("userId", "M" + id);
        user.put("token", "tk-" + id + "-" + Long.toHexString(random.nextLong()));
        user.put("phone", phone);
        user.put("nickName", phone.substring(0, 3) + "****" + phone.substring(7));
        user.put("headIconUrl", "img/avatar/" + id + ".png");
        user.put("sex", "0");
        user.put("manifesto", "");
        user.put("microShop", 0);
        user.put("isRealName", 0);
        user.put("balance", 0);
        user.put("ticket", 0);
        user.put("qb", 0);
        user.put("sellerStatus", 0);
        user.put("sellerAuditStatus", 0);
        user.put("roomNum", "");
        user.put("payPassword", "");
        user.put("white", false);
        user.put("follows", new JSONArray());
        user.put("managers", new JSONArray());
        user.put("tagMarks", new JSONObject());
        user.put("seen", new JSONArray());
        s().users.put(id, user);
        return user;
    }

    /** The user as the sign-in answer carries it (UserBean's keys). */
    private static JSONObject login(JSONObject user) {
        JSONObject bean = new JSONObject(true);
        for (String key : new String[]{"id", "userId", "token", "phone", "nickName", "sex", "microShop", "isRealName",
                "sellerStatus", "sellerAuditStatus", "roomNum"}) {
            bean.put(key, user.get(key));
        }
        bean.put("headIconUrl", url(user.getString("headIconUrl")));
        bean.put("balance", user.getDoubleValue("balance"));
        bean.put("ticket", user.getDoubleValue("ticket"));
        bean.put("qb", user.getDoubleValue("qb"));
        return bean;
    }

    private static String imageType(MallBackend.Part file) {
        byte[] b = file.bytes;
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "image/jpeg";
        if (file.contentType != null && !file.contentType.endsWith("*")) return file.contentType;
        return "application/octet-stream";
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
