/*
 * Fills each posting row of WorkFindIsMeActivity's list and reads currentTab on every bind, so
 * rows render according to the tab. Name, work type, time span and address are written on every
 * tab. The price field shows status on tab "1" and pay on other tabs. Each row also gets a
 * WorkItemClickListener for its item.
 */
package com.telvora.activity.find;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;

class WorkFindIsMeAdapter extends ListItemAdapter<WorkFindModel> {
    final WorkFindIsMeActivity activity;

    WorkFindIsMeAdapter(WorkFindIsMeActivity activity, Context context, int resourceId) {
        super(context, resourceId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, WorkFindModel item, int position) {
        ((TextView) holder.findViewById(R.id.work_find_name)).setText(item.jobOffer);

            TextView texPrice = (TextView) holder.findViewById(R.id.work_find_price);
            // Set on every bind before the branch, so only a taken-down posting on tab "1" ends up
            // with #666666.
            texPrice.setTextColor(Color.parseColor("#e76d28"));

        String messageStr=null;
            if (activity.currentTab.equals("1")) {
            // Status "1" shows 发布中; any other status shows 已下架 in #666666. item.status must be
            // non-null here.
            if (item.status.equals("1")) {
                messageStr = "发布中";
            } else {
                texPrice.setTextColor(Color.parseColor("#666666"));
                messageStr = "已下架";
            }

        }else {
            messageStr = "结算：" + item.settlementType + " " + item.salary;
        }
        texPrice.setText(messageStr);

        ((TextView) holder.findViewById(R.id.work_find_msg)).setText(item.workTypName());
        ((TextView) holder.findViewById(R.id.work_find_time)).setText(item.jobTime + " 至 " + item.undercarriageTime);
        ((TextView) holder.findViewById(R.id.work_find_location)).setText(item.taskAddress);

        holder.getItemView().setOnClickListener(new WorkItemClickListener(this, item));
    }
}
