package com.telvora.activity.order;

import android.view.View;
import android.widget.ImageView;

import com.telvora.intelligentfarmers.BaseActivity;

/**
 * Passes a section's content and arrow to BaseActivity.toggleArrowVisibility on click.
 */
class SectionToggleClickListener implements View.OnClickListener
{
    final OrderDetialActivity activity;
    final View content;
    final ImageView arrowIcon;

    SectionToggleClickListener(OrderDetialActivity activity, View content, ImageView arrowIcon)
    {
        this.activity = activity;
        this.content = content;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public void onClick(View v)
    {
        // The clicked view is ignored; the content and arrow given at construction are always the
        // ones passed.
        BaseActivity.toggleArrowVisibility(content, arrowIcon);
    }
}
