/*
 * On a click, reads the star bar's current mark and submits it to the order detail activity as a
 * rating string.
 */
package com.telvora.activity.order;

import android.view.View;

import com.hzy.common.views.StarBar;

class StarRatingClickListener implements View.OnClickListener {
    final OrderDetialActivity activity;
    final StarBar bar;

    StarRatingClickListener(OrderDetialActivity activity, StarBar bar) {
        this.activity = activity;
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        // The int cast truncates toward zero, so a mark of 3.5 is submitted as "3".
        int starLevel = (int)bar.getStarMark();
        activity.submitRating(starLevel + "");
    }
}
