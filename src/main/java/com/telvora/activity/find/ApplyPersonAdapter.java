/*
 * Binds each applicant row for WorkFindIsMeReleaseActivity: name, age, sex, a self-introduction
 * line and the avatar, plus a call button that goes through the activity's phone-call
 * confirmation.
 */
package com.telvora.activity.find;

import android.content.Context;
import android.widget.TextView;

import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.WorkFindApplyPersonModel;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

class ApplyPersonAdapter extends ListItemAdapter<WorkFindApplyPersonModel> {

    final WorkFindIsMeReleaseActivity activity;

    ApplyPersonAdapter(WorkFindIsMeReleaseActivity activity, Context context, int itemLayoutId) {
        super(context, itemLayoutId);
        this.activity = activity;
    }

    @Override
    public void convert(InflatedViewHolder holder, WorkFindApplyPersonModel model, int itemPosition) {
        RoundedImageView iconImgV = (RoundedImageView) holder.findViewById(R.id.farmer_icon);
        TextView nameTxV = (TextView) holder.findViewById(R.id.farmer_name);
        // The farmer_score view shows the age with a "岁" suffix, not a score.
        TextView ageTxV = (TextView) holder.findViewById(R.id.farmer_score);
        TextView sexTxV = (TextView) holder.findViewById(R.id.farmer_sex);
        TextView aboutTxV = (TextView) holder.findViewById(R.id.farmer_msg);

        nameTxV.setText(model.name);
        ageTxV.setText(model.age + "岁");
        sexTxV.setText(model.sex + "性");
        String selfInfo = model.about;
        // A null or empty "about" shows a fixed notice instead, so the row never shows the prefix
        // with nothing after it.
        if (selfInfo != null && !selfInfo.equals("")) {
            selfInfo = "个人简介：" + model.about;
        } else {
            selfInfo = "该用户没有填写个人简介!";
        }
        aboutTxV.setText(selfInfo);
        BaseActivity.loadAvatar(model.headImage, iconImgV, R.mipmap.icon_farmer_default);

        // A new listener is made on every bind, so a recycled row's button always carries the
        // model that row currently shows.
        holder.findViewById(R.id.phone_call_btn).setOnClickListener(new ApplyPersonCallClick(this, model));
    }
}
