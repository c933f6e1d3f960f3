/*
 * Binds FindModel items to list rows for FindListActivity: each row shows title, creation time,
 * source and an image, and a tap opens FindWebViewActivity for that item through
 * FindItemClickListener.
 */
package com.telvora.activity.find;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.FindModel;

 class FindAdapter extends ListItemAdapter<FindModel> {
         final FindListActivity activity;
         FindAdapter(FindListActivity activity, Context context, int layoutResourceId) {
            super(context, layoutResourceId);
            this.activity = activity;
        }

        /**
         * Called for each row; the four views are looked up by id from the holder every time, so
         * the row layout must contain all four ids.
         */
        @Override
        public void convert(InflatedViewHolder holder, final FindModel item, int position) {
            TextView title = (TextView) holder.findViewById(R.id.info_title);
            TextView infoTime = (TextView) holder.findViewById(R.id.info_time);
            TextView infoFrom = (TextView) holder.findViewById(R.id.info_from);
            ImageView iconImg = (ImageView) holder.findViewById(R.id.info_img);

            title.setText(item.title);
            infoTime.setText(item.createTime);
            infoFrom.setText(item.source);
            BaseActivity.loadImage(item.img, iconImg, R.mipmap.icon_type_def);

            // A fresh listener per bind ties the click to the item shown now, even when the row
            // view is reused for another position.
            holder.getItemView().setOnClickListener(new FindItemClickListener(this, item));
        }
    }
