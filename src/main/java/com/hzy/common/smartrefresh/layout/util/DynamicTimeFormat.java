package com.hzy.common.smartrefresh.layout.util;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time relative to now ("08:30", "昨天 08:30", "5月3日 08:30", "2019年5月3日") and puts
 * it into the %s of the given text, e.g. "更新于 %s".
 */
public class DynamicTimeFormat extends DateFormat {
    private final String format;

    public DynamicTimeFormat(String format) {
        this.format = format;
        this.calendar = Calendar.getInstance();
        this.numberFormat = NumberFormat.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String pattern;
        if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
            pattern = "yyyy年M月d日";
        } else if (now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            pattern = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR) == 1) {
            pattern = "昨天 HH:mm";
        } else {
            pattern = "M月d日 HH:mm";
        }
        String time = new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        return toAppendTo.append(String.format(format, time));
    }

    /** A relative time can't be read back; returns null as DateFormat does for unreadable text. */
    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }
}
