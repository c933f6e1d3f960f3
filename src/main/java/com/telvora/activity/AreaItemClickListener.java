/*
 * Decides what a tap on an area row does. It either ends the picker by broadcasting the chosen
 * area and finishing, or goes one level down by loading the tapped area's children. Which one
 * happens depends on the activity's chooseType and on how many areas selectedAreas already holds.
 */
package com.telvora.activity;

import android.content.Intent;
import android.view.View;

import com.telvora.model.AreaModel;
import com.telvora.utils.CommonUtils;

class AreaItemClickListener implements View.OnClickListener {
    final AreaAdapter adapter;
    final AreaModel model;

    AreaItemClickListener(AreaAdapter areaAdapter, AreaModel areaModel) {
        super();
        this.adapter = areaAdapter;
        this.model = areaModel;
    }

    public void onClick(View v) {
        if (this.adapter.activity.chooseType == 0) {
            // In province-and-city mode, a top-level entry (parent code "0") whose name ends with
            // 市 is final, and its own name becomes the province.
            if (this.model.parentCode.equals("0") && this.model.areaName.endsWith("市")) {
                Intent intent = new Intent("ACTION_CHOOSE_AREA_BACK");
                this.model.province = this.model.areaName;
                intent.putExtra("model", this.model);
                this.adapter.activity.sendBroadcast(intent);
                this.adapter.activity.finish();
                return;
            } else if (this.model.parentCode.length() == 2) {
                CommonUtils.logMessage("chooseArea>>" + this.adapter.activity.selectedAreas.get(0).areaName);
                Intent intent = new Intent("ACTION_CHOOSE_AREA_BACK");
                intent.putExtra("model", this.model);
                this.adapter.activity.sendBroadcast(intent);
                this.adapter.activity.finish();
                return;
            }
        } else if (this.adapter.activity.selectedAreas.size() == 3) {
            this.adapter.activity.selectedAreas.add(this.model);
            this.model.province = this.adapter.activity.selectedAreas.get(0).areaName;
            this.model.city = this.adapter.activity.selectedAreas.get(1).areaName;
            this.model.county = this.adapter.activity.selectedAreas.get(2).areaName;
            this.model.town = this.adapter.activity.selectedAreas.get(3).areaName;
            CommonUtils.logMessage("-----");
            CommonUtils.logMessage("-----" + this.model.loaction());
            CommonUtils.logMessage("-----");
            Intent intent = new Intent("ACTION_CHOOSE_AREA_BACK");
            intent.putExtra("model", this.model);
            this.adapter.activity.sendBroadcast(intent);

            this.adapter.activity.finish();
            return;
        }
        // Every other case goes down a level, loading the areas whose parent is this entry.
        this.adapter.activity.loadAreas(this.model.areaId, this.model, false);
    }
}
