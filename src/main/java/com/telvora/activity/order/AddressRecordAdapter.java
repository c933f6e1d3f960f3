/*
 * Fills each history row with the saved record's key and address, then attaches a listener holding
 * that row's position and item. A tap then lets AddressRecordClickListener remove, save and
 * broadcast that record through the activity.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddressSearchOldRecordModel;

/**
 * 历史地址记录列表适配器
 */
class AddressRecordAdapter extends ListItemAdapter<AddressSearchOldRecordModel> {

    /**
     * Kept so the row listener can reach the activity's record list, broadcast action and finish
     * call.
     */
    AcceptableOrderSearchActivity activity;

    AddressRecordAdapter(AcceptableOrderSearchActivity activity, Context context, int itemResourceId) {
        super(context, itemResourceId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, final AddressSearchOldRecordModel item, final int position) {
        //获取控件
        TextView key=(TextView)holder.findViewById(R.id.key);
        TextView address=(TextView)holder.findViewById(R.id.address);
        //赋值
        key.setText(item.key);
        address.setText(item.address);
        //点击选择记录
        holder.getItemView().setOnClickListener(new AddressRecordClickListener(this,position,item));
    }
}
