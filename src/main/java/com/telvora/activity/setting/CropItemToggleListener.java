/*
 * Toggles one crop in the activity's selectedCrops on click, then refreshes the adapter so every
 * row redraws its selected state.
 */
package com.telvora.activity.setting;

import android.view.View;

import com.telvora.model.BaseItemModel;

class CropItemToggleListener implements View.OnClickListener {

    final CropChooseAdapter adapter;
    final BaseItemModel model;

    CropItemToggleListener(CropChooseAdapter adapter, BaseItemModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // The add branch runs only when the model is absent, so through this path each model is in
        // the list at most once.
        if (adapter.activity.selectedCrops.contains(model)) {
            adapter.activity.selectedCrops.remove(model);
        } else {
            adapter.activity.selectedCrops.add(model);
        }
        adapter.activity.cropAdapter.notifyDataSetChanged();
    }
}
