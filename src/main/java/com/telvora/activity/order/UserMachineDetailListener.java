package com.telvora.activity.order;

import android.view.View;

import com.telvora.model.UserToMachineListModel;

/**
 * Bound to one list row; it shows the work track of that row's user.
 */
class UserMachineDetailListener implements View.OnClickListener {

    final OrderDetialActivity activity;
    final UserToMachineListModel model;

    UserMachineDetailListener(OrderDetialActivity activity, UserToMachineListModel model) {

        this.activity = activity;
        this.model = model;

    }

    @Override
    public void onClick(View view) {

        this.activity.showUserTrack(this.model.userModel);

    }
}
