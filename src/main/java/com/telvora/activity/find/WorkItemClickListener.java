/*
 * Opens a posting from the list. On tab "1" it goes to the release-edit screen, and on other tabs
 * it goes to the detail screen. The model is sent as the model extra in both cases.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import com.telvora.model.WorkFindModel;

class WorkItemClickListener implements View.OnClickListener {
    private final WorkFindIsMeAdapter adapter;
    private final WorkFindModel model;

    WorkItemClickListener(WorkFindIsMeAdapter adapter, WorkFindModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (adapter.activity.currentTab.equals("1")) {
            intent = new Intent(adapter.activity, WorkFindIsMeReleaseActivity.class);
        }else {
            // This changes the status of the item object held by this listener, which is the same
            // object the adapter bound, before it goes to the detail screen.
            model.status = "3";
            intent = new Intent(adapter.activity, WorkFindListDetailActivity.class);
        }
        intent.putExtra("model", model);
        adapter.activity.startActivity(intent);
    }
}
