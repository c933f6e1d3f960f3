/*
 * Fills each wallet-detail row with the entry's title, time and balance text. It colors the
 * balance by whether that text begins with a plus sign.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.PurseModel;
import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class PurseDetailAdapter extends ListItemAdapter<PurseModel> {

    final PurseDetailedListActivity activity;

    @Override
    public void convert(InflatedViewHolder viewHolder, PurseModel model, int position) {
        // 初始化界面
        TextView statusText = (TextView) viewHolder.findViewById(R.id.status_name);
        TextView timeText = (TextView) viewHolder.findViewById(R.id.time);
        TextView balanceText = (TextView) viewHolder.findViewById(R.id.cash);

        statusText.setText(model.getTitle());
        timeText.setText(model.getTime());
        balanceText.setText(model.getBalance());
        // 颜色变化
        int textColor = Color.parseColor(model.getBalance().startsWith("+") ? "#e76d28" : "#3c3c3c");
        balanceText.setTextColor(textColor);
    }

    PurseDetailAdapter(PurseDetailedListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }
}
