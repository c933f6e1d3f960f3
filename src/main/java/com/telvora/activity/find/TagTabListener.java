package com.telvora.activity.find;

import android.support.design.widget.TabLayout;

import com.telvora.model.FindModel;

import java.util.ArrayList;

 /**
  * Only onTabSelected reacts; onTabUnselected and onTabReselected are left empty.
  */
 class TagTabListener implements TabLayout.OnTabSelectedListener {
         final FindListActivity activity;

         TagTabListener(FindListActivity findListActivity) {
             this.activity = findListActivity;
         }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // tab.getTag() must yield an Integer index into tagList, which FindTagListCallback fills in
            // tab order.
            activity.tagId = activity.tagList.get((Integer) tab.getTag()).id;
            activity.findAdapter.setItems(new ArrayList<FindModel>());
            activity.refreshLayout.autoRefresh();
        }
    }
