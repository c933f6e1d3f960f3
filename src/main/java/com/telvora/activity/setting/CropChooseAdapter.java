/*
 * Binds crop rows in the chooser and shows each name. For models in the activity's selectedCrops,
 * it also shows the second background layer and uses green text instead of grey. Selection lives
 * only in that list, which each row's click listener toggles.
 */
package com.telvora.activity.setting;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;

class CropChooseAdapter extends ListItemAdapter<BaseItemModel> {

    final UserInfoCropChooseActivity activity;

    CropChooseAdapter(UserInfoCropChooseActivity activity, Context context, int layoutResId) {
        super(context, layoutResId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, final BaseItemModel model, int position) {

        TextView nameTextView = (TextView) holder.findViewById(R.id.name);
        nameTextView.setText(model.name);

        holder.findViewById(R.id.item_select_bg1).setVisibility(View.VISIBLE);

        String colorString;
        // Membership is tested with List.contains, so it depends on how BaseItemModel defines
        // equals.
        if (activity.selectedCrops.contains(model)) {
            holder.findViewById(R.id.item_select_bg2).setVisibility(View.VISIBLE);
            colorString = "#4dc27c";
        } else {
            holder.findViewById(R.id.item_select_bg2).setVisibility(View.GONE);
            colorString = "#646464";
        }
        nameTextView.setTextColor(Color.parseColor(colorString));

        // A new listener is attached on each bind, so a recycled row view always toggles the model
        // it currently shows.
        holder.getItemView().setOnClickListener(new CropItemToggleListener(this, model));
    }
}
