/*
 * Binds WorkFindModel jobs to work-list rows: job offer, settlement type with salary, work type
 * name, time range and address, and a tap leads to the detail screen through ItemClickListener.
 */
package com.telvora.activity.find;

import android.content.Context;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindModel;

 class WorkFindAdapter extends ListItemAdapter<WorkFindModel> {
       final WorkFindListActivity activity;

       WorkFindAdapter(WorkFindListActivity activity, Context context, int layoutResourceId) {
            super(context, layoutResourceId);
            this.activity = activity;
        }

        @Override
        public void convert(InflatedViewHolder holder, final WorkFindModel item, int position) {
            TextView nameTx = (TextView) holder.findViewById(R.id.work_find_name);
            nameTx.setText(item.jobOffer);
            TextView work_find_price = (TextView) holder.findViewById(R.id.work_find_price);
            // Type and salary follow a fixed label, joined by one space, so type "A" and salary
            // "B" give the label then "A B"; a null field is printed as "null" by string
            // concatenation.
            work_find_price.setText("结算：" + item.settlementType + " " + item.salary);

            TextView work_find_msg = (TextView) holder.findViewById(R.id.work_find_msg);
            work_find_msg.setText(item.workTypName());

            TextView work_find_time = (TextView) holder.findViewById(R.id.work_find_time);
            // Start time and undercarriageTime are joined by a fixed separator.
            work_find_time.setText(item.jobTime + " 至 " + item.undercarriageTime);

            TextView work_find_location = (TextView) holder.findViewById(R.id.work_find_location);
            work_find_location.setText(item.taskAddress);

            holder.getItemView().setOnClickListener(new ItemClickListener(this, item));
        }
    }
