/*
 * Applies changes broadcast by the detail screen to the list activity's in-memory drivers without
 * refetching them. Senders put an int "status" and, for single-driver changes, the serialized
 * driver model into the intent. The receiver edits the shared drivers list, sets it on the adapter
 * again and shows or hides the empty view to match.
 */
package com.telvora.activity.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

class DriverListReloadReceiver extends BroadcastReceiver {
    final MyDriverListActivity activity;

    DriverListReloadReceiver(MyDriverListActivity owner) {
        activity = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (!action.equals("MyDriverListActivity.LIST_RELOAD"))
            return;

        // Status codes: 0 replaces the entry with the same id, 1 removes it, 2 starts a full
        // refresh; a missing extra reads as 0.
        final int status = intent.getIntExtra("status", 0);
        if (status == 2) {// 刷新所有
            activity.refreshLayout.autoRefresh();
            return;
        }

        final Farm_Machine_UserModel newModel =
                (Farm_Machine_UserModel) intent.getSerializableExtra("model");

        // Only the first entry whose id equals the new model's id is changed, and the loop stops
        // there; with no match the list stays as it is.
        for (int i = 0; i < activity.drivers.size(); ++i) {
            if (activity.drivers.get(i).id.equals(newModel.id)) {
                if (status == 0) {// 更新
                    activity.drivers.set(i, newModel);
                } else if (status == 1) {// 删除
                    activity.drivers.remove(i);
                }
                break;
            }
        }
        activity.adapter.setItems(activity.drivers);

        // Example: removing the last driver leaves drivers empty, so the empty view appears with
        // its "no drivers" text.
        final View emptyView = activity.findViewById(R.id.empty_layout);
        BaseActivity.setEmptyView(emptyView, "暂无机手", activity.drivers.isEmpty());
    }
}
