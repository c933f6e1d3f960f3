/*
 * Starts the acceptable-order search screen from the machiner page. The intent carries HasMap set
 * to true, and the page view's context is used to launch it.
 */
package com.telvora.activity.mainpage;

import android.content.Intent;
import android.view.View;

import com.telvora.activity.order.AcceptableOrderSearchActivity;

class SearchOrderClickListener implements View.OnClickListener {
    final MachinerPageView pageView;

    SearchOrderClickListener(MachinerPageView view) {
        this.pageView = view;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(pageView.getContext(), AcceptableOrderSearchActivity.class);
        intent.putExtra("HasMap", true);
        pageView.getContext().startActivity(intent);
    }
}
