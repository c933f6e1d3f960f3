package com.telvora.activity.find;

import android.support.design.widget.TabLayout;

import com.telvora.model.FindModel;

import java.util.ArrayList;

 /**
  * Only c reacts; a and b are left empty.
  */
 class TagTabListener implements TabLayout.b_2 {
         final FindListActivity activity;

         TagTabListener(FindListActivity findListActivity) {
             this.activity = findListActivity;
         }

        @Override
        public void a(TabLayout.e tab) {

        }

        @Override
        public void b(TabLayout.e tab) {

        }

        @Override
        public void c(TabLayout.e tab) {
            // tab.e() must yield an Integer index into tagList, which TagListCallback3 fills in
            // tab order.
            activity.tagId = activity.tagList.get((Integer) tab.e()).id;
            activity.findAdapter.setItems(new ArrayList<FindModel>());
            activity.refreshLayout2.d();
        }
    }
