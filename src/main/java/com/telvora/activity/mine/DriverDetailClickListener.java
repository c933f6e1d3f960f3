/*
 * Row tap handler for the driver list that opens MyDriverDetailActivity for the tapped driver.
 */
package com.telvora.activity.mine;

import android.content.Intent;
import android.view.View;

import com.telvora.model.Farm_Machine_UserModel;

class DriverDetailClickListener implements View.OnClickListener {
    final DriverListAdapter adapter;
    final Farm_Machine_UserModel model;

    DriverDetailClickListener(DriverListAdapter owner, Farm_Machine_UserModel model) {
        adapter = owner;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        final Intent detailIntent = new Intent(adapter.activity, MyDriverDetailActivity.class);
        // The detail screen reads this serializable model from the "model" extra in onCreate, so
        // the key must match; it gets a marshalled copy, and its edits reach the list only through
        // the reload broadcast.
        detailIntent.putExtra("model", model);
        adapter.activity.startActivity(detailIntent);
    }
}
