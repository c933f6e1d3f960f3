// Stand-in for the app's server (see StubServer): releasing orders (by a farmer, or by a machine
// side on a farmer's behalf), their tags and online discount, and the machine owners near an order.
// Machines are the rows of table "machines" (MachineApi); positions are WGS-84.
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class OrderApi {

    static void register(StubServer server) {
        server.on("createOrder", call -> {
            JSONObject order = Orders.create(call.store, call.user(), call);
            place(order, call);
            JSONObject rule = discountRule(call.store, call.param("deviceTypeId"));
            double price = Double.parseDouble(order.getString("referencePrice"));
            order.put("discount", String.format("%.2f", rule == null ? 0 : price * rule.getDoubleValue("percent") / 100));
            JSONObject data = new JSONObject();
            data.put("orderId", order.getString("id"));
            data.put("discount", order.getString("discount"));
            data.put("referPrice", order.getString("referencePrice"));
            return data;
        });
        // an order the machine side releases for a farmer (by name and phone) and works at once with
        // its own (or driven) machine: taken by the user, no price shown (orderType 1)
        server.on("createDriverOrder", call -> {
            JSONObject user = call.user();
            String name = call.require("name", "请输入农主姓名");
            String phone = call.require("phone", "请输入正确农主手机");
            JSONObject machine = call.store.find("machines", "id", call.param("deviceId"));
            if (machine == null || !mayUse(call.store, user, machine)) throw new StubServer.ApiError(400, "请选择作业农机");
            if (!machine.getJSONObject("deviceType").getString("id").equals(call.param("deviceTypeId"))) {
                throw new StubServer.ApiError(400, "农机类型与订单不符");
            }
            JSONObject farmer = call.store.find("users", "cellphone", phone);
            if (farmer == null) {
                farmer = new JSONObject();
                farmer.put("id", "");
                farmer.put("name", name);
                farmer.put("cellphone", phone);
                farmer.put("image", "");
            }
            JSONObject order = Orders.create(call.store, farmer, call);
            place(order, call);
            order.put("orderType", "1");
            order.put("takingUser", Orders.person(user));
            order.put("machineUser", Orders.person(call.store.find("users", "id", machine.getString("userId"))));
            order.put("takeMachine", machine);
            order.put("takeTime", Orders.now());
            order.put("status", "2");
            order.put("bizStatus", "0");
            JSONObject data = new JSONObject();
            data.put("orderId", order.getString("id"));
            return data;
        });
        server.on("orderTags", call -> tags(call.store.ref.getJSONArray("orderTags")));
        server.on("priceTags", call -> tags(call.store.ref.getJSONArray("priceTags")));
        server.on("taskDiscount", call -> {
            JSONObject rule = discountRule(call.store, call.param("deviceTypeId"));
            JSONObject data = new JSONObject();
            data.put("discountDesc", rule == null ? "" : rule.getString("discountDesc"));
            return data;
        });
        // the owners with a machine of the order's type, nearest first, each with those machines
        // (nearest first) and the distance in km from the order's place to the nearest one
        server.on("machineOrder", call -> {
            JSONObject order = call.store.find("orders", "id", call.param("taskId"));
            if (order == null) throw new StubServer.ApiError(400, "订单不存在");
            String type = order.getJSONObject("typeToCrop").getJSONObject("deviceType").getString("id");
            List<JSONObject> owners = new ArrayList<>();
            for (JSONObject owner : call.store.table("users")) {
                if (Orders.isFarmer(order, owner)) continue;
                List<JSONObject> machines = new ArrayList<>();
                for (JSONObject machine : call.store.table("machines")) {
                    if (owner.getString("id").equals(machine.getString("userId"))
                            && type.equals(machine.getJSONObject("deviceType").getString("id"))) machines.add(machine);
                }
                if (machines.isEmpty()) continue;
                machines.sort(Comparator.comparingDouble(m -> km(order, m)));
                JSONObject shown = Orders.person(owner);
                int taken = 0;
                for (JSONObject other : call.store.table("orders")) if (Orders.isWorker(other, owner)) taken++;
                shown.put("orderCount", String.valueOf(taken));
                double km = km(order, machines.get(0));
                shown.put("distance", km == Double.MAX_VALUE ? "" : String.format("%.2f", km));
                shown.put("userMachineList", machines);
                owners.add(shown);
            }
            owners.sort(Comparator.comparingDouble(o -> o.getString("distance").isEmpty() ? Double.MAX_VALUE : o.getDoubleValue("distance")));
            return Orders.page("userList", owners, call);
        });
        // the machine distribution map: every machine's place and map icon
        server.on("userMachineOrder", call -> {
            List<JSONObject> points = new ArrayList<>();
            for (JSONObject machine : call.store.table("machines")) {
                JSONObject point = new JSONObject();
                point.put("latitude", machine.getString("latitude"));
                point.put("longitude", machine.getString("longitude"));
                point.put("map_image", machine.getJSONObject("deviceType").getString("mapImage"));
                points.add(point);
            }
            return Orders.page("list", points, call);
        });
        // the user's own machines on the map
        server.on("userMachines", call -> {
            String userId = call.user().getString("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject machine : call.store.table("machines")) {
                if (!userId.equals(machine.getString("userId"))) continue;
                JSONObject shown = (JSONObject) machine.clone();
                shown.put("lat", machine.getString("latitude"));
                shown.put("lng", machine.getString("longitude"));
                mine.add(shown);
            }
            return Orders.page("machineList", mine, call);
        });
    }

    /** The order's province, city and county as the app sent them. */
    private static void place(JSONObject order, StubServer.Call call) {
        for (String key : new String[]{"province", "city", "county"}) order.put(key, call.param(key));
    }

    /** The online-payment discount of the device type (data.json taskDiscounts), or null. */
    private static JSONObject discountRule(Store store, String deviceTypeId) {
        for (Object o : store.ref.getJSONArray("taskDiscounts")) {
            if (((JSONObject) o).getString("deviceTypeId").equals(deviceTypeId)) return (JSONObject) o;
        }
        return null;
    }

    private static JSONObject tags(JSONArray names) {
        JSONArray list = new JSONArray();
        for (Object name : names) {
            JSONObject tag = new JSONObject();
            tag.put("tagName", name);
            list.add(tag);
        }
        JSONObject data = new JSONObject();
        data.put("tagList", list);
        return data;
    }

    /** The user's own machine, or one of an owner the user drives for with istake "1". */
    private static boolean mayUse(Store store, JSONObject user, JSONObject machine) {
        if (user.getString("id").equals(machine.getString("userId"))) return true;
        for (JSONObject driver : store.table("drivers")) {
            if (user.getString("id").equals(driver.getString("driverId")) && "1".equals(driver.getString("istake"))
                    && machine.getString("userId").equals(driver.getString("ownerId"))) return true;
        }
        return false;
    }

    /** Great-circle distance in km from the order's place to the machine; MAX_VALUE when either is unknown. */
    private static double km(JSONObject order, JSONObject machine) {
        double km = Orders.km(order.getString("taskLongitude"), order.getString("taskLatitude"), machine.getString("longitude"), machine.getString("latitude"));
        return km < 0 ? Double.MAX_VALUE : km;
    }
}
