package com.telvora.model;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选中的作业类型: 设备类型 + 农作物 + 作业类型 + 单价.
 * The farmer page's recommendation grid is kept in prefs as JSON arrays of entries shaped like an
 * order's typeToCrop: {price, deviceType{id,name,bannerImage,columnImage,mapImage}, crop{id,name,price},
 * taskType{id,name,price}}.
 */
public class ChooseDeviceTypeModel implements Serializable {

    /**
     * 服务器推荐的作业类型 (recommendList 的 list)
     */
    private static final String PREF_RECOMMEND_LIST = "jobRecommendList";
    /**
     * 我发布过的作业类型, newest first
     */
    private static final String PREF_MY_LIST = "myJobTypeList";
    /**
     * Job types kept in my list.
     */
    private static final int MY_LIST_MAX = 4;
    /**
     * Grid cells before the "更多" entry.
     */
    private static final int RECOMMEND_MAX = 7;

    public DeviceTypeModel deviceTypeModel;
    /**
     * 单价(元/亩)
     */
    public String typePrice = "";
    /**
     * 自定义字段 (添加农机)
     */
    public List<AddMchineTagModel> fieldList = new ArrayList<AddMchineTagModel>();
    /**
     * 农作物
     */
    public List<BaseItemModel> cropItems = new ArrayList<BaseItemModel>();
    /**
     * 作业类型
     */
    public List<BaseItemModel> taskTypeItems = new ArrayList<BaseItemModel>();

    /**
     * Appends one crop.
     */
    public void addCropItem(CropItem item) {
        cropItems.add(item);
    }

    /**
     * Appends one task type.
     */
    public void addTaskTypeItem(TaskTypeItem item) {
        taskTypeItems.add(item);
    }

    /**
     * Comma-joined crop ids, empty ids skipped; "" when there is none.
     */
    public String getCropIds() {
        return joinIds(cropItems);
    }

    /**
     * Comma-joined task type ids, empty ids skipped; "" when there is none.
     */
    public String getTaskTypeIds() {
        return joinIds(taskTypeItems);
    }

    /**
     * The (first) task type id of a machine; "" when there is none.
     */
    public String getTaskTypeId() {
        for (BaseItemModel item : taskTypeItems) {
            if (item != null && item.id != null && !item.id.isEmpty()) {
                return item.id;
            }
        }
        return "";
    }

    /**
     * 作业类型名称, e.g. "植保机-水稻-打药".
     */
    public String getName() {
        StringBuilder sb = new StringBuilder(deviceName());
        String crops = joinNames(cropItems);
        String tasks = joinNames(taskTypeItems);
        if (!crops.isEmpty()) {
            sb.append("-").append(crops);
        }
        if (!tasks.isEmpty()) {
            sb.append("-").append(tasks);
        }
        return sb.toString();
    }

    /**
     * 农机类型名称, e.g. "收割机（小麦、水稻）".
     */
    public String getMachineTypeName() {
        String detail = detailName();
        if (detail.isEmpty()) {
            return deviceName();
        }
        return deviceName() + "（" + detail + "）";
    }

    /**
     * Two-line grid label "设备类型\n农作物 作业类型"; one line when there is no crop or task.
     */
    public String getTwoLineName() {
        String detail = detailName();
        if (detail.isEmpty()) {
            return deviceName();
        }
        return deviceName() + "\n" + detail;
    }

    private String deviceName() {
        if (deviceTypeModel == null || deviceTypeModel.name == null) {
            return "";
        }
        return deviceTypeModel.name;
    }

    /**
     * Crop and task names, e.g. "水稻 打药".
     */
    private String detailName() {
        String crops = joinNames(cropItems);
        String tasks = joinNames(taskTypeItems);
        if (crops.isEmpty()) {
            return tasks;
        }
        if (tasks.isEmpty()) {
            return crops;
        }
        return crops + " " + tasks;
    }

