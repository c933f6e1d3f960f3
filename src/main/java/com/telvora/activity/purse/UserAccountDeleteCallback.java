/*
 * After the server confirms a deletion, removes the matching bound account from the activity's
 * list, then refreshes the adapter and the empty state. A failed reply leaves everything
 * unchanged.
 */
package com.telvora.activity.purse;

import com.telvora.model.UserAccountBindModel;

import app.http.ApiRequest;
import app.http.ApiResponse;

/**
 * 回调：删除绑定的账号
 */
class UserAccountDeleteCallback implements ApiRequest.ResultCallback {
    final UserAccountBindListActivity activity;
    final UserAccountBindModel model;

    UserAccountDeleteCallback(UserAccountBindListActivity activity, UserAccountBindModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void callBack(String body) {
        ApiResponse response = ApiRequest.parseResult(body, "");
        if (!response.isSuccess()) return;

        // Matches by id rather than by the model object, so entries reloaded after the click still
        // match. Only the first match is removed; if none matches, nothing changes.
        for (int i = 0; i < activity.bindList.size(); i++) {
            if (activity.bindList.get(i).id == model.id) {
                activity.bindList.remove(i);
                activity.adapter.setItems(activity.bindList);
                activity.updateEmptyState();
                return;
            }
        }
    }
}
