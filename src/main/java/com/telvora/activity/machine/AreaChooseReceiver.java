/*
 * Takes the area-chosen broadcast, stores the area on the activity, writes its location text into
 * every address field, then starts an asynchronous geocode lookup of that text so coordinates can
 * be filled in later. Broadcasts with any other action are ignored.
 */
package com.telvora.activity.machine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.telvora.model.AddMchineTagModel;
import com.telvora.model.AreaModel;

class AreaChooseReceiver extends BroadcastReceiver{
    final AddMyMachineSetpTwoActivity activity;

    AreaChooseReceiver(AddMyMachineSetpTwoActivity activity){
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("ACTION_CHOOSE_AREA_BACK")) {
            activity.area = (AreaModel)intent.getSerializableExtra("model");

            // Each item view whose tag model has format "address" gets the text; the item view
            // itself is cast to TextView, so address items must be TextViews.
            for (int i = 0; i < activity.itemViews.size(); i++) {
                View itemView = activity.itemViews.get(i);
                AddMchineTagModel model = (AddMchineTagModel)itemView.getTag();
                if (model.format.equals("address")) {
                    TextView textView = (TextView) activity.itemViews.get(i);
                    textView.setText(activity.area.loaction());
                }
            }

            GeocodeQuery query = new GeocodeQuery(activity.area.loaction(), "中国");
            activity.geocodeSearch.getFromLocationNameAsyn(query);
        }
    }
}
