/*
 * Handles a click by clearing the activity's selectedTag, then switching the WorkFindListActivity
 * to tab "1".
 */
package com.telvora.activity.find;

import android.view.View;

 class LatestTabClickListener implements View.OnClickListener {
        final WorkFindListActivity activity;
        LatestTabClickListener(WorkFindListActivity workFindListActivity) {
            this.activity = workFindListActivity;
        }

        @Override
        public void onClick(View view) {
            // Cleared first, so selectTab runs with no tag selected.
            activity.selectedTag = null;
            activity.selectTab("1");
        }
    }
