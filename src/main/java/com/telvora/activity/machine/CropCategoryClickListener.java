/*
 * Makes a tapped crop category the only selection, loads its task types into the right-hand list,
 * and redraws the categories so the highlight moves.
 */
package com.telvora.activity.machine;

import android.view.View;

import com.telvora.model.BaseItemModel;

class CropCategoryClickListener implements View.OnClickListener {
	final CropCategoryAdapter adapter;
    final BaseItemModel model;

    CropCategoryClickListener(CropCategoryAdapter adapter, BaseItemModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override public void onClick(View v) {
        // Clearing first matters because selectItem later reads index 0 as the crop.
        adapter.activity.selectedCrops.clear();
		adapter.activity.selectedCrops.add(model);
		adapter.activity.taskTypeAdapter.setItems(model.taskTypeList);
		adapter.activity.categoryAdapter.notifyDataSetChanged();
    }
}
