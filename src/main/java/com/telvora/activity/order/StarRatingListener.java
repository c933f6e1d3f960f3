/*
 * Maps whole star ratings from 1 to 5 to text labels, from 差 up to 十分满意.
 */
package com.telvora.activity.order;

import android.widget.TextView;

import com.hzy.common.views.StarBar;

/**
 * 评分星星数量变更监听
 */
class StarRatingListener implements StarBar.OnStarChangeListener{

    private OrderDetialActivity activity;
    private TextView textView;

    StarRatingListener(OrderDetialActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onStarChange(float rating) {
        // Ratings are compared as exact floats, so a value such as 2.5 or 0 matches no branch and
        // the previous label stays.
        if(rating==1) textView.setText("差");
        else if(rating==2) textView.setText("一般");
        else if(rating==3) textView.setText("满意");
        else if(rating==4) textView.setText("很满意");
        else if(rating==5) textView.setText("十分满意");
    }
}
