/*
 * Binds the company name row: stores its EditText on MyCompayActivity as nameEdit, which
 * CompanyInfoCallback later fills, and limits input to 50 characters, cutting longer pasted text
 * to 50.
 */
package com.telvora.activity.find;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class CompanyNameFilterBinder implements ListItemBinder.ItemBindListener {
  private final MyCompayActivity activity;

  CompanyNameFilterBinder(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(View itemView, View view) {
    activity.nameEdit = (EditText) view;
    activity.nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
  }
}
