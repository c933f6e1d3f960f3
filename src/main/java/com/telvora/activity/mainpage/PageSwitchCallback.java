/*
 * Callback passed to checkLogin by FarmerTabClickListener. It saves the farmer tab's label as the
 * display page name, then switches tabs with a reload.
 */
package com.telvora.activity.mainpage;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.utils.PrefsHelper;

class PageSwitchCallback implements BaseActivity.ResultCallback {
    final FarmerTabClickListener listener;
    PageSwitchCallback(FarmerTabClickListener listener){
        this.listener = listener;
    }
    @Override
    public void onResult(Object result) {
        // Saving the tab's text means isFarmerMode() becomes true only if that label equals "农主".
        PrefsHelper.putString("displayPageName",listener.activity.farmerTab.getText().toString());
        listener.activity.switchTab(true);
    }
}
