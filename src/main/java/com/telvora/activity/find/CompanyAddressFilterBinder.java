/*
 * Binds the company address row: stores its EditText on MyCompayActivity as addressEdit, which
 * CompanyInfoCallback later fills, and caps input at 100 characters, so longer pasted text is cut
 * to 100.
 */
package com.telvora.activity.find;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class CompanyAddressFilterBinder implements ListItemBinder.ItemBindListener {
  private final MyCompayActivity activity;

  CompanyAddressFilterBinder(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(View itemView, View view) {
    activity.addressEdit = (EditText) view;
    activity.addressEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
  }
}
