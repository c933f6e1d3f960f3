/*
 * Binds the company phone row: stores its EditText on MyCompayActivity as phoneEdit for
 * CompanyInfoCallback to fill, and sets phone input, so a dial-pad keyboard is shown.
 */
package com.telvora.activity.find;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.telvora.utils.ListItemBinder;

class CompanyPhoneBinder implements ListItemBinder.ItemBindListener {
  private final MyCompayActivity activity;

  CompanyPhoneBinder(MyCompayActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onBind(View itemView, View view) {
    activity.phoneEdit = (EditText) view;
    activity.phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
  }
}
