/*
 * Builds an alert dialog of number wheels for a date, optionally with hour and minute, bounded by
 * a minimum and a maximum that are parsed with the same pattern used for output. show() creates
 * the wheels, seeds them from the initial date and calls updateRanges(). Every later wheel change
 * calls updateRanges() again, which reads the wheels through selected() and narrows the range of
 * each wheel. The positive button formats selected() and passes it to the callback. setShowTime
 * must be called before show(), and any text that fails to parse stands for the current time.
 */
package com.hzy.common.datetimepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with year / month / day wheels (and hour / minute wheels when showing time), limited
 * to the range minDate..maxDate. "确定" hands the chosen date to the callback, formatted with the
 * given pattern.
 */
public class DatePickerDialog implements NumberPicker.OnValueChangeListener, DialogInterface.OnClickListener {

    public interface DateSelectCallback {
        void onDateSelected(String date);
    }

    private final Context context;
    private final DateSelectCallback callback;
    private final SimpleDateFormat format;
    private final Calendar minDate;
    private final Calendar maxDate;
    private boolean showTime = true;
    private boolean loop = true;
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    public DatePickerDialog(Context context, DateSelectCallback callback, String pattern, String minDate, String maxDate) {
        this.context = context;
        this.callback = callback;
        // The format has to exist before the two parse calls below, because they use it.
        this.format = new SimpleDateFormat(pattern, Locale.CHINA);
        this.minDate = parse(minDate);
        this.maxDate = parse(maxDate);
    }

    /** Whether the hour and minute wheels are shown (default true). */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    /** Whether the wheels wrap around from their last value to their first (default true). */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void show(String initialDate) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        yearPicker = addPicker(layout);
        monthPicker = addPicker(layout);
        dayPicker = addPicker(layout);
        if (showTime) {
            hourPicker = addPicker(layout);
            minutePicker = addPicker(layout);
        }
        Calendar initial = parse(initialDate);
        // Every wheel starts at 0..59, which covers month, day, hour and minute. A year such as
        // 2024 would be clamped to 59 by setValue, so the year wheel's maximum is raised first.
        yearPicker.setMaxValue(initial.get(Calendar.YEAR));
        yearPicker.setValue(initial.get(Calendar.YEAR));
        monthPicker.setValue(initial.get(Calendar.MONTH) + 1);
        dayPicker.setValue(initial.get(Calendar.DAY_OF_MONTH));
        if (showTime) {
            hourPicker.setValue(initial.get(Calendar.HOUR_OF_DAY));
            minutePicker.setValue(initial.get(Calendar.MINUTE));
        }
        // Replaces the temporary 0..59 ranges with the real ones and pulls the values into
        // minDate..maxDate.
        updateRanges();
        new AlertDialog.Builder(context)
                .setTitle(showTime ? "选择时间" : "选择日期")
                .setView(layout)
                .setPositiveButton("确定", this)
                .setNegativeButton("取消", null)
                .show();
    }

    private NumberPicker addPicker(LinearLayout layout) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(59);
        picker.setOnValueChangedListener(this);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        layout.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private Calendar parse(String text) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(text));
        } catch (ParseException e) {
            // Unparseable text falls back to the current date and time.
            calendar.setTime(new Date());
        }
        return calendar;
    }

    /** The date the wheels show now, kept within minDate..maxDate. */
    private Calendar selected() {
        Calendar calendar = Calendar.getInstance();
        // Clearing zeroes the seconds and milliseconds, so the result holds only the fields the
        // wheels show.
        calendar.clear();
        // The day is set to 1 first so the month is fixed before the day is checked; a day of 31
        // in a 30-day month would otherwise roll into the next month.
        calendar.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1,
                showTime ? hourPicker.getValue() : 0, showTime ? minutePicker.getValue() : 0);
        // Clamps the day to the length of the month, e.g. day 31 with February 2023 gives 28.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // A date outside the range snaps to the nearest bound, so the wheels never settle outside
        // minDate..maxDate.
        if (calendar.before(minDate)) {
            calendar.setTime(minDate.getTime());
        } else if (calendar.after(maxDate)) {
            calendar.setTime(maxDate.getTime());
        }
        return calendar;
    }

    /** Limits each wheel to the values allowed by the wheels before it and by minDate..maxDate. */
    private void updateRanges() {
        Calendar c = selected();
        // atMin and atMax stay true only while every earlier wheel equals the matching field of
        // minDate or maxDate; only then does that bound limit the current wheel.
        boolean atMin = true;
        boolean atMax = true;
        int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE};
        NumberPicker[] pickers = {yearPicker, monthPicker, dayPicker, hourPicker, minutePicker};
        // With time hidden, only the first three wheels exist.
        for (int i = 0; i < (showTime ? 5 : 3); i++) {
            int field = fields[i];
            // Calendar months run 0..11, but the wheel shows 1..12.
            int offset = field == Calendar.MONTH ? 1 : 0;
            // E.g. with minDate 2020-03-15, maxDate 2024-06-10 and year 2020 chosen, the year
            // wheel spans 2020..2024. The month wheel spans 3..12, because only the minimum year
            // is reached. Once month 5 is chosen, the day wheel spans 1..31.
            int low = atMin ? minDate.get(field) : c.getActualMinimum(field);
            int high = atMax ? maxDate.get(field) : c.getActualMaximum(field);
            NumberPicker picker = pickers[i];
            // Lowering the minimum to 0 before the maximum is set keeps the minimum from sitting
            // above the maximum between the two calls.
            picker.setMinValue(0);
            picker.setMaxValue(high + offset);
            picker.setMinValue(low + offset);
            picker.setValue(c.get(field) + offset);
            // Set after the range, because changing a range can change whether the wheel wraps.
            picker.setWrapSelectorWheel(loop);
            atMin = atMin && c.get(field) == minDate.get(field);
            atMax = atMax && c.get(field) == maxDate.get(field);
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Any wheel change rebuilds every range, since a new year or month changes which months
        // and days are allowed.
        updateRanges();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Hands on the clamped selection, not the raw wheel values.
        callback.onDateSelected(format.format(selected().getTime()));
    }
}
