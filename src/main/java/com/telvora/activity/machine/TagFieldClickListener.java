/*
 * Opens the matching input for one form field when tapped, chosen by the field model's format: a
 * date picker, the area chooser screen, or a list of options. The date and option callbacks write
 * the choice back into this listener's text view. Any other format does nothing.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.KeyboardUtils;
import app.dialog.ListSelectDialog;

import com.hzy.common.datetimepicker.DatePickerDialog;
import com.telvora.activity.ArerChooseActivity;
import com.telvora.model.AddMchineTagModel;
import com.telvora.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

class TagFieldClickListener implements View.OnClickListener {
    final AddMyMachineSetpTwoActivity activity;
    final AddMchineTagModel model;
    final TextView textView;

    TagFieldClickListener(AddMyMachineSetpTwoActivity activity, AddMchineTagModel model, TextView textView){
        this.activity = activity;
        this.model= model;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // A field that already has a non-empty subValue is treated as fixed, so tapping it opens
        // nothing.
        if (model.subValue != null &&!model.subValue.isEmpty()) return;

        if (model.format.equals("date")) {
            // Dates can be picked between 2000-01-01 and 2050-01-01, without a time part and
            // without wrapping, and the picker starts on today's date.
            DatePickerDialog datePicker = new DatePickerDialog(activity, new DatePickCallback(this),
                    DateUtils.DATE_PATTERN, "2000-01-01", "2050-01-01");
            datePicker.setShowTime(false);
            datePicker.setLoop(false);
            datePicker.show(DateUtils.formatNow(DateUtils.DATE_PATTERN));
        } else if (model.format.equals("address")) {
            Intent intent = new Intent(activity, ArerChooseActivity.class);
            // The chooser is started with startActivity, not for a result, so the chosen area has
            // to come back through some other path.
            intent.putExtra("chooseType", 1);
            activity.startActivity(intent);
        } else if (model.format.equals("select")) {
            KeyboardUtils.hideKeyboard(activity);
            CommonUtils.logMessage(model.selectValue + "");
            // Options are the comma-separated parts of selectValue, e.g. "a,b,c" gives three;
            // split drops trailing empty parts, so "a,b," gives two.
            String[] optionArray = model.selectValue.split(",");
            List options = new ArrayList();
            for (int i = 0; i < optionArray.length; i++) {
                options.add(optionArray[i]);
            }
            // The same list goes to the callback, so the picked position maps back to the text
            // that was shown.
            ListSelectDialog listDialog = new ListSelectDialog(activity, options, new OptionPickCallback(this, options));
            listDialog.show(activity.getContentView(), Gravity.BOTTOM, 0, 0);
        }
    }
}
