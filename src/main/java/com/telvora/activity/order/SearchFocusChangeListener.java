/*
 * Shows the text search layout while the watched field has focus and hides it when focus leaves.
 * Each change is logged with its focus state.
 */
package com.telvora.activity.order;

import android.view.View;

import com.telvora.intelligentfarmers.R;
import com.telvora.utils.CommonUtils;

class SearchFocusChangeListener implements View.OnFocusChangeListener
{
    final AcceptableOrderSearchActivity activity;

    SearchFocusChangeListener(AcceptableOrderSearchActivity outer)
    {
        this.activity = outer;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        CommonUtils.logMessage("b===" + hasFocus);
        // GONE frees the layout's space once focus is lost.
        activity.findView(R.id.text_search_layout).setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }
}
