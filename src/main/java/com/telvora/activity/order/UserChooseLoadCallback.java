/*
 * Turns a user-list response into Farm_Machine_UserModel objects and merges them into
 * OrderAcceptChooseUserActivity.users. When pageIndex is 1 the list is replaced and the refresh
 * ends; otherwise load-more ends and the items are appended. It then updates the empty view and
 * can show the next-step button.
 */
package com.telvora.activity.order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import android.view.View;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

/**
 * 加载列表回调
 */
class UserChooseLoadCallback implements ApiRequest.ResultCallback{

    private OrderAcceptChooseUserActivity activity;

    UserChooseLoadCallback(OrderAcceptChooseUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response=ApiRequest.parseResult(result,"");
        List<Farm_Machine_UserModel> list=new ArrayList<>();
        if(response.isSuccess()){
            JSONArray array=response.getJson().optJSONArray("list");
            // A failed response or a missing "list" leaves list empty, so page 1 ends empty and
            // shows 暂无机手.
            if(array!=null) for(int i=0;i<array.length();i++){
                Farm_Machine_UserModel user=new Farm_Machine_UserModel();
                user.jsonToModel(array.optJSONObject(i));
                list.add(user);
            }
        }

        if(activity.pageIndex==1){
            activity.users.clear();
            activity.refreshLayout.finishRefresh();
        }
        else {
            activity.refreshLayout.finishLoadMore();
        }

        // orderAssign is not paged: the whole list comes at once, so there is never more to load.
        activity.refreshLayout.setNoMoreData(true);
        activity.users.addAll(list);
        activity.adapter.setItems(activity.users);

        BaseActivity.setEmptyView(activity.findViewById(R.id.empty_layout), "暂无机手",activity.users.isEmpty());
        // This callback only makes the button visible and never hides it.
        if(!activity.users.isEmpty()) activity.findView(R.id.step_one_btn).setVisibility(View.VISIBLE);
    }
}
