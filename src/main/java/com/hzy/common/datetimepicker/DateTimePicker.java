/*
 * Builds an alert dialog with a start wheel and an end wheel, where the end's minimum follows the
 * start so the end can't be set below it. Both wheels use this object as formatter and as change
 * listener. The same format() produces the strings handed to the listener. setShowTime must be
 * called before show(), because addPicker reads it to choose the wheel range.
 */
package com.hzy.common.datetimepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Locale;

/**
 * A dialog picking a range as two wheels, start and end (the end never below the start). Without
 * time the wheels hold whole numbers 16 to 70 (ages, e.g. "18" and "45"); with time they hold the
 * hours of the day ("08:00" and "18:00"). "确定" hands both values to the listener.
 */
public class DateTimePicker implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener,
        NumberPicker.Formatter {

    public interface OnPickListener {
        void onPick(String start, String end);
    }

    private final Context context;
    private final OnPickListener listener;
    private boolean showTime = true;
    private NumberPicker startPicker;
    private NumberPicker endPicker;

    public DateTimePicker(Context context, OnPickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void show() {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        // Initial values are 08:00 to 18:00 with time, and ages 18 to 45 without.
        startPicker = addPicker(layout, showTime ? 8 : 18);
        TextView dash = new TextView(context);
        dash.setText("-");
        layout.addView(dash);
        endPicker = addPicker(layout, showTime ? 18 : 45);
        // The start's value becomes the end's lowest allowed value.
        endPicker.setMinValue(startPicker.getValue());
        new AlertDialog.Builder(context)
                .setTitle(showTime ? "选择时间段" : "选择年龄")
                .setView(layout)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(showTime ? 0 : 16);
        picker.setMaxValue(showTime ? 23 : 70);
        picker.setValue(value);
        // No wrapping, so the wheels stop at 0 and 23 (or 16 and 70) instead of jumping round.
        picker.setWrapSelectorWheel(false);
        picker.setFormatter(this);
        picker.setOnValueChangedListener(this);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    @Override
    public String format(int value) {
        // E.g. 8 becomes "08:00" with time and "8" without.
        return showTime ? String.format(Locale.CHINA, "%02d:00", value) : String.valueOf(value);
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker == startPicker) {
            // Raising the end's minimum above its value pulls the value up too, so moving start to
            // 20 with end at 18 gives end 20. Wrapping is switched off again because a range
            // change can turn it back on.
            endPicker.setMinValue(newVal);
            endPicker.setWrapSelectorWheel(false);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.onPick(format(startPicker.getValue()), format(endPicker.getValue()));
    }
}
