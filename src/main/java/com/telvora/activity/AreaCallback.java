/*
 * Turns a district-list reply into AreaModel entries for one level of ArerChooseActivity's area
 * picker and applies them to that activity's shared state. Each entry takes code and name from the
 * reply and parentCode from this callback. A failed or empty reply only shows a toast and returns,
 * so codeStack, areaList and selectedAreas stay as they were. Otherwise codeStack moves one level,
 * the list and adapter are refilled and scrolled to the top, and for any parent other than the
 * root code "0" parentModel is appended to selectedAreas and the right button is shown.
 */
package com.telvora.activity;

import android.view.View;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.AreaModel;
import com.telvora.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the district list reply for one level of the area picker. It pushes or pops this level's
 * code on codeStack and replaces the shown list.
 */
class AreaCallback implements ApiRequest.ResultCallback {
    final ArerChooseActivity activity;

    /**
     * Code whose children this reply lists; it is stamped on every new entry and pushed on
     * codeStack when going down a level.
     */
    final String parentCode;

    final boolean isRemove;

    /**
     * Area that was tapped to reach this level; when null, nothing is added to selectedAreas even
     * below the root.
     */
    final AreaModel parentModel;

    AreaCallback(ArerChooseActivity activity, String parentCode, boolean isRemove, AreaModel parentModel) {
        this.activity = activity;

        this.parentCode = parentCode;

        this.isRemove = isRemove;

        this.parentModel = parentModel;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");

        List areas = new ArrayList();

        if (response.isSuccess()) {
            JSONObject json = response.getJson();

            JSONArray districts = json.optJSONArray("districtList");

            if (districts != null) {
                for (int i = 0; i < districts.length(); i++) {
                    JSONObject item = districts.optJSONObject(i);

                    AreaModel model = new AreaModel();
                    model.parentCode = parentCode;
                    model.areaId = BaseActivity.getStringOrEmpty(item, "code");
                    model.areaName = BaseActivity.getStringOrEmpty(item, "name");

                    areas.add(model);
                }
            }
        }

        // Returning here, before codeStack changes, keeps the picker on its current level when
        // nothing came back.
        if (areas.isEmpty()) {
            CommonUtils.showToastDelayed("无数据！");

            return;
        }

        // isRemove steps back one level by popping the last code, which needs codeStack to be
        // non-empty. Otherwise the parent code is pushed.
        if (isRemove) {
            activity.codeStack.remove(activity.codeStack.size() - 1);
        } else {
            activity.codeStack.add(parentCode);
        }

        // Clearing and refilling keeps the same list instance that is handed to the adapter.
        activity.areaList.clear();
        activity.areaList.addAll(areas);
        activity.adapter.setItems(activity.areaList);

        if (!activity.areaList.isEmpty()) {
            activity.listView.setSelection(0);
        }

        // "0" marks the top level: nothing is recorded as selected there and the right button is
        // hidden.
        if (!parentCode.equals("0")) {
            if (parentModel != null) {
                activity.selectedAreas.add(parentModel);
            }

            activity.rightBtnText.setVisibility(View.VISIBLE);
        } else {
            activity.rightBtnText.setVisibility(View.GONE);
        }
    }
}
