/*
 * Handles the call button of one applicant row by passing that applicant's cellphone and a
 * confirmation prompt to the owning activity's confirmPhoneCall, reached through the adapter.
 */
package com.telvora.activity.find;

import android.view.View;

import com.telvora.model.WorkFindApplyPersonModel;

class ApplyPersonCallClick implements View.OnClickListener {
    final WorkFindApplyPersonModel model;
    final ApplyPersonAdapter adapter;

    ApplyPersonCallClick(ApplyPersonAdapter adapter, WorkFindApplyPersonModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.confirmPhoneCall(model.cellphone, "确定打电话给申请人");
    }
}
