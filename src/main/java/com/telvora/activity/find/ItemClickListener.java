/*
 * Opens WorkFindListDetailActivity for a WorkFindAdapter row, passing the row's WorkFindModel as
 * the "model" extra, which the detail activity's onCreate reads back with getSerializableExtra.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import com.telvora.model.WorkFindModel;

 class ItemClickListener implements View.OnClickListener {
 final WorkFindModel model;
         final WorkFindAdapter adapter;
         ItemClickListener(WorkFindAdapter adapter, WorkFindModel model) {
             this.adapter = adapter;
             this.model = model;
         }
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(adapter.activity, WorkFindListDetailActivity.class);
            intent.putExtra("model", model);
            adapter.activity.startActivity(intent);
        }
    }
