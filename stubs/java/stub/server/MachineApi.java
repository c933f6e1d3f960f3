// Stand-in for the app's server (see StubServer): machines, drivers, licences, statistics, promoter and coupons.
// Machines are kept in table "machines" in the shape BaseActivity.parseMachine reads, drivers in
// "drivers" (ownerId, driverId, istake, createTime), coupons in "coupons" (userId, status "0"
// unused / "1" used, useFinish = last day, and the CouponModel keys).
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MachineApi {

    static void register(StubServer server) {
        server.on("deviceTypes", call -> {
            JSONObject data = new JSONObject();
            data.put("deviceTypeList", call.store.ref.getJSONArray("taskTypeList"));
            return data;
        });
        // a monitor number can be bound to one machine only
        server.on("checkDevice", call -> {
            call.user();
            String number = call.require("monitorNumber", "请输入设备监测号");
            if (call.store.find("machines", "deviceNumber", number) != null) throw new StubServer.ApiError(400, "该设备已绑定农机");
            return null;
        });
        // the hardware vendor's record of the monitor device: the known devices of the reference data
        server.on("thirdMachine", call -> {
            String number = call.param("monitorNumber");
            JSONObject data = new JSONObject();
            JSONObject result = new JSONObject();
            result.put("isexist", "0");
            result.put("msg", "未查询到该设备的车辆信息");
            for (Object o : call.store.ref.getJSONArray("monitorDevices")) {
                JSONObject device = (JSONObject) o;
                if (!device.getString("devnum").equals(number)) continue;
                for (String key : new String[]{"devnum", "platenum", "racknum"}) data.put(key, device.getString(key));
                result.put("isexist", "1");
                result.put("msg", "");
                result.put("props", device.getJSONObject("props"));
            }
            data.put("result", result);
            return data;
        });
        server.on("uploadImage", call -> {
            call.user();
            if (call.body.length == 0) throw new StubServer.ApiError(400, "请选择图片");
            JSONObject data = new JSONObject();
            data.put("imagePath", call.store.saveUpload(call.param("name"), call.body));
            return data;
        });
        server.on("addUserMachine", call -> addMachine(call, call.user()));
        server.on("machinesByPage", call -> {
            String userId = call.user().getString("id");
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject machine : call.store.table("machines")) if (userId.equals(machine.getString("userId"))) mine.add(0, machine);
            return Orders.page("machineList", mine, call.intParam("page", 1), 10);
        });
        // the machines of the owners the user drives for
        server.on("driverMachines", call -> {
            String userId = call.user().getString("id");
            List<JSONObject> driven = new ArrayList<>();
            for (JSONObject driver : call.store.table("drivers")) {
                if (!userId.equals(driver.getString("driverId"))) continue;
                JSONObject owner = call.store.find("users", "id", driver.getString("ownerId"));
                for (JSONObject machine : call.store.table("machines")) {
                    if (!driver.getString("ownerId").equals(machine.getString("userId"))) continue;
                    JSONObject shown = (JSONObject) machine.clone();
                    shown.put("owner", owner == null ? "" : owner.getString("name"));
                    driven.add(shown);
                }
            }
            return Orders.page("machineList", driven, call.intParam("page", 1), 10);
        });
        server.on("deleteMachine", call -> {
            JSONObject machine = call.store.find("machines", "id", call.param("machineId"));
            if (machine == null || !call.user().getString("id").equals(machine.getString("userId"))) throw new StubServer.ApiError(400, "农机不存在");
            call.store.table("machines").remove(machine);
            return null;
        });
        server.on("dailyRoute", call -> {
            JSONObject data = new JSONObject();
            data.put("taskList", dayRecords(call));
            return data;
        });
        // the daily work report of a machine: the area of its work records of the day
        server.on("priceTagsPlaceholder", call -> {
            double area = 0;
            for (JSONObject record : dayRecords(call)) area += Orders.number(record.getString("totalHectarage"));
            JSONObject data = new JSONObject();
            data.put("hectarage", String.format("%.2f", area));
            return data;
        });
        // the user's statistics: orders released as a farmer, orders taken or worked as a machine side
        server.on("homeInfo", call -> {
            JSONObject user = call.user();
            int created = 0, accepted = 0;
            double createdArea = 0, acceptedArea = 0;
            for (JSONObject order : call.store.table("orders")) {
                if ("7".equals(order.getString("status"))) continue;
                if (Orders.isFarmer(order, user)) {
                    created++;
                    createdArea += Orders.number(order.getString("taskHectarage"));
                }
                if (Orders.isWorker(order, user)) {
                    accepted++;
                    acceptedArea += Orders.number(order.getString("taskHectarage"));
                }
            }
            JSONObject data = new JSONObject();
            data.put("createCount", String.valueOf(created));
            data.put("createHectSum", String.format("%.2f", createdArea));
            data.put("acceptCount", String.valueOf(accepted));
            data.put("acceptHectSum", String.format("%.2f", acceptedArea));
            return data;
        });
        server.on("updateDriving", call -> {
            JSONObject user = call.user();
            String prefix = licence(call);
            if (user.getString("idCard") == null || user.getString("idCard").isEmpty()) throw new StubServer.ApiError(400, "请先进行实名认证");
            user.put(prefix + "No", call.require("licenseNo", "请输入驾驶证号码"));
            user.put(prefix + "Image", call.require("image", "请上传驾驶证图片"));
            user.put(prefix + "Status", "1");
            user.put(prefix + "Remark", "");
            return null;
        });
        // deletes the licence of the type (kept as empty values: the app merges the user it reads back)
        server.on("drivingInfo", call -> {
            JSONObject user = call.user();
            String prefix = licence(call);
            if (user.getString(prefix + "No") == null || user.getString(prefix + "No").isEmpty()) throw new StubServer.ApiError(400, "暂无驾驶证信息");
            for (String key : new String[]{"No", "Image", "Status", "Remark"}) user.put(prefix + key, "");
            return null;
        });
        server.on("driversByPage", call -> {
            String userId = call.user().getString("id");
            List<JSONObject> drivers = new ArrayList<>();
            for (JSONObject driver : call.store.table("drivers")) {
                if (userId.equals(driver.getString("ownerId"))) drivers.add(driverView(call.store, driver));
            }
            return Orders.page("driverList", drivers, call);
        });
        server.on("driverWork", call -> {
            JSONObject driver = ownDriver(call);
            JSONObject user = call.store.find("users", "id", driver.getString("driverId"));
            List<JSONObject> orders = new ArrayList<>();
            for (JSONObject order : call.store.table("orders")) if (user != null && Orders.isWorker(order, user)) orders.add(order);
            return Orders.page(orders, "0", call.intParam("page", 1), call.intParam("pageSize", 10));
        });
        server.on("updateDriverTake", call -> {
            JSONObject driver = ownDriver(call);
            String istake = call.param("istake");
            if (!istake.equals("0") && !istake.equals("1")) throw new StubServer.ApiError(400, "参数错误");
            driver.put("istake", istake);
            return null;
        });
        server.on("deleteDriver", call -> {
            call.store.table("drivers").remove(ownDriver(call));
            return null;
        });
        // binds a registered user as the owner's driver, with the SMS code sent to the driver's phone
        server.on("bindDriver", call -> {
            JSONObject owner = call.user();
            String phone = call.require("phone", "请输入手机号码");
            if (!call.store.checkSmsCode(phone, call.param("code"))) throw new StubServer.ApiError(400, "验证码错误");
            call.store.smsCodes.remove(phone);
            JSONObject user = call.store.find("users", "cellphone", phone);
            if (user == null) throw new StubServer.ApiError(400, "该手机号未注册");
            if (user == owner) throw new StubServer.ApiError(400, "不能添加自己为机手");
            for (JSONObject driver : call.store.table("drivers")) {
                if (owner.getString("id").equals(driver.getString("ownerId")) && user.getString("id").equals(driver.getString("driverId"))) {
                    throw new StubServer.ApiError(400, "该机手已添加");
                }
            }
            JSONObject driver = new JSONObject(true);
            driver.put("ownerId", owner.getString("id"));
            driver.put("driverId", user.getString("id"));
            driver.put("istake", call.param("istake").equals("1") ? "1" : "0");
            driver.put("createTime", Orders.now());
            call.store.insert("drivers", driver);
            return null;
        });
        // the promoter who invited the user: set once
        server.on("setInviter", call -> {
            JSONObject user = call.user();
            String promoter = call.require("promoter", "请输入推广员信息");
            if (user.getString("promoter") != null && !user.getString("promoter").isEmpty()) throw new StubServer.ApiError(400, "推广员已设置");
            user.put("promoter", promoter);
            return null;
        });
        // tabIndex 0 usable, 1 used, 2 expired
        server.on("couponList", call -> {
            String userId = call.user().getString("id");
            String tab = call.param("tabIndex");
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject coupon : call.store.table("coupons")) {
                if (userId.equals(coupon.getString("userId")) && couponState(coupon).equals(tab)) kept.add(coupon);
            }
            return Orders.page("couponList", kept, call);
        });
        // the user's usable coupons that the order's price reaches, for the farmer of the order, with what each takes off it
        server.on("canUseCoupons", call -> {
            JSONObject user = call.user();
            JSONObject order = call.store.find("orders", "id", call.param("taskId"));
            if (order == null || !Orders.isFarmer(order, user)) throw new StubServer.ApiError(400, "订单不存在");
            List<JSONObject> usable = new ArrayList<>();
            for (JSONObject coupon : call.store.table("coupons")) {
                if (user.getString("id").equals(coupon.getString("userId")) && couponState(coupon).equals("0")
                        && !"机主专享".equals(coupon.getString("usePeople"))
                        && Orders.number(coupon.getString("condition")) <= Orders.number(order.getString("referencePrice"))) {
                    usable.add(((JSONObject) coupon.clone()).fluentPut("discount", String.format("%.2f", Orders.couponOff(coupon, order))));
                }
            }
            JSONObject data = new JSONObject();
            data.put("couponList", usable);
            return data;
        });
    }

    /** Stores the machine form of addUserMachine: the device type's fields, checked as the type requires. */
    private static JSONObject addMachine(StubServer.Call call, JSONObject user) {
        JSONObject type = null;
        for (Object o : call.store.ref.getJSONArray("taskTypeList")) {
            if (((JSONObject) o).getString("id").equals(call.param("deviceTypeId"))) type = (JSONObject) o;
        }
        if (type == null) throw new StubServer.ApiError(400, "请选择农机类型");
        JSONObject machine = new JSONObject(true);
        JSONArray dataList = new JSONArray();
        for (Object o : type.getJSONArray("fieldList")) {
            JSONObject field = (JSONObject) o;
            boolean address = field.getString("fieldType").equals("address");
            String value = address ? call.param("province") + call.param("city") + call.param("county") + call.param("town")
                    : call.param(field.getString("fieldKey"));
            if (value.isEmpty() && !field.getString("isNull").equals("0")) {
                throw new StubServer.ApiError(400, (address || field.getString("fieldType").equals("img") ? "请选择" : "请输入") + field.getString("fieldName"));
            }
            machine.put(field.getString("fieldKey"), value);
            JSONObject row = new JSONObject();
            row.put(field.getString("fieldName"), value);
            dataList.add(row);
        }
        String devnum = call.param("devnum");
        if (!devnum.isEmpty() && call.store.find("machines", "deviceNumber", devnum) != null) throw new StubServer.ApiError(400, "该设备已绑定农机");
        machine.put("userId", user.getString("id"));
        machine.put("source", call.param("source"));
        machine.put("status", "1");
        machine.put("machineVerify", "");
        machine.put("createTime", Orders.now());
        JSONObject deviceType = new JSONObject();
        for (String key : new String[]{"id", "name", "bannerImage", "columnImage", "mapImage"}) deviceType.put(key, type.getString(key));
        machine.put("deviceType", deviceType);
        JSONArray crops = new JSONArray();
        for (Object o : type.getJSONArray("cropList")) {
            JSONObject crop = (JSONObject) o;
            if (("," + call.param("cropId") + ",").contains("," + crop.getString("id") + ",")) crops.add(named(crop));
        }
        machine.put("cropList", crops);
        for (Object o : type.getJSONArray("taskTypeList")) {
            if (((JSONObject) o).getString("id").equals(call.param("taskTypeId"))) machine.put("taskType", named((JSONObject) o));
        }
        machine.put("deviceNumber", devnum);
        machine.put("carBrand", call.param("carbrand"));
        machine.put("carModel", call.param("carmodel"));
        for (String key : new String[]{"province", "city", "county", "town", "longitude", "latitude"}) machine.put(key, call.param(key));
        machine.put("address", call.param("province") + call.param("city") + call.param("county") + call.param("town"));
        machine.put("dataList", dataList);
        if (!"2".equals(user.getString("machineOwnerStatus"))) user.put("machineOwnerStatus", "1"); // an owner under review
        return call.store.insert("machines", machine);
    }

    private static JSONObject named(JSONObject entry) {
        JSONObject named = new JSONObject();
        named.put("id", entry.getString("id"));
        named.put("name", entry.getString("name"));
        return named;
    }

    /** The work records of the machine that started on the date (yyyy-MM-dd), from the stored orders. */
    private static List<JSONObject> dayRecords(StubServer.Call call) {
        String machineId = call.require("machineId", "请选择农机");
        String date = call.require("date", "请选择日期");
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject order : call.store.table("orders")) {
            List<Object> lists = new ArrayList<>();
            JSONObject taken = order.getJSONObject("takeMachine");
            if (taken != null && machineId.equals(taken.getString("id"))) lists.add(order.get("taskRecordList"));
            JSONArray workers = order.getJSONArray("userToMachineList");
            for (int i = 0; workers != null && i < workers.size(); i++) {
                JSONObject machine = workers.getJSONObject(i).getJSONObject("workMachine");
                if (machine != null && machineId.equals(machine.getString("id"))) lists.add(workers.getJSONObject(i).get("taskRecordList"));
            }
            for (Object list : lists) {
                if (!(list instanceof JSONArray)) continue;
                for (Object o : (JSONArray) list) {
                    JSONObject record = (JSONObject) o;
                    String start = record.getString("startTime") != null ? record.getString("startTime") : record.getString("createTime");
                    if (start != null && start.startsWith(date) && !records.contains(record)) records.add(record);
                }
            }
        }
        return records;
    }

    /** "tractorLicense" for type "1", "harvesterLicense" for type "2" (the user keys of the licence). */
    private static String licence(StubServer.Call call) {
        String type = call.param("type");
        if (type.equals("1")) return "tractorLicense";
        if (type.equals("2")) return "harvesterLicense";
        throw new StubServer.ApiError(400, "驾驶证类型错误");
    }

    /** The driver row of the logged-in owner named by driverId. */
    private static JSONObject ownDriver(StubServer.Call call) {
        String ownerId = call.user().getString("id");
        for (JSONObject driver : call.store.table("drivers")) {
            if (ownerId.equals(driver.getString("ownerId")) && call.param("driverId").equals(driver.getString("driverId"))) return driver;
        }
        throw new StubServer.ApiError(400, "机手不存在");
    }

    /** The driver as the app reads it (Farm_Machine_UserModel), with the orders and area worked. */
    private static JSONObject driverView(Store store, JSONObject driver) {
        JSONObject user = store.find("users", "id", driver.getString("driverId"));
        JSONObject view = Orders.person(user);
        int count = 0;
        double area = 0;
        for (JSONObject order : store.table("orders")) {
            if (user != null && Orders.isWorker(order, user)) {
                count++;
                area += Orders.number(order.getString("taskHectarage"));
            }
        }
        view.put("driverordercount", String.valueOf(count));
        view.put("drivertaskhectarage", String.format("%.2f", area));
        view.put("createTime", driver.getString("createTime"));
        view.put("istake", driver.getString("istake"));
        return view;
    }

    /** "1" used, "2" expired (its last day has passed), else "0" usable. */
    private static String couponState(JSONObject coupon) {
        if ("1".equals(coupon.getString("status"))) return "1";
        String finish = coupon.getString("useFinish");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return finish != null && !finish.isEmpty() && finish.compareTo(today) < 0 ? "2" : "0";
    }
}