    private static String joinIds(List<BaseItemModel> items) {
        StringBuilder sb = new StringBuilder();
        for (BaseItemModel item : items) {
            if (item == null || item.id == null || item.id.isEmpty()) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append(",");
            }
            sb.append(item.id);
        }
        return sb.toString();
    }

    private static String joinNames(List<BaseItemModel> items) {
        StringBuilder sb = new StringBuilder();
        for (BaseItemModel item : items) {
            if (item == null || item.name == null || item.name.isEmpty()) {
                continue;
            }
            if (sb.length() != 0) {
                sb.append("、");
            }
            sb.append(item.name);
        }
        return sb.toString();
    }

    /**
     * Same device type, crops and task types.
     */
    private String sameKey() {
        return (deviceTypeModel == null ? "" : deviceTypeModel.id) + "|" + getCropIds() + "|" + getTaskTypeIds();
    }

    /**
     * 保存服务器推荐的作业类型 (JSON 数组文本)
     */
    public static void saveJobRecommendList(String jsonArray) {
        PrefsHelper.putString(PREF_RECOMMEND_LIST, jsonArray);
    }

    /**
     * 首页作业推荐: my job types first, then the server's recommendations not already listed (at
     * most RECOMMEND_MAX), then the "更多" entry.
     */
    public static List<ChooseDeviceTypeModel> loadRecommendList() {
        List<ChooseDeviceTypeModel> result = new ArrayList<ChooseDeviceTypeModel>();
        List<ChooseDeviceTypeModel> all = loadList(PREF_MY_LIST);
        all.addAll(loadList(PREF_RECOMMEND_LIST));
        List<String> keys = new ArrayList<String>();
        for (ChooseDeviceTypeModel model : all) {
            if (result.size() >= RECOMMEND_MAX) {
                break;
            }
            String key = model.sameKey();
            if (keys.contains(key)) {
                continue;
            }
            keys.add(key);
            result.add(model);
        }
        ChooseDeviceTypeModel more = new ChooseDeviceTypeModel();
        more.deviceTypeModel = new DeviceTypeModel();
        more.deviceTypeModel.id = "more";
        more.deviceTypeModel.name = "更多";
        result.add(more);
        return result;
    }

    /**
     * 记录发布过的作业类型: put first in my list, replacing the same job type, keeping at most
     * MY_LIST_MAX.
     */
    public static void saveToMyList(ChooseDeviceTypeModel model) {
        if (model == null || model.deviceTypeModel == null) {
            return;
        }
        List<ChooseDeviceTypeModel> list = new ArrayList<ChooseDeviceTypeModel>();
        list.add(model);
        String key = model.sameKey();
        for (ChooseDeviceTypeModel old : loadList(PREF_MY_LIST)) {
            if (list.size() >= MY_LIST_MAX) {
                break;
            }
            if (!old.sameKey().equals(key)) {
                list.add(old);
            }
        }
        saveList(PREF_MY_LIST, list);
    }

    /**
     * Refreshes my job types (price, names, images) from the full job type list; entries that are
     * not in it are kept as they are.
     */
    public static void refreshMyList(List<ChooseDeviceTypeModel> allTypes) {
        List<ChooseDeviceTypeModel> list = loadList(PREF_MY_LIST);
        for (int i = 0; i < list.size(); i++) {
            String key = list.get(i).sameKey();
            for (ChooseDeviceTypeModel fresh : allTypes) {
                if (fresh.sameKey().equals(key)) {
                    list.set(i, fresh);
                    break;
                }
            }
        }
        saveList(PREF_MY_LIST, list);
    }

    /**
     * An unreadable pref gives the entries read so far.
     */
    private static List<ChooseDeviceTypeModel> loadList(String prefKey) {
        List<ChooseDeviceTypeModel> list = new ArrayList<ChooseDeviceTypeModel>();
        try {
            JSONArray array = new JSONArray(PrefsHelper.getString(prefKey, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj != null) {
                    list.add(fromJson(obj));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void saveList(String prefKey, List<ChooseDeviceTypeModel> list) {
        JSONArray array = new JSONArray();
        for (ChooseDeviceTypeModel model : list) {
            try {
                array.put(toJson(model));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        PrefsHelper.putString(prefKey, array.toString());
    }

    /**
     * The device type is read from deviceType{} or, without it, from the entry itself.
     */
    private static ChooseDeviceTypeModel fromJson(JSONObject obj) {
        ChooseDeviceTypeModel model = new ChooseDeviceTypeModel();
        model.typePrice = BaseActivity.getStringOrEmpty(obj, "price");
        JSONObject deviceType = obj.optJSONObject("deviceType");
        model.deviceTypeModel = new DeviceTypeModel();
        model.deviceTypeModel.jsonToModel(deviceType != null ? deviceType : obj);
        JSONObject crop = obj.optJSONObject("crop");
        if (crop != null) {
            CropItem cropItem = new CropItem();
            cropItem.jsonToModel(crop);
            model.addCropItem(cropItem);
        }
        JSONObject taskType = obj.optJSONObject("taskType");
        if (taskType != null) {
            TaskTypeItem taskTypeItem = new TaskTypeItem();
            taskTypeItem.jsonToModel(taskType);
            model.addTaskTypeItem(taskTypeItem);
        }
        return model;
    }

    private static JSONObject toJson(ChooseDeviceTypeModel model) throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("price", model.typePrice);
        DeviceTypeModel type = model.deviceTypeModel;
        JSONObject deviceType = new JSONObject();
        deviceType.put("id", type.id);
        deviceType.put("name", type.name);
        deviceType.put("bannerImage", type.bannerImage);
        deviceType.put("columnImage", type.columnImage);
        deviceType.put("mapImage", type.mapImage);
        obj.put("deviceType", deviceType);
        if (!model.cropItems.isEmpty()) {
            obj.put("crop", itemToJson(model.cropItems.get(0)));
        }
        if (!model.taskTypeItems.isEmpty()) {
            obj.put("taskType", itemToJson(model.taskTypeItems.get(0)));
        }
        return obj;
    }

    private static JSONObject itemToJson(BaseItemModel item) throws Exception {
        JSONObject obj = new JSONObject();
        obj.put("id", item.id);
        obj.put("name", item.name);
        obj.put("price", item.typePrice);
        return obj;
    }
}
