// Stand-in for the app's server (see StubServer): the wallet, withdrawals and bound accounts.
// A user's balance, withdrawal limits and fee rate (per mille) are kept on the user (Users.create
// copies them from data.json "withdraw"), so getUserInfo hands them to the app. The cash history
// ("cash") records each change: an order paid online credits the owner who took it (when it is paid,
// see credit), a withdrawal request ("deposits") debits the
// balance. Withdrawal requests stay "审核中" until the platform's review (a test's own call) changes
// their status and reason. Bound accounts are kept in "bankCards".
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class WalletApi {

    static void register(StubServer server) {
        // the trade-rules page the withdrawal screen opens, from the reference data
        JSONObject rule = server.store.ref.getJSONObject("tradeRule");
        JSONObject withdraw = server.store.ref.getJSONObject("withdraw");
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(rule.getString("title"))
                .append("</title></head><body><h3>").append(rule.getString("title")).append("</h3>");
        for (Object p : rule.getJSONArray("body")) html.append("<p>").append(p).append("</p>");
        html.append("<p>提现手续费为提现金额的千分之").append(withdraw.getString("feeRate")).append("；单笔提现不超过")
                .append(withdraw.getString("withdrawLimit")).append("元，当日累计不超过").append(withdraw.getString("dailyLimit")).append("元。</p>");
        server.store.putPage(rule.getString("path"), html.append("</body></html>").toString());

        server.on("cashDetail", call -> Orders.page("cashList", mine(call.store, "cash", call.user()), call));
        server.on("deposit", call -> {
            JSONObject user = call.user();
            BigDecimal amount = money(call.require("amount", "请输入提现金额"));
            if (amount.signum() <= 0) throw new StubServer.ApiError(400, "提现金额不能少于0");
            if (card(call.store, user, call.param("accountId")) == null) throw new StubServer.ApiError(400, "请选择提现账号");
            BigDecimal balance = money(user.getString("balance"));
            if (amount.compareTo(balance) > 0) throw new StubServer.ApiError(400, "提现金额不能大于账号余额");
            if (amount.compareTo(money(user.getString("withdrawLimit"))) > 0) {
                throw new StubServer.ApiError(400, "提现金额不能大于" + user.getString("withdrawLimit"));
            }
            BigDecimal today = amount;
            for (JSONObject d : mine(call.store, "deposits", user)) {
                if (d.getString("time").startsWith(Orders.now().substring(0, 10))) today = today.add(money(d.getString("balance")));
            }
            if (today.compareTo(money(user.getString("dailyLimit"))) > 0) {
                throw new StubServer.ApiError(400, "当日最多可提现" + user.getString("dailyLimit") + "元整");
            }
            BigDecimal fee = amount.multiply(money(user.getString("feeRate"))).divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP);
            user.put("balance", balance.subtract(amount).setScale(2, RoundingMode.HALF_UP).toPlainString());
            JSONObject request = new JSONObject(true);
            request.put("userId", user.getString("id"));
            request.put("accountId", call.param("accountId"));
            request.put("balance", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
            request.put("fee", fee.toPlainString());
            request.put("cash", amount.subtract(fee).setScale(2, RoundingMode.HALF_UP).toPlainString());
            request.put("time", Orders.now());
            request.put("status", "审核中");
            request.put("reason", "");
            request.put("couponDesc", "");
            call.store.insert("deposits", request);
            record(call.store, user, "提现", "-" + request.getString("balance"), null);
            return null;
        });
        server.on("depositDetail", call -> Orders.page("depositList", mine(call.store, "deposits", call.user()), call));
        server.on("getBankList", call -> {
            JSONObject data = new JSONObject();
            data.put("bankList", call.store.ref.getJSONArray("banks"));
            return data;
        });
        server.on("bankCards", call -> {
            List<JSONObject> cards = mine(call.store, "bankCards", call.user());
            Collections.reverse(cards);
            return Orders.page("cardList", cards, call);
        });
        server.on("deleteBankCard", call -> {
            JSONObject user = call.user();
            JSONObject card = card(call.store, user, call.param("id"));
            if (card == null) throw new StubServer.ApiError(400, "该账号不存在");
            call.store.table("bankCards").remove(card);
            user.put("bindAccountCount", String.valueOf(mine(call.store, "bankCards", user).size()));
            return null;
        });
        // type "1" WeChat / "2" Alipay / "3" bank card (with its bank); the code is an SMS code to the user's phone
        server.on("bindAccount", call -> {
            JSONObject user = call.user();
            if (user.getString("idCard") == null || user.getString("idCard").isEmpty()) throw new StubServer.ApiError(400, "请先实名认证");
            String type = call.param("type");
            if (!type.matches("[123]")) throw new StubServer.ApiError(400, "请选择账号类型");
            String number = call.require("accountNo", "请输入账号");
            String bank = type.equals("3") ? call.require("bankName", "请选择银行") : "";
            boolean known = bank.isEmpty();
            for (Object b : call.store.ref.getJSONArray("banks")) known |= bank.equals(((JSONObject) b).getString("bankName"));
            if (!known) throw new StubServer.ApiError(400, "请选择银行");
            String phone = user.getString("cellphone");
            if (!call.store.checkSmsCode(phone, call.param("code"))) throw new StubServer.ApiError(400, "验证码错误");
            call.store.smsCodes.remove(phone);
            for (JSONObject card : mine(call.store, "bankCards", user)) {
                if (card.getString("cardType").equals(type) && card.getString("cardNumber").equals(number)) {
                    throw new StubServer.ApiError(400, "该账号已绑定");
                }
            }
            JSONObject card = new JSONObject(true);
            card.put("userId", user.getString("id"));
            card.put("cardType", type);
            card.put("cardNumber", number);
            card.put("bankName", bank);
            card.put("status", "1");
            call.store.insert("bankCards", card);
            user.put("bindAccountCount", String.valueOf(mine(call.store, "bankCards", user).size()));
            return null;
        });
    }

    /** The order just paid online: its price is credited to the owner who took it. */
    static void credit(Store store, JSONObject order) {
        JSONObject user = store.find("users", "id", order.getJSONObject("takingUser").getString("id"));
        BigDecimal pay = money(order.getString("payPrice"));
        if (pay.signum() <= 0) return;
        user.put("balance", money(user.getString("balance")).add(pay).setScale(2, RoundingMode.HALF_UP).toPlainString());
        record(store, user, "订单收入", "+" + pay.setScale(2, RoundingMode.HALF_UP).toPlainString(), order.getString("id"));
    }

    private static void record(Store store, JSONObject user, String title, String amount, String orderId) {
        JSONObject row = new JSONObject(true);
        row.put("userId", user.getString("id"));
        row.put("title", title);
        row.put("time", Orders.now());
        row.put("balance", amount);
        if (orderId != null) row.put("orderId", orderId);
        store.insert("cash", row);
    }

    private static BigDecimal money(String text) {
        try {
            return new BigDecimal(text == null || text.isEmpty() ? "0" : text.trim());
        } catch (NumberFormatException e) {
            throw new StubServer.ApiError(400, "请输入正确的金额");
        }
    }

    private static JSONObject card(Store store, JSONObject user, String id) {
        JSONObject card = store.find("bankCards", "id", id);
        return card != null && user.getString("id").equals(card.getString("userId")) ? card : null;
    }

    /** The user's rows of the table, newest first. */
    private static List<JSONObject> mine(Store store, String table, JSONObject user) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : store.table(table)) if (user.getString("id").equals(row.getString("userId"))) rows.add(0, row);
        return rows;
    }
}
