/*
 * Casts the bound row's item view to TextView and sets its text color to #3c3c3c; a row whose item
 * view is not a TextView throws ClassCastException.
 */
package com.telvora.activity.find;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.telvora.utils.ListItemBinder;

class DetailTextColorBinderFour implements ListItemBinder.ItemBindListener {
  private final WorkFindListDetailActivity activity;

  DetailTextColorBinderFour(WorkFindListDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(View itemView, View titleView) {
    ((TextView) itemView).setTextColor(Color.parseColor("#3c3c3c"));
  }
}
