/*
 * When a search-result row is tapped, saves its address model as a recent record, broadcasts it
 * under the activity's backAction and closes the search page.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.model.AddressSearchOldRecordModel;

/**
 * 搜索记录点击监听器
 */
class AddressItemClickListener implements View.OnClickListener {

    private AddressSearchItemAdapter adapter;
    private AddressSearchOldRecordModel model;

    AddressItemClickListener(AddressSearchItemAdapter adapter, AddressSearchOldRecordModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        //保存到最近使用的记录
        adapter.activity.saveRecentRecord(model);
        //将当前选择的返回
        Intent intent=new Intent(adapter.activity.backAction);
        // Whatever receives the backAction broadcast reads the chosen address from the "model"
        // extra.
        intent.putExtra("model",model);
        adapter.activity.sendBroadcast(intent);
        //关闭当前页面
        adapter.activity.finish();
    }
}
