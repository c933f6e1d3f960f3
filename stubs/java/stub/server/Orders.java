// Stand-in for the app's server (see StubServer): the order book. Orders are kept in the shape the
// app reads (BaseActivity.parseOrder); status 1 待接单, 2 待作业, 3 作业中, 4 待付款, 5 待评价,
// 6 已完成, 7 已取消, 8 支付中.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class Orders {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** The user as the app reads it inside an order or a list (Farm_Machine_UserModel). */
    static JSONObject person(JSONObject user) {
        JSONObject person = new JSONObject();
        if (user == null) return person;
        for (String key : new String[]{"id", "name", "cellphone", "image"}) person.put(key, user.getString(key));
        person.put("trustScore", user.getOrDefault("trustScore", "5"));
        person.put("orderCount", user.getOrDefault("orderCount", "0"));
        return person;
    }

    /** The device type entry of the reference data, with its crop and task entries, priced. */
    static JSONObject typeToCrop(Store store, String deviceTypeId, String cropId, String taskTypeId) {
        for (Object o : store.ref.getJSONArray("taskTypeList")) {
            JSONObject type = (JSONObject) o;
            if (!type.getString("id").equals(deviceTypeId)) continue;
            JSONObject result = new JSONObject();
            JSONObject device = new JSONObject();
            for (String key : new String[]{"id", "name", "bannerImage", "columnImage", "mapImage"}) device.put(key, type.getString(key));
            result.put("deviceType", device);
            for (Object c : type.getJSONArray("cropList")) {
                JSONObject crop = (JSONObject) c;
                if (!crop.getString("id").equals(first(cropId))) continue;
                result.put("crop", named(crop));
                result.put("price", crop.getString("price"));
                for (Object t : crop.getJSONArray("taskTypeList")) {
                    JSONObject task = (JSONObject) t;
                    if (task.getString("id").equals(first(taskTypeId))) {
                        result.put("taskType", named(task));
                        result.put("price", task.getString("price"));
                    }
                }
            }
            if (!result.containsKey("crop")) throw new StubServer.ApiError(400, "请选择作物");
            return result;
        }
        throw new StubServer.ApiError(400, "请选择作业类型");
    }

    private static JSONObject named(JSONObject entry) {
        JSONObject named = new JSONObject();
        named.put("id", entry.getString("id"));
        named.put("name", entry.getString("name"));
        return named;
    }

    private static String first(String ids) {
        return ids == null ? "" : ids.split(",")[0];
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME.substring(0, Math.min(TIME.length(), time.length()))).parse(time).getTime();
        } catch (ParseException | RuntimeException e) {
            return 0;
        }
    }

    /** A new order of the farmer, from the createOrder / createDriverOrder params. */
    static JSONObject create(Store store, JSONObject farmer, StubServer.Call call) {
        String start = call.require("reservationTime", "请选择作业时间");
        String area = call.require("taskHectarage", "请输入作业面积");
        call.require("taskAddress", "作业地点不能为空");
        JSONObject type = typeToCrop(store, call.param("deviceTypeId"), call.param("cropId"), call.param("taskTypeId"));
        double price = Double.parseDouble(type.getString("price")) * Double.parseDouble(area);
        JSONObject order = new JSONObject(true);
        order.put("createTime", now());
        order.put("reservationTime", start);
        order.put("finishTime", call.param("finishTime"));
        order.put("willStartTime", String.valueOf(millis(start)));
        order.put("taskHectarage", area);
        order.put("referencePrice", String.format("%.2f", price));
        order.put("status", "1");
        order.put("bizStatus", "1");
        order.put("orderType", "0");
        order.put("typeToCrop", type);
        order.put("crop", type.getJSONObject("crop").getString("name"));
        order.put("farmUser", person(farmer));
        order.put("taskAddress", call.param("taskAddress"));
        order.put("taskLongitude", call.param("longitude"));
        order.put("taskLatitude", call.param("latitude"));
        order.put("label", call.param("label"));
        order.put("addPrice", call.params.containsKey("addprice") ? call.param("addprice") : "0");
        order.put("addPercent", call.param("percent"));
        for (String key : new String[]{"reward", "discount", "couponAmount", "payPrice", "totalHectarage", "activeHectarage", "settleHectarage"}) {
            order.put(key, "0");
        }
        order.put("taskRecordList", new JSONArray());
        order.put("orderCommentList", new JSONArray());
        order.put("userToMachineList", new JSONArray());
        store.insert("orders", order);
        order.put("orderCode", "NJ" + order.getString("id"));
        return order;
    }

    /** The orders that pass the status filter ("-1" unfinished, "0" all, else that status), one page. */
    static JSONObject page(List<JSONObject> orders, String status, int page, int pageSize) {
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject order : orders) {
            String s = order.getString("status");
            boolean unfinished = !s.equals("6") && !s.equals("7");
            if (status.equals("0") || status.isEmpty() || (status.equals("-1") ? unfinished : s.equals(status))) kept.add(order);
        }
        return page("orderList", kept, page, pageSize);
    }

    /** One page of the rows under the key. */
    static JSONObject page(String key, List<JSONObject> rows, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        JSONObject data = new JSONObject();
        data.put(key, new ArrayList<>(rows.subList(Math.min(from, rows.size()), Math.min(from + pageSize, rows.size()))));
        return data;
    }

    /** One page of the rows under the key, as the call asks (params page and pageSize, 10 by default). */
    static JSONObject page(String key, List<JSONObject> rows, StubServer.Call call) {
        return page(key, rows, call.intParam("page", 1), call.intParam("pageSize", 10));
    }

    /** The number in the text; 0 when it holds none. */
    static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** Great-circle distance in km between two points (longitude, latitude); -1 when either is unknown. */
    static double km(String lng1, String lat1, String lng2, String lat2) {
        double x1 = number(lng1), y1 = number(lat1), x2 = number(lng2), y2 = number(lat2);
        if ((x1 == 0 && y1 == 0) || (x2 == 0 && y2 == 0)) return -1;
        double dLat = Math.toRadians(y2 - y1), dLng = Math.toRadians(x2 - x1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(y1)) * Math.cos(Math.toRadians(y2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The area in 亩 (666.67 m²) that the outline of the points ("lng,lat;lng,lat...") covers, on a local flat projection. */
    static double mu(String points) {
        String[] p = points.split(";");
        double[][] xy = new double[p.length][];
        double lat0 = 0, sum = 0;
        for (int i = 0; i < p.length; i++) {
            String[] lngLat = p[i].split(",");
            xy[i] = new double[]{number(lngLat[0]), number(lngLat[1])};
            lat0 += xy[i][1] / p.length;
        }
        for (int i = 0; i < p.length; i++) {
            double[] a = xy[i], b = xy[(i + 1) % p.length];
            sum += a[0] * b[1] - b[0] * a[1];
        }
        double metre = 6371000 * Math.PI / 180; // one degree of latitude
        return Math.abs(sum) / 2 * metre * metre * Math.cos(Math.toRadians(lat0)) / (10000.0 / 15);
    }

    /** What the coupon takes off the order: a 折扣券 the rest of its price (with the added price), a per-亩 coupon (couponWay "2") its amount a 亩, else its amount. */
    static double couponOff(JSONObject coupon, JSONObject order) {
        double amount = number(coupon.getString("amount"));
        if ("折扣券".equals(coupon.getString("couponType"))) return (number(order.getString("referencePrice")) + number(order.getString("addPrice"))) * (1 - amount / 100);
        return "2".equals(coupon.getString("couponWay")) ? amount * number(order.getString("taskHectarage")) : amount;
    }

    /** Whether the user farms the order, took it, or drives for it. */
    static boolean isFarmer(JSONObject order, JSONObject user) {
        return user.getString("id").equals(order.getJSONObject("farmUser").getString("id"));
    }

    static boolean isWorker(JSONObject order, JSONObject user) {
        JSONObject taker = order.getJSONObject("takingUser");
        if (taker != null && user.getString("id").equals(taker.getString("id"))) return true;
        for (Object o : order.getJSONArray("userToMachineList")) {
            JSONObject machineUser = ((JSONObject) o).getJSONObject("machineUser");
            if (machineUser != null && user.getString("id").equals(machineUser.getString("id"))) return true;
        }
        return false;
    }
}
