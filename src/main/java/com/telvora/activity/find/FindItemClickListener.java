/*
 * Starts FindWebViewActivity from the adapter's activity with the bound FindModel as the "model"
 * extra, so FindModel must be Serializable or Parcelable for putExtra to accept it.
 */
package com.telvora.activity.find;

import android.content.Intent;
import android.view.View;

import com.telvora.model.FindModel;

 class FindItemClickListener implements View.OnClickListener {
         final FindAdapter adapter;
         final FindModel model;
         FindItemClickListener(FindAdapter adapter, FindModel model) {
             this.adapter = adapter;
             this.model = model;
         }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(adapter.activity, FindWebViewActivity.class);
            intent.putExtra("model", model);
            adapter.activity.startActivity(intent);
        }
    }
