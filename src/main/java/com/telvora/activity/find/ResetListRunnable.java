package com.telvora.activity.find;

import com.telvora.model.WorkFindModel;

import java.util.ArrayList;

 /**
  * Empties the data and the adapter before calling refreshLayout.autoRefresh(). It does not touch
  * pageIndex.
  */
 class ResetListRunnable implements Runnable {
         final WorkFindListActivity activity;
         ResetListRunnable(WorkFindListActivity activity) {
             this.activity = activity;
         }

        @Override
        public void run() {
            activity.workList.clear();
            activity.adapter.setItems(new ArrayList<WorkFindModel>());
            activity.refreshLayout.autoRefresh();
        }
    }
