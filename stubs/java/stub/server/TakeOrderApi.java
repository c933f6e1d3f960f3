// Stand-in for the app's server (see StubServer): open orders and taking them. An owner takes an open
// order (status 1) with a machine of the order's type that they own or drive (tables "machines" and
// "drivers" as MachineApi keeps them); the order then holds takingUser, machineUser (the machine's
// owner) and takeMachine, and moves to status 2 (bizStatus "0": the owner is not at the field yet).
// Device types "2" and "10" need the taker's harvester / tractor licence approved (status "2").
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

class TakeOrderApi {

    static void register(StubServer server) {
        // open orders of the machine type (every type when typeId is empty) with their distance from
        // the point given; tabType "1" newest first, "2" nearest first, "3" highest price first
        server.on("acceptableOrders", call -> {
            JSONObject user = call.store.userByToken(call.token);
            String typeId = call.param("typeId");
            List<JSONObject> open = new ArrayList<>();
            for (JSONObject order : call.store.table("orders")) {
                if (!"1".equals(order.getString("status")) || (user != null && Orders.isFarmer(order, user))) continue;
                if (!typeId.isEmpty() && !typeId.equals(typeOf(order))) continue;
                JSONObject shown = (JSONObject) order.clone();
                double km = distance(call.param("longitude"), call.param("latitude"), order);
                shown.put("distance", km < 0 ? "" : String.format("%.2f", km));
                open.add(shown);
            }
            Comparator<JSONObject> newest = Comparator.comparing((JSONObject o) -> o.getString("createTime"))
                    .thenComparing(o -> Integer.parseInt(o.getString("id")));
            if (call.param("tabType").equals("2")) {
                open.sort(Comparator.comparing((JSONObject o) -> o.getString("distance").isEmpty() ? Double.MAX_VALUE : Orders.number(o.getString("distance"))));
            } else if (call.param("tabType").equals("3")) {
                open.sort(Comparator.comparing(TakeOrderApi::price).reversed());
            } else {
                open.sort(newest.reversed());
            }
            return Orders.page(open, "0", call.intParam("page", 1), 10);
        });
        // the owner's own free machines of the order's type
        server.on("freeMachineOrder", call -> machines(call, true, false));
        // the free machines of the owners the user drives for (and may take orders for)
        server.on("freeDriverMachines", call -> machines(call, false, true));
        // every free machine of the order's type the user may work with
        server.on("machineFree", call -> machines(call, true, true));
        // the machines of the device type (and of one of the task types unless "-1") for the user's own order
        server.on("selfOrders", call -> {
            String taskTypes = "," + call.param("taskTypeId") + ",";
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject machine : usable(call.store, call.user(), true, true)) {
                JSONObject task = machine.getJSONObject("taskType");
                if (!call.param("typeId").equals(machine.getJSONObject("deviceType").getString("id"))) continue;
                if (task == null || taskTypes.equals(",-1,") || taskTypes.contains("," + task.getString("id") + ",")) kept.add(machine);
            }
            return Orders.page("machineList", kept, call.intParam("page", 1), 10);
        });
        server.on("acceptOrder", call -> {
            JSONObject user = call.user();
            JSONObject order = call.store.find("orders", "id", call.param("taskId"));
            if (order == null) throw new StubServer.ApiError(400, "订单不存在");
            if (!"1".equals(order.getString("status"))) throw new StubServer.ApiError(400, "该订单已被接单");
            if (Orders.isFarmer(order, user)) throw new StubServer.ApiError(400, "不能接自己发布的订单");
            JSONObject machine = null;
            for (JSONObject usable : usable(call.store, user, true, true)) {
                if (usable.getString("id").equals(call.param("machineId"))) machine = usable;
            }
            if (machine == null) throw new StubServer.ApiError(400, "请选择接单农机");
            String type = machine.getJSONObject("deviceType").getString("id");
            if (!type.equals(typeOf(order))) throw new StubServer.ApiError(400, "农机类型与订单不符");
            if (busy(call.store, machine.getString("id"), order)) throw new StubServer.ApiError(400, "该农机正在作业中");
            String licence = type.equals("2") ? "harvesterLicenseStatus" : type.equals("10") ? "tractorLicenseStatus" : null;
            if (licence != null && !"2".equals(user.getString(licence))) {
                throw new StubServer.ApiError(400, "请确定您的驾驶证是否已添加并审核通过");
            }
            order.put("takingUser", Orders.person(user));
            order.put("machineUser", Orders.person(call.store.find("users", "id", machine.getString("userId"))));
            order.put("takeMachine", machine);
            for (String key : new String[]{"carBrand", "carModel", "toolBrand", "toolModel", "deviceNumber"}) {
                order.put(key, machine.getString(key) == null ? "" : machine.getString(key));
            }
            order.put("takeTime", Orders.now());
            order.put("status", "2");
            order.put("bizStatus", "0"); // the owner is not at the field yet (OrderFlowApi)
            protocol(call.store, order);
            return null;
        });
        // the drivers the taker of the order may assign it to (their own drivers allowed to take orders)
        server.on("orderAssign", call -> {
            JSONObject user = call.user();
            JSONObject order = call.store.find("orders", "id", call.param("taskId"));
            if (order == null) throw new StubServer.ApiError(400, "订单不存在");
            JSONObject taker = order.getJSONObject("takingUser");
            if (taker == null || !user.getString("id").equals(taker.getString("id"))) throw new StubServer.ApiError(400, "只有接单人可以指派订单");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject driver : call.store.table("drivers")) {
                if (!user.getString("id").equals(driver.getString("ownerId")) || !"1".equals(driver.getString("istake"))) continue;
                JSONObject person = Orders.person(call.store.find("users", "id", driver.getString("driverId")));
                person.put("istake", driver.getString("istake"));
                person.put("createTime", driver.getString("createTime"));
                list.add(person);
            }
            JSONObject data = new JSONObject();
            data.put("list", list);
            return data;
        });
    }

    /** The free machines of the order's type, from the user's own and/or driven ones, one page. */
    private static JSONObject machines(StubServer.Call call, boolean own, boolean driven) {
        JSONObject user = call.user();
        JSONObject order = call.store.find("orders", "id", call.param("taskId"));
        if (order == null) throw new StubServer.ApiError(400, "订单不存在");
        List<JSONObject> kept = new ArrayList<>();
        for (JSONObject machine : usable(call.store, user, own, driven)) {
            if (machine.getJSONObject("deviceType").getString("id").equals(typeOf(order))
                    && !busy(call.store, machine.getString("id"), order)) kept.add(machine);
        }
        return Orders.page("machineList", kept, call.intParam("page", 1), 10);
    }

    /** The user's own machines and/or those of the owners they drive for with istake "1", as the app reads them. */
    private static List<JSONObject> usable(Store store, JSONObject user, boolean own, boolean driven) {
        List<JSONObject> owners = new ArrayList<>();
        if (own) owners.add(user);
        for (JSONObject driver : store.table("drivers")) {
            if (driven && user.getString("id").equals(driver.getString("driverId")) && "1".equals(driver.getString("istake"))) {
                JSONObject owner = store.find("users", "id", driver.getString("ownerId"));
                if (owner != null) owners.add(owner);
            }
        }
        List<JSONObject> machines = new ArrayList<>();
        for (JSONObject owner : owners) {
            for (JSONObject machine : store.table("machines")) {
                if (!owner.getString("id").equals(machine.getString("userId"))) continue;
                JSONObject shown = (JSONObject) machine.clone();
                shown.put("owner", owner.getString("name"));
                if (shown.getString("platenum") == null) shown.put("platenum", machine.getString("plateNumber"));
                if (shown.getString("buydate") == null) shown.put("buydate", machine.getString("buyDate"));
                machines.add(shown);
            }
        }
        return machines;
    }

    /** Whether the machine works on another taken, unfinished order (status 2 or 3). */
    private static boolean busy(Store store, String machineId, JSONObject except) {
        for (JSONObject order : store.table("orders")) {
            if (order == except || (!"2".equals(order.getString("status")) && !"3".equals(order.getString("status")))) continue;
            JSONObject taken = order.getJSONObject("takeMachine");
            if (taken != null && machineId.equals(taken.getString("id"))) return true;
            for (Object o : order.getJSONArray("userToMachineList")) {
                JSONObject work = ((JSONObject) o).getJSONObject("workMachine");
                if (work != null && machineId.equals(work.getString("id"))) return true;
            }
        }
        return false;
    }

    /** The work protocol of a taken order, the page its success screen opens (/protocol/<id>). */
    private static void protocol(Store store, JSONObject order) {
        JSONObject type = order.getJSONObject("typeToCrop");
        String[][] rows = {
                {"甲方（农主）", order.getJSONObject("farmUser").getString("name") + " " + order.getJSONObject("farmUser").getString("cellphone")},
                {"乙方（接单人）", order.getJSONObject("takingUser").getString("name") + " " + order.getJSONObject("takingUser").getString("cellphone")},
                {"作业农机", order.getJSONObject("takeMachine").getString("toolName") + " " + Objects.toString(order.getJSONObject("takeMachine").getString("platenum"), "")},
                {"作业类型", type.getJSONObject("deviceType").getString("name") + " " + type.getJSONObject("crop").getString("name")},
                {"作业地点", order.getString("taskAddress")},
                {"作业时间", order.getString("reservationTime") + " 至 " + order.getString("finishTime")},
                {"作业亩数", order.getString("taskHectarage")},
                {"作业价格（元）", String.format("%.2f", price(order))}};
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>作业服务协议</title></head><body><h3>作业服务协议</h3>")
                .append("<p>订单号：").append(order.getString("orderCode")).append("</p>");
        for (String[] row : rows) html.append("<p>").append(row[0]).append("：").append(row[1]).append("</p>");
        store.putPage("protocol/" + order.getString("id"), html.append("</body></html>").toString());
    }

    private static String typeOf(JSONObject order) {
        return order.getJSONObject("typeToCrop").getJSONObject("deviceType").getString("id");
    }

    /** What the taker earns: reference price, added price and reward. */
    private static double price(JSONObject order) {
        return Orders.number(order.getString("referencePrice")) + Orders.number(order.getString("addPrice")) + Orders.number(order.getString("reward"));
    }

    /** Great-circle distance in km from the point to the order's place; -1 when either is unknown. */
    private static double distance(String lng, String lat, JSONObject order) {
        return Orders.km(lng, lat, order.getString("taskLongitude"), order.getString("taskLatitude"));
    }
}
