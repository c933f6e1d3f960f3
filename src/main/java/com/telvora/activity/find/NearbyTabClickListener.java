/*
 * Click listener for tab "3" on WorkFindListActivity: it nulls selectedTag, then asks the activity
 * to select that tab by its string key.
 */
package com.telvora.activity.find;

import android.view.View;

 /**
  * Clears selectedTag before switching, matching tab one.
  */
 class NearbyTabClickListener implements View.OnClickListener {
        final WorkFindListActivity activity;
        NearbyTabClickListener(WorkFindListActivity workFindListActivity) {
            this.activity = workFindListActivity;
        }

        @Override
        public void onClick(View view) {
            // Cleared before selectTab runs, so anything that selectTab reads already sees no tag.
            activity.selectedTag = null;
            activity.selectTab("3");
        }
    }
