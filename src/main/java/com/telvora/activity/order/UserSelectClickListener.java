/*
 * Toggles one user in the picker's shared selectedUsers list. A tap adds a user not yet there and
 * removes one already in it, matching by equals. It then tells the whole adapter to redraw so
 * every row shows the current selection.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.model.Farm_Machine_UserModel;

class UserSelectClickListener implements View.OnClickListener { final UserChooseAdapter owner;
    final Farm_Machine_UserModel user;

    UserSelectClickListener(UserChooseAdapter owner, Farm_Machine_UserModel user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View view) {
        if (owner.activity.selectedUsers.contains(user)) {
            owner.activity.selectedUsers.remove(user);
        } else {
            owner.activity.selectedUsers.add(user);
        }
        owner.activity.adapter.notifyDataSetChanged();
    }
}
