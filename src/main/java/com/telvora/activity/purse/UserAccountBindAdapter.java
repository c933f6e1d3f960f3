/*
 * Fills each row of the bound-account list. It shows the account type and number through the
 * activity's itemHelper and gives the delete button a DeleteBindClickListener for this row's
 * model. In choose mode it also makes the whole row pick the account through a
 * ChooseBackClickListener.
 */
package com.telvora.activity.purse;

import android.content.Context;
import android.view.View;

import app.ui.adapter.InflatedViewHolder;
import app.ui.adapter.ListItemAdapter;

import com.telvora.intelligentfarmers.R;
import com.telvora.model.UserAccountBindModel;

class UserAccountBindAdapter extends ListItemAdapter<UserAccountBindModel> {
    final UserAccountBindListActivity activity;

    UserAccountBindAdapter(UserAccountBindListActivity activity, Context context, int layoutId) {
        super(context, layoutId);
        this.activity = activity;
    }

    @Override
    public void convert(final InflatedViewHolder holder, final UserAccountBindModel model, int position) {
        View item1 = holder.findViewById(R.id.item1);
        View item2 = holder.findViewById(R.id.item2);

        //账号类型：1微信，2支付宝，其他显示银行名
        String valueOfType;
        if (model.cardType == 1) {
            valueOfType = "微信";
        } else if (model.cardType == 2) {
            valueOfType = "支付宝";
        } else {
            valueOfType = model.bankName;
        }
        activity.itemHelper.addTextItem(item1, "账号类型", valueOfType, null);
        activity.itemHelper.addTextItem(item2, "账号", model.cardNumber, null);

        View removeBtn = holder.findViewById(R.id.bottom_btn);
        // A new listener is attached on every bind, so a recycled row always deletes the model it
        // currently shows.
        removeBtn.setOnClickListener(new DeleteBindClickListener(this, model));

        // Outside choose mode, this method sets no row click action, so only choose mode lets a
        // tap return an account.
        if (activity.chooseMode) {
            holder.getItemView().setOnClickListener(new ChooseBackClickListener(this, model));
        }
    }
}
