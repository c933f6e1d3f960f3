/*
 * Turns the task-type reply into recommendation entries. It caches the raw "taskTypeList", reloads
 * it as JobTypeModel objects, and flattens each one into ChooseDeviceTypeModel items. The items
 * are stored with refreshMyList, and the grid then shows a freshly loaded recommendList. A failed
 * reply changes nothing and does not end any refresh.
 */
package com.telvora.activity.mainpage;

import com.telvora.activity.machine.SelectionMachineActivity;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.BaseItemModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.CropItem;
import com.telvora.model.JobTypeModel;
import com.telvora.model.TaskTypeItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.http.ApiRequest;
import app.http.ApiResponse;

class TaskTypeCallback implements ApiRequest.ResultCallback {
    final FarmerPageView pageView;
    TaskTypeCallback(FarmerPageView pageView){
        this.pageView = pageView;
    }
    @Override
    public void callBack(String result) {
        ApiResponse resp = ApiRequest.parseResult(result, "");
        if (resp.isSuccess()) {
            JSONObject info = resp.getJson();
            JSONArray array = info.optJSONArray("taskTypeList");
            // 缓存服务类型列表
            BaseActivity.cacheTaskTypeList(array.toString());
            List<JobTypeModel> listType = new ArrayList<>();
            List<ChooseDeviceTypeModel> list = new ArrayList<>();
            listType.clear();
            listType.addAll(SelectionMachineActivity.loadCachedTaskTypes());
            for (int i = 0; i < listType.size(); i++) {
                JobTypeModel model = listType.get(i);
                // The first crop's task list decides the branch for the whole type; if it is
                // empty, the type gets one entry per crop, priced by the crop.
                if (model.cropList.get(0).taskTypeList.isEmpty()) {
                    for (int k = 0; k < model.cropList.size(); k++) {
                        BaseItemModel crop = model.cropList.get(k);
                        ChooseDeviceTypeModel item = new ChooseDeviceTypeModel();
                        item.deviceTypeModel = model.deviceTypeModel;
                        item.typePrice = crop.typePrice;
                        // The crop entry is cast to CropItem, so any other BaseItemModel subtype
                        // here throws ClassCastException.
                        item.addCropItem((CropItem) crop);
                        list.add(item);
                    }

                } else {
                    // Otherwise the type gets one entry per crop-and-task pair, priced by the
                    // task. For example, 2 crops with 3 and 1 tasks give 4 entries, and a crop
                    // with no tasks gives none.
                    for (int j = 0; j < model.cropList.size(); j++) {
                        BaseItemModel crop = model.cropList.get(j);
                        for (int r = 0; r < crop.taskTypeList.size(); r++) {
                            BaseItemModel task = crop.taskTypeList.get(r);
                            ChooseDeviceTypeModel item = new ChooseDeviceTypeModel();
                            item.deviceTypeModel = model.deviceTypeModel;
                            item.typePrice = task.typePrice;
                            // Task entries must be TaskTypeItem and crop entries CropItem, or the
                            // casts throw.
                            item.addTaskTypeItem((TaskTypeItem) task);
                            item.addCropItem((CropItem) crop);
                            list.add(item);
                        }
                    }
                }
            }
            ChooseDeviceTypeModel.refreshMyList(list);
            // recommendList is replaced with a new list object here, while RecommendListCallback
            // refills the existing one.
            pageView.recommendList = ChooseDeviceTypeModel.loadRecommendList();
            pageView.gridAdapter.setItems(pageView.recommendList);
        }
    }
}
