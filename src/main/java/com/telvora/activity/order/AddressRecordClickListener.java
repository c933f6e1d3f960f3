/*
 * Works like AddressItemClickListener but for rows of the saved-record list. The tapped entry is
 * removed from recordList by position, then saved as recent, broadcast under backAction, and the
 * page is finished.
 */
package com.telvora.activity.order;

import android.content.Intent;
import android.view.View;

import com.telvora.model.AddressSearchOldRecordModel;

/**
 * 常用地址点击监听器
 */
class AddressRecordClickListener implements View.OnClickListener {

    private AddressRecordAdapter adapter;
    private int position;
    private AddressSearchOldRecordModel model;

    AddressRecordClickListener(AddressRecordAdapter adapter, int position, AddressSearchOldRecordModel model) {
        this.adapter = adapter;
        this.position = position;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // position is fixed when the listener is built, so it must still point at the same entry
        // in recordList. An out-of-range index makes remove throw IndexOutOfBoundsException.
        adapter.activity.recordList.remove(position);
        //保存到最近使用的记录
        adapter.activity.saveRecentRecord(model);
        //将当前选择的返回
        Intent intent=new Intent(adapter.activity.backAction);
        intent.putExtra("model",model);
        adapter.activity.sendBroadcast(intent);
        //关闭当前页面
        adapter.activity.finish();
    }
}
