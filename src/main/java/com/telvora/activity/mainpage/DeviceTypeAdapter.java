/*
 * Binds each recommended job type into a grid cell on the farmer page. Each cell gets a name split
 * across two text views, an icon, and a click listener that opens the ordering flow.
 */
package com.telvora.activity.mainpage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.ChooseDeviceTypeModel;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

/**
 * 农主
 * 作业推荐
 */
class DeviceTypeAdapter extends ListItemAdapter<ChooseDeviceTypeModel> {
    /**
     * Owning farmer page; DeviceTypeClickListener reaches its context through this field to start
     * activities.
     */
    final FarmerPageView farmerPage;

    DeviceTypeAdapter(FarmerPageView farmerPage, Context context, int rowLayout){
        super(context, rowLayout);
        this.farmerPage = farmerPage;
    }
    @Override
    public void convert(InflatedViewHolder holder, final ChooseDeviceTypeModel model, int position) {

        TextView typeName = (TextView) holder.findViewById(R.id.typeName);
        TextView typeName2 = (TextView) holder.findViewById(R.id.typeName2);
        // Split on the newline: "A\nB" fills both views, while a name with no newline, or with two
        // or more, shows only its first piece and leaves typeName2 empty.
        String[] lines = model.getTwoLineName().split("\n");
        String secondLine = "";
        if(lines.length == 2){
            typeName.setText(lines[0]);
            secondLine = lines[1];
        }else{
            typeName.setText(lines[0]);
        }
        typeName2.setText(secondLine);
        ImageView typeImg = (ImageView) holder.findViewById(R.id.typeImage);
        // The id "more" marks the extra "more" cell, which gets a built-in icon; every other type
        // loads its bannerImage, with icon_type_def passed as the fallback.
        if (model.deviceTypeModel.id.equals("more")) {//更多
            typeImg.setImageResource(R.mipmap.btn_more);
        } else {
            BaseActivity.loadImage(model.deviceTypeModel.bannerImage,typeImg,R.mipmap.icon_type_def);
        }
        // A fresh listener is created on every bind, so a click uses the model bound at this
        // position even when the row view is reused.
        holder.getItemView().setOnClickListener(new DeviceTypeClickListener(this, model));
    }
}
