/*
 * Collapses or expands the farmer page's order list when its header is tapped, and swaps the arrow
 * icon to match.
 */
package com.telvora.activity.mainpage;

import android.view.View;
import android.widget.ImageView;

import com.telvora.intelligentfarmers.R;

class FarmerOrderListToggleListener implements View.OnClickListener {
    final FarmerPageView pageView;

    FarmerOrderListToggleListener(FarmerPageView pageView){
        this.pageView = pageView;
    }

    public void onClick(View v) {
        // The view's visibility is the only state. VISIBLE becomes GONE with a down arrow;
        // INVISIBLE or GONE becomes VISIBLE with an up arrow.
        if (pageView.findViewById(R.id.order_listview).getVisibility() == View.VISIBLE) {
            pageView.findViewById(R.id.order_listview).setVisibility(View.GONE);
            ((ImageView) pageView.findViewById(R.id.order_list_layout_icon))
                    .setImageResource(R.mipmap.arr_down);
        } else {
            pageView.findViewById(R.id.order_listview).setVisibility(View.VISIBLE);
            ((ImageView) pageView.findViewById(R.id.order_list_layout_icon))
                    .setImageResource(R.mipmap.arr_up);
        }
    }
}
