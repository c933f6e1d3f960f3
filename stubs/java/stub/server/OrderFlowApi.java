// Stand-in for the app's server (see StubServer): the life of a taken order (detail actions, work records, tracks, payment, rating).
// A taken order (status 2, bizStatus "0") gets bizStatus "1" when the farmer confirms the owner arrived; the first work
// record moves it to 3; the taking user reports all work done (bizStatus "2"); the farmer confirms (status 4, bizStatus
// "3"); it is paid online (status 5; 8 while the app reported a payment the provider has not confirmed) or the taking
// user confirms an offline payment (status 5, bizStatus "4"); once the farmer and the taking user both rated it, 6.
// Status 7: cancelled. Work records {taskCode, machineId, userId, startTime, finishTime, images,
// orderTaskRecordItemList[{isOnWork, trajectory, date}]} are kept in table "records" and in the order: in its
// taskRecordList for the taking user of an order nobody was assigned to, else in the assignee's userToMachineList entry.
// Payments are kept in table "payments" (taskId, channel, tradeNo, amount, thankPrice, couponId, couponAmount, paid);
// only the payment provider (a test's own call) sets paid to "1".
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class OrderFlowApi {

    static void register(StubServer server) {
        server.on("orderDetail", call -> {
            call.user();
            JSONObject order = order(call);
            settle(call.store, order);
            return data("order", order);
        });
        server.on("updateBizStatus", call -> {
            JSONObject user = call.user();
            JSONObject order = order(call);
            String status = order.getString("status");
            boolean arrived = "1".equals(order.getString("bizStatus"));
            switch (call.param("bizStatus")) {
                case "7": // cancel: before the owner is at the field
                    if (!Orders.isFarmer(order, user) && !isTaker(order, user)) throw refused();
                    if (!status.equals("1") && !(status.equals("2") && !arrived)) throw new StubServer.ApiError(400, "订单已开始作业，不能取消");
                    order.put("status", "7");
                    break;
                case "1": // the farmer confirms the owner arrived
                    if (!Orders.isFarmer(order, user)) throw refused();
                    if (!status.equals("2") || arrived) throw changed();
                    order.put("bizStatus", "1");
                    break;
                case "2": // the taking user reports all work done: running work stops
                    if (!isTaker(order, user)) throw refused();
                    if (!status.equals("3") || !arrived) throw changed();
                    for (JSONObject record : call.store.table("records")) {
                        if (record.getString("taskId").equals(order.getString("id")) && record.getString("finishTime").isEmpty()) {
                            record.put("finishTime", Orders.now());
                        }
                    }
                    order.put("bizStatus", "2");
                    break;
                case "3": // the farmer confirms the work: the ordered area is settled, payment is due
                    if (!Orders.isFarmer(order, user)) throw refused();
                    if (!status.equals("3") || !"2".equals(order.getString("bizStatus"))) throw changed();
                    order.put("totalHectarage", order.getString("taskHectarage"));
                    order.put("settleHectarage", order.getString("taskHectarage"));
                    order.put("status", "4");
                    order.put("bizStatus", "3");
                    break;
                case "4": // the taking user received the price offline
                    if (!isTaker(order, user)) throw refused();
                    if (!status.equals("4")) throw changed();
                    order.put("payPrice", money(Orders.number(order.getString("referencePrice")) + Orders.number(order.getString("addPrice"))));
                    order.put("status", "5");
                    order.put("bizStatus", "4");
                    break;
                default:
                    throw new StubServer.ApiError(400, "参数错误");
            }
            return null;
        });
        server.on("addPrice", call -> {
            JSONObject order = order(call);
            if (!Orders.isFarmer(order, call.user())) throw refused();
            if (!"1".equals(order.getString("status"))) throw changed();
            double price = Orders.number(call.param("price"));
            if (price <= 0) throw new StubServer.ApiError(400, "请输入加价金额");
            order.put("addPrice", money(price));
            order.put("addPercent", call.param("percent"));
            return null;
        });
        server.on("assignOrder", call -> {
            JSONObject order = order(call);
            if (!isTaker(order, call.user())) throw new StubServer.ApiError(400, "只有接单人可以指派订单");
            if (!"2".equals(order.getString("status")) || "1".equals(order.getString("bizStatus"))) throw changed();
            String ids = call.require("userIds", "请选择指派机手");
            for (String id : ids.split(",")) {
                JSONObject driver = call.store.find("users", "id", id);
                if (driver == null) throw new StubServer.ApiError(400, "机手不存在");
                if (entry(order, id) != null) continue;
                JSONObject entry = new JSONObject(true);
                entry.put("machineUser", Orders.person(driver));
                entry.put("totalHectarage", "");
                entry.put("taskRecordList", new JSONArray());
                order.getJSONArray("userToMachineList").add(entry);
            }
            return null;
        });
        server.on("unassignOrder", call -> {
            JSONObject order = order(call);
            if (!isTaker(order, call.user())) throw new StubServer.ApiError(400, "只有接单人可以取消指派");
            JSONObject entry = entry(order, call.param("userId"));
            if (entry == null) throw new StubServer.ApiError(400, "该机手未被指派");
            if (!entry.getJSONArray("taskRecordList").isEmpty()) throw new StubServer.ApiError(400, "该机手已开始作业，不能取消指派");
            order.getJSONArray("userToMachineList").remove(entry);
            return null;
        });
        // an assignee picks the machine they will work with
        server.on("chooseOrder", call -> {
            JSONObject user = call.user();
            JSONObject order = order(call);
            JSONObject entry = entry(order, user.getString("id"));
            if (entry == null) throw new StubServer.ApiError(400, "您未被指派该订单");
            JSONObject machine = call.store.find("machines", "id", call.param("machineId"));
            if (machine == null) throw new StubServer.ApiError(400, "请选择农机");
            entry.put("workMachine", machine);
            return data("order", order);
        });
        // a worker starts (or restarts) work: a new running record
        server.on("recordOrder", call -> {
            JSONObject user = call.user();
            JSONObject order = order(call);
            JSONArray records = records(order, user.getString("id"));
            if (records == null) throw new StubServer.ApiError(400, "您不是该订单的作业人");
            String status = order.getString("status");
            if (!(status.equals("2") || status.equals("3")) || !"1".equals(order.getString("bizStatus"))) throw new StubServer.ApiError(400, "当前不能开始作业");
            if (running(records) != null) throw new StubServer.ApiError(400, "作业进行中");
            JSONObject record = new JSONObject(true);
            record.put("taskId", order.getString("id"));
            record.put("userId", user.getString("id"));
            record.put("machineId", call.param("machineId"));
            record.put("startTime", Orders.now());
            record.put("finishTime", "");
            record.put("totalHectarage", "0");
            record.put("images", "");
            record.put("orderTaskRecordItemList", new JSONArray());
            call.store.insert("records", record);
            record.put("taskCode", "T" + record.getString("id"));
            records.add(record);
            order.put("status", "3");
            return null;
        });
        // tag "0": the worker pauses the running work
        server.on("orderStatus", call -> {
            JSONObject user = call.user();
            JSONObject order = order(call);
            JSONArray records = records(order, user.getString("id"));
            if (records == null) throw new StubServer.ApiError(400, "您不是该订单的作业人");
            if (!call.param("tag").equals("0")) throw new StubServer.ApiError(400, "参数错误");
            JSONObject record = running(records);
            if (record == null) throw new StubServer.ApiError(400, "作业未开始");
            record.put("finishTime", Orders.now());
            return null;
        });
        // one day's section of the phone's location log for a work record (taskCode); the record's area is what its whole track covers
        server.on("uploadTrack", call -> {
            JSONObject record = call.store.find("records", "taskCode", call.param("taskCode"));
            if (record == null || !record.getString("userId").equals(call.user().getString("id"))) throw new StubServer.ApiError(400, "作业记录不存在");
            JSONObject item = new JSONObject(true);
            item.put("isOnWork", true);
            item.put("trajectory", call.require("trajectory", "轨迹为空"));
            item.put("date", call.param("date"));
            record.getJSONArray("orderTaskRecordItemList").add(item);
            StringBuilder points = new StringBuilder();
            for (Object o : record.getJSONArray("orderTaskRecordItemList")) points.append(((JSONObject) o).getString("trajectory")).append(';');
            record.put("totalHectarage", money(Orders.mu(points.substring(0, points.length() - 1))));
            return null;
        });
        server.on("userOrder", call -> {
            call.user();
            JSONArray records = records(order(call), call.param("userId"));
            return data("taskList", records == null ? new JSONArray() : records);
        });
        // the photos taken during the worker's records (";"-separated)
        server.on("orderImages", call -> {
            call.user();
            JSONArray records = records(order(call), call.param("userId"));
            StringBuilder images = new StringBuilder();
            for (int i = 0; records != null && i < records.size(); i++) {
                String shot = records.getJSONObject(i).getString("images");
                if (shot != null && !shot.isEmpty()) images.append(images.length() == 0 ? "" : ";").append(shot);
            }
            return data("images", images.toString());
        });
        server.on("commentOrder", call -> {
            JSONObject user = call.user();
            JSONObject order = order(call);
            if (!Orders.isFarmer(order, user) && !isTaker(order, user)) throw refused();
            if (!"5".equals(order.getString("status"))) throw new StubServer.ApiError(400, "订单当前不能评价");
            int score = call.intParam("score", 0);
            if (score < 1 || score > 5) throw new StubServer.ApiError(400, "请选择评分");
            JSONArray comments = order.getJSONArray("orderCommentList");
            boolean farmer = false, taker = false;
            for (Object o : comments) {
                String id = ((JSONObject) o).getString("userId");
                if (id.equals(user.getString("id"))) throw new StubServer.ApiError(400, "您已评价该订单");
                farmer |= id.equals(order.getJSONObject("farmUser").getString("id"));
                taker |= id.equals(order.getJSONObject("takingUser").getString("id"));
            }
            JSONObject comment = new JSONObject(true);
            comment.put("userId", user.getString("id"));
            comment.put("role", call.param("role"));
            comment.put("score", String.valueOf(score));
            comment.put("createTime", Orders.now());
            comments.add(comment);
            if ((farmer || Orders.isFarmer(order, user)) && (taker || isTaker(order, user))) order.put("status", "6");
            return null;
        });
        server.on("wechatPrepay", call -> {
            JSONObject pay = call.store.ref.getJSONObject("pay");
            JSONObject payment = prepay(call, "wechat");
            JSONObject data = new JSONObject(true);
            data.put("appId", pay.getString("wechatAppId"));
            data.put("partnerId", pay.getString("wechatPartnerId"));
            // The prepay id handed to the app is the stub's own trade number ("PAY" plus the
            // payment's row id), whereas with WeChat Pay it is a prepay_id issued by WeChat's
            // unified-order request.
            data.put("prepayId", payment.getString("tradeNo"));
            data.put("nonceStr", Long.toHexString(System.nanoTime()));
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("package", "Sign=WXPay");
            // Signs the fields in the sorted key order and as the uppercase hex MD5 that WeChat
            // Pay's APP signing uses, but it hashes the joined string alone; WeChat Pay appends
            // the merchant API key ("&key=...") before hashing, so this sign would not match one
            // computed by WeChat Pay.
            data.put("sign", md5("appid=" + data.getString("appId") + "&noncestr=" + data.getString("nonceStr") + "&package=Sign=WXPay&partnerid="
                    + data.getString("partnerId") + "&prepayid=" + data.getString("prepayId") + "&timestamp=" + data.getString("timestamp")));
            return data;
        });
        server.on("alipayPrepay", call -> {
            JSONObject payment = prepay(call, "alipay");
            // The order string holds only app_id, method and an unencoded biz_content; Alipay's
            // app payment also expects fields such as charset, sign_type, timestamp and version,
            // with values URL-encoded.
            String body = "app_id=" + call.store.ref.getJSONObject("pay").getString("alipayAppId") + "&method=alipay.trade.app.pay&biz_content="
                    + "{\"out_trade_no\":\"" + payment.getString("tradeNo") + "\",\"total_amount\":\"" + payment.getString("amount") + "\",\"subject\":\"作业费\"}";
            // The sign is a plain MD5 of the string built above; Alipay's app payment instead
            // signs the sorted parameters with the app's RSA or RSA2 private key.
            return data("body", body + "&sign=" + md5(body));
        });
        // the app reports a payment done: paid when the provider confirmed it, else paying (8)
        server.on("payStatus", call -> {
            JSONObject order = order(call);
            if (!Orders.isFarmer(order, call.user())) throw refused();
            if (payment(call.store, order) == null) throw new StubServer.ApiError(400, "订单未支付");
            settle(call.store, order);
            if ("4".equals(order.getString("status"))) order.put("status", "8");
            return null;
        });
    }

    /** A payment of the farmer for the price due (reference + added + thank price - coupon - online discount). */
    private static JSONObject prepay(StubServer.Call call, String channel) {
        JSONObject user = call.user();
        JSONObject order = order(call);
        if (!Orders.isFarmer(order, user)) throw refused();
        if (!"4".equals(order.getString("status"))) throw new StubServer.ApiError(400, "订单当前无需付款");
        double thank = Orders.number(call.param("thankPrice"));
        double gross = Orders.number(order.getString("referencePrice")) + Orders.number(order.getString("addPrice")) + thank;
        JSONObject coupon = null;
        double off = 0;
        String desc = "";
        if (!call.param("couponId").isEmpty()) {
            coupon = call.store.find("coupons", "id", call.param("couponId"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (coupon == null || !user.getString("id").equals(coupon.getString("userId")) || "1".equals(coupon.getString("status"))
                    || (coupon.getString("useFinish") != null && !coupon.getString("useFinish").isEmpty() && coupon.getString("useFinish").compareTo(today) < 0)
                    || Orders.number(coupon.getString("condition")) > Orders.number(order.getString("referencePrice"))) {
                throw new StubServer.ApiError(400, "优惠券不可用");
            }
            off = Orders.couponOff(coupon, order);
            if ("折扣券".equals(coupon.getString("couponType"))) {
                desc = new DecimalFormat("0.#").format(Orders.number(coupon.getString("amount")) / 10) + "折";
            } else {
                desc = coupon.getString("amount") + ("2".equals(coupon.getString("couponWay")) ? "元/亩" : "元");
            }
        }
        off = Math.min(off, gross);
        JSONObject payment = new JSONObject(true);
        payment.put("taskId", order.getString("id"));
        payment.put("userId", user.getString("id"));
        payment.put("channel", channel);
        payment.put("amount", money(Math.max(0, gross - off - Orders.number(order.getString("discount")))));
        payment.put("thankPrice", money(thank));
        payment.put("couponId", coupon == null ? "" : coupon.getString("id"));
        payment.put("couponAmount", money(off));
        payment.put("couponDesc", desc);
        payment.put("paid", "0");
        payment.put("createTime", Orders.now());
        call.store.insert("payments", payment);
        payment.put("tradeNo", "PAY" + payment.getString("id"));
        return payment;
    }

    /** An unpaid order whose latest payment the provider confirmed becomes paid: status 5 with the amounts paid, credited to its taker. */
    private static void settle(Store store, JSONObject order) {
        JSONObject payment = payment(store, order);
        String status = order.getString("status");
        if (payment == null || !"1".equals(payment.getString("paid")) || !(status.equals("4") || status.equals("8"))) return;
        order.put("payPrice", payment.getString("amount"));
        order.put("reward", payment.getString("thankPrice"));
        order.put("couponAmount", payment.getString("couponAmount"));
        order.put("couponDesc", payment.getString("couponDesc"));
        JSONObject coupon = store.find("coupons", "id", payment.getString("couponId"));
        if (coupon != null) coupon.put("status", "1");
        order.put("status", "5");
        WalletApi.credit(store, order);
    }

    private static JSONObject payment(Store store, JSONObject order) {
        JSONObject latest = null;
        for (JSONObject payment : store.table("payments")) {
            if (payment.getString("taskId").equals(order.getString("id"))) latest = payment;
        }
        return latest;
    }

    private static JSONObject order(StubServer.Call call) {
        JSONObject order = call.store.find("orders", "id", call.param("taskId"));
        if (order == null) throw new StubServer.ApiError(400, "订单不存在");
        return order;
    }

    private static boolean isTaker(JSONObject order, JSONObject user) {
        JSONObject taker = order.getJSONObject("takingUser");
        return taker != null && user.getString("id").equals(taker.getString("id"));
    }

    /** The assignment of the user (userToMachineList entry), or null. */
    private static JSONObject entry(JSONObject order, String userId) {
        for (Object o : order.getJSONArray("userToMachineList")) {
            if (((JSONObject) o).getJSONObject("machineUser").getString("id").equals(userId)) return (JSONObject) o;
        }
        return null;
    }

    /** The work records of the user on the order, or null when the user does not work on it. */
    private static JSONArray records(JSONObject order, String userId) {
        if (order.getJSONArray("userToMachineList").isEmpty()) {
            JSONObject taker = order.getJSONObject("takingUser");
            return taker != null && taker.getString("id").equals(userId) ? order.getJSONArray("taskRecordList") : null;
        }
        JSONObject entry = entry(order, userId);
        return entry == null ? null : entry.getJSONArray("taskRecordList");
    }

    private static JSONObject running(JSONArray records) {
        JSONObject last = records.isEmpty() ? null : records.getJSONObject(records.size() - 1);
        return last != null && last.getString("finishTime").isEmpty() ? last : null;
    }

    private static StubServer.ApiError refused() {
        return new StubServer.ApiError(400, "无权操作该订单");
    }

    private static StubServer.ApiError changed() {
        return new StubServer.ApiError(400, "订单状态已变更，请刷新");
    }

    private static JSONObject data(String key, Object value) {
        JSONObject data = new JSONObject();
        data.put(key, value);
        return data;
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
