// Stand-in for the app's server (see StubServer): accounts, SMS codes, profile and settings.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class AccountApi {

    static void register(StubServer server) {
        // the legal pages the web view opens (WebViewActivity), rendered from the reference data
        for (Object o : server.store.ref.getJSONArray("agreements")) {
            JSONObject page = (JSONObject) o;
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(page.getString("title")).append("</title></head><body><h3>").append(page.getString("title")).append("</h3>");
            for (Object p : page.getJSONArray("body")) html.append("<p>").append(p).append("</p>");
            server.store.putPage(page.getString("path"), html.append("</body></html>").toString());
        }
        server.on("rsaPublicKey", call -> {
            JSONObject data = new JSONObject();
            data.put("publicKey", call.store.publicKey());
            return data;
        });
        server.on("login", call -> {
            JSONObject user = registered(call, call.require("phone", "请输入手机号码"));
            if (!call.require("password", "请输入登录密码").equals(user.getString("password"))) {
                throw new StubServer.ApiError(400, "密码错误");
            }
            user.put("token", call.store.newToken());
            return Users.visible(user);
        });
        // type "1" register / new phone, "2" forgot password / old phone / bind account / add driver,
        // "3" WeChat login, "4" real-name auth
        server.on("sendSms", call -> {
            String phone = call.require("phone", "请输入手机号码");
            if (!phone.matches("1[1-9]\\d{9}")) throw new StubServer.ApiError(400, "请输入正确的手机号码");
            if (call.param("type").equals("1") && call.store.find("users", "cellphone", phone) != null) {
                throw new StubServer.ApiError(400, "该手机号已注册");
            }
            call.store.issueSmsCode(phone);
            return null;
        });
        server.on("smsCode", call -> {
            code(call, call.param("phone"), false);
            return null;
        });
        server.on("register", call -> {
            String phone = call.require("phone", "请输入手机号码");
            code(call, phone, true);
            return Users.visible(Users.create(call.store, phone, call.require("password", "请输入密码"), call.require("name", "请输入姓名")));
        });
        // resets the password of the phone's account
        server.on("credentialLogin", call -> {
            JSONObject user = registered(call, call.require("phone", "请输入手机号码"));
            code(call, user.getString("cellphone"), true);
            user.put("password", call.require("password", "请输入密码"));
            return null;
        });
        server.on("updatePhone", call -> {
            JSONObject user = call.user();
            String phone = call.require("phone", "请输入手机号码");
            if (!call.param("oldPhone").equals(user.getString("cellphone"))) throw new StubServer.ApiError(400, "原手机号码有误");
            if (call.store.find("users", "cellphone", phone) != null) throw new StubServer.ApiError(400, "该手机号已注册");
            code(call, phone, true);
            user.put("cellphone", phone);
            return null;
        });
        server.on("updateName", call -> {
            call.user().put("name", call.require("name", "请输入您的姓名"));
            return null;
        });
        server.on("certify", call -> {
            JSONObject user = call.user();
            String realName = call.require("realName", "请输入真实姓名");
            String idCard = call.require("idCard", "请输入身份证号码");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw new StubServer.ApiError(400, "身份证号码格式不正确");
            code(call, user.getString("cellphone"), true);
            user.put("realName", realName);
            user.put("idCard", idCard);
            return null;
        });
        // toggles do-not-disturb: "1" messages and push off, "0" on
        server.on("updateDisturb", call -> {
            JSONObject user = call.user();
            user.put("disturb", "1".equals(user.getString("disturb")) ? "0" : "1");
            return null;
        });
        server.on("addAddress", call -> {
            JSONObject user = call.user();
            for (String key : new String[]{"province", "city", "area", "town", "address", "cropland", "crops"}) {
                user.put(key, call.param(key));
            }
            return null;
        });
        server.on("cropList", call -> {
            JSONObject data = new JSONObject();
            data.put("list", call.store.ref.getJSONArray("cropList"));
            return data;
        });
        // the districts under parentCode ("0" = provinces)
        server.on("districts", call -> {
            JSONArray list = new JSONArray();
            for (Object o : call.store.ref.getJSONArray("districts")) {
                JSONObject district = (JSONObject) o;
                if (district.getString("parentCode").equals(call.param("parentCode"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("code", district.getString("code"));
                    item.put("name", district.getString("name"));
                    list.add(item);
                }
            }
            JSONObject data = new JSONObject();
            data.put("districtList", list);
            return data;
        });
        server.on("logout", call -> {
            call.user().put("token", "");
            return null;
        });
        // binds the WeChat user to the phone its SMS code proves; a new phone becomes a new user
        server.on("wechatLogin", call -> {
            String openid = call.require("openid", "微信授权失败");
            String phone = call.require("phone", "请输入手机号码");
            code(call, phone, false);
            JSONObject bound = call.store.find("users", "openid", openid);
            if (bound != null && !phone.equals(bound.getString("cellphone"))) throw new StubServer.ApiError(400, "该微信已绑定其他手机号");
            JSONObject user = call.store.find("users", "cellphone", phone);
            if (user == null) {
                user = Users.create(call.store, phone, "", call.param("nickname"));
                user.put("image", call.param("headimgurl"));
            }
            call.store.smsCodes.remove(phone);
            user.put("openid", openid);
            user.put("token", call.store.newToken());
            return Users.visible(user);
        });
    }

    private static JSONObject registered(StubServer.Call call, String phone) {
        JSONObject user = call.store.find("users", "cellphone", phone);
        if (user == null) throw new StubServer.ApiError(400, "该手机号未注册");
        return user;
    }

    /** Checks the phone's SMS code; a used-up code can't be sent again. */
    private static void code(StubServer.Call call, String phone, boolean useUp) {
        if (!call.store.checkSmsCode(phone, call.param("code"))) throw new StubServer.ApiError(400, "验证码错误");
        if (useUp) call.store.smsCodes.remove(phone);
    }
}
