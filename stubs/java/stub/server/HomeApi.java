// Stand-in for the app's server (see StubServer): the requests of the app's start and home screen.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class HomeApi {

    static void register(StubServer server) {
        // the launch ping: kept as a start of the app
        server.on("loadingDate", call -> {
            call.store.table("launches").add(new JSONObject(new HashMap<String, Object>(call.params)));
            return null;
        });
        // the latest version; its package is served at updateUrl (the stand-in's file for that version)
        server.on("versionInfo", call -> {
            JSONObject version = call.store.ref.getJSONObject("version");
            String url = version.getString("updateUrl");
            if (!url.isEmpty() && call.store.page(url) == null) {
                call.store.putFile(url, "application/vnd.android.package-archive", release(version.getString("newVersion")));
            }
            return version;
        });
        // merged into the user the app keeps (no token: a reply with one replaces it, dropping what is kept locally)
        server.on("getUserInfo", call -> {
            JSONObject user = Users.visible(call.user());
            user.remove("token");
            return user;
        });
        // the new avatar: the uploaded image becomes the user's image
        server.on("uploadHead", call -> {
            JSONObject user = call.user();
            if (call.body.length == 0) throw new StubServer.ApiError(400, "请选择图片");
            user.put("image", call.store.saveUpload(call.param("name"), call.body));
            JSONObject data = new JSONObject();
            data.put("imagePath", user.getString("image"));
            return data;
        });
        // the current notice: the newest one stored (none stored: no data)
        server.on("noticeInfo", call -> {
            List<JSONObject> notices = call.store.table("notices");
            return notices.isEmpty() ? StubServer.NO_DATA : notices.get(notices.size() - 1);
        });
        server.on("taskTypes", call -> {
            JSONObject data = new JSONObject();
            data.put("taskTypeList", call.store.ref.getJSONArray("taskTypeList"));
            return data;
        });
        // recommended job types: the types farmers order most, then the rest of the reference data
        server.on("recommendList", call -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object o : call.store.ref.getJSONArray("taskTypeList")) {
                JSONObject type = (JSONObject) o;
                for (Object c : type.getJSONArray("cropList")) {
                    JSONObject crop = (JSONObject) c;
                    JSONArray tasks = crop.getJSONArray("taskTypeList");
                    String task = tasks.isEmpty() ? "" : tasks.getJSONObject(0).getString("id");
                    list.add(Orders.typeToCrop(call.store, type.getString("id"), crop.getString("id"), task));
                }
            }
            list.sort((a, b) -> ordered(call.store, b) - ordered(call.store, a));
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
        server.on("farmerOrders", call -> {
            JSONObject user = call.user();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject order : call.store.table("orders")) if (Orders.isFarmer(order, user)) mine.add(order);
            return Orders.page(mine, call.param("status"), call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("machineOrders", call -> {
            JSONObject user = call.user();
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject order : call.store.table("orders")) if (Orders.isWorker(order, user)) mine.add(order);
            return Orders.page(mine, call.param("status"), call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        // the owner's common machine types: the device types of the owner's machines
        server.on("machineTypes", call -> {
            JSONObject user = call.user();
            List<String> seen = new ArrayList<>();
            JSONArray types = new JSONArray();
            for (JSONObject machine : call.store.table("machines")) {
                JSONObject type = machine.getJSONObject("deviceType");
                if (user.getString("id").equals(machine.getString("userId")) && !seen.contains(type.getString("id"))) {
                    seen.add(type.getString("id"));
                    types.add(type);
                }
            }
            JSONObject data = new JSONObject();
            data.put("machineTypeList", types);
            return data;
        });
    }

    /** The stand-in's package file of a version (64 KB, so the app's download shows its progress). */
    private static byte[] release(String version) {
        byte[] line = ("intelligentfarmers " + version + "\n").getBytes(StandardCharsets.UTF_8);
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) bytes[i] = line[i % line.length];
        return bytes;
    }

    private static int ordered(Store store, JSONObject typeToCrop) {
        int count = 0;
        for (JSONObject order : store.table("orders")) {
            if (order.getJSONObject("typeToCrop").getJSONObject("deviceType").getString("id")
                    .equals(typeToCrop.getJSONObject("deviceType").getString("id"))) count++;
        }
        return count;
    }
}
