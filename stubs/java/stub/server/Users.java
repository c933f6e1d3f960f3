// Stand-in for the app's server (see StubServer): user accounts. A user is kept with the keys the
// app's UserSession reads (id, token, name, cellphone, image, ...) plus its password.
package stub.server;

import com.alibaba.fastjson.JSONObject;

public class Users {

    /** A new user with a fresh token. */
    public static JSONObject create(Store store, String phone, String password, String name) {
        if (store.find("users", "cellphone", phone) != null) throw new StubServer.ApiError(400, "该手机号已注册");
        JSONObject user = new JSONObject(true);
        user.put("cellphone", phone);
        user.put("password", password);
        user.put("name", name);
        user.put("image", "");
        user.put("balance", "0.00");
        JSONObject withdraw = store.ref.getJSONObject("withdraw");
        for (String key : withdraw.keySet()) user.put(key, withdraw.getString(key));
        user.put("token", store.newToken());
        return store.insert("users", user);
    }

    /** The user as sent to its own app: everything but the password. */
    public static JSONObject visible(JSONObject user) {
        JSONObject copy = new JSONObject(true);
        copy.putAll(user);
        copy.remove("password");
        return copy;
    }
}
