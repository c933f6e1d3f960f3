/*
 * Toggles the order list on the machiner page between shown and gone, and swaps the header arrow
 * to match.
 */
package com.telvora.activity.mainpage;

import android.view.View;
import android.widget.ImageView;

import com.telvora.intelligentfarmers.R;

class MachinerOrderListToggleListener implements View.OnClickListener {
    final MachinerPageView pageView;

    MachinerOrderListToggleListener(MachinerPageView view) {
        pageView = view;
    }

    @Override
    public void onClick(View view) {
        // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so the tap shows
        // the list with an up arrow.
        if (pageView.findViewById(R.id.order_listview).getVisibility() == View.VISIBLE) {
            pageView.findViewById(R.id.order_listview).setVisibility(View.GONE);
            ((ImageView) pageView.findViewById(R.id.order_list_layout_icon)).setImageResource(R.mipmap.arr_down);
        } else {
            pageView.findViewById(R.id.order_listview).setVisibility(View.VISIBLE);
            ((ImageView) pageView.findViewById(R.id.order_list_layout_icon)).setImageResource(R.mipmap.arr_up);
        }
    }
}
