/*
 * Binds each machine operator to a row showing the name and a check icon. Each row gets a
 * UserSelectClickListener built from this adapter and that item.
 */
package com.telvora.activity.order;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.Farm_Machine_UserModel;

/**
 * 机手列表适配器
 */
class UserChooseAdapter extends ListItemAdapter<Farm_Machine_UserModel> {

    /**
     * Package-visible so the row click listener can reach the activity.
     */
    OrderAcceptChooseUserActivity activity;

    UserChooseAdapter(OrderAcceptChooseUserActivity activity, Context context, int itemResourceId) {
        super(context, itemResourceId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, Farm_Machine_UserModel item, int position) {
        TextView userName=(TextView)holder.findViewById(R.id.userName);
        ImageView check=(ImageView)holder.findViewById(R.id.userName_check);

        userName.setText(item.name);
        // The icon comes from selectedUsers.contains, which uses equals. It reflects the selection
        // at the time the row is bound, so a change only appears once rows are bound again.
        check.setImageResource(activity.selectedUsers.contains(item)?R.mipmap.check_ok:R.mipmap.check_nook);

        //条目点击监听
        holder.getItemView().setOnClickListener(new UserSelectClickListener(this,item));
    }
}
