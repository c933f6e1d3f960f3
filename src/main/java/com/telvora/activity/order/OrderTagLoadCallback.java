/*
 * Fills OrderDetialActivity.tags from the "tagList" of a successful response. If any tags exist it
 * opens the add-price picker; otherwise it shows a toast saying there is no markup information.
 */
package com.telvora.activity.order;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.TagModel;
import com.telvora.utils.CommonUtils;

/**
 * 加载项目标签回调
 */
class OrderTagLoadCallback implements ApiRequest.ResultCallback {

    private OrderDetialActivity activity;

    OrderTagLoadCallback(OrderDetialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response=ApiRequest.parseResult(result,"");
        if(response.isSuccess()){
            JSONArray array = response.getJson().optJSONArray("tagList");
            activity.tags.clear();
            // Each tag gets its index as its id, e.g. "0" and "1". A missing tagList produces no
            // tags.
            for(int i=0;array!=null&&i<array.length();i++){
                String tagName=BaseActivity.getStringOrEmpty(array.optJSONObject(i),"tagName");
                // Names other than 其他 get a percent sign, e.g. 5 becomes 5%. TagChooseListener
                // removes it again before submitting.
                if(!tagName.equals("其他")) tagName+="%";
                activity.tags.add(new TagModel(i+"", tagName));
            }
        }
        // A failed response does not clear tags, so tags from an earlier load can still open the
        // picker.
        if(activity.tags.isEmpty()){
            CommonUtils.showToastDelayed("无加价信息");
        }else{
            activity.showAddPricePicker();
        }
    }
}
