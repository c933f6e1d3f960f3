/*
 * Handles the title bar's right button by calling checkLogin on WorkFindListActivity with a
 * WorkFindOpenListener built from this listener.
 */
package com.telvora.activity.find;

import android.view.View;

 class RightButtonListener implements View.OnClickListener {
         final WorkFindListActivity activity;
         RightButtonListener(WorkFindListActivity activity) {
             this.activity = activity;
         }
        @Override
        public void onClick(View view) {
            activity.checkLogin(new WorkFindOpenListener(this));
        }
    }
