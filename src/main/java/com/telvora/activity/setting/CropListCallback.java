/*
 * Fills the crop chooser from the server's crop list reply and shows an empty-state message when
 * no crops remain.
 */
package com.telvora.activity.setting;

import com.alibaba.fastjson.JSON;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class CropListCallback implements ApiRequest.ResultCallback {

    final UserInfoCropChooseActivity activity;

    CropListCallback(UserInfoCropChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        // On failure crops stays empty, so the later addAll adds nothing and the list keeps what
        // it held before.
        List<BaseItemModel> crops = new ArrayList<BaseItemModel>();
        if (response.isSuccess()) {
            // A reply replaces the list, so a reload on resume does not list the crops twice.
            activity.cropList.clear();
            // A missing "list" array is treated as no crops, not as an error.
            JSONArray array = response.getJson().optJSONArray("list");
            if (array != null) {
                crops.addAll(JSON.parseArray(array.toString(), BaseItemModel.class));
            }
        }
        activity.cropList.addAll(crops);
        activity.cropAdapter.setItems(activity.cropList);
        // The empty layout is toggled from the final list, so a failed first load also shows the
        // no-crops message.
        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无农作物信息", activity.cropList.isEmpty());
    }
}
