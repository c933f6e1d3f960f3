/*
 * Handles taps on tab 2: with no tags yet it calls loadTags, otherwise showTagPicker;
 * selectTab("2") itself is not called here.
 */
package com.telvora.activity.find;

import android.view.View;

 class WorkTypeTabClickListener implements View.OnClickListener {
        final WorkFindListActivity activity;
        WorkTypeTabClickListener(WorkFindListActivity workFindListActivity) {
            this.activity = workFindListActivity;
        }

        @Override
        public void onClick(View view) {
            if (activity.tagList.isEmpty()) {
                activity.loadTags();
            } else {
                activity.showTagPicker();
            }
        }
    }
