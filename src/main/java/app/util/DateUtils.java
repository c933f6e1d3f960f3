/*
 * Static helpers that format, parse, compare and shift dates with SimpleDateFormat and Calendar.
 * Each call builds its own formatter, and a null or empty pattern falls back to "yyyy-MM-dd
 * HH:mm:ss".
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    public static String DATE_CHINESE_PATTERN = "yyyy年MM月dd日";

    public static String formatNow(String pattern) {
        return formatCalendar(Calendar.getInstance(), pattern);
    }

    public static String formatCalendar(Calendar calendar, String pattern) {
        // A null calendar or date yields null rather than throwing.
        if (calendar == null) return null;

        return formatDate(calendar.getTime(), pattern);
    }

    public static String formatDate(Date date, String pattern) {
        if (date == null) return null;

        if (pattern == null || pattern.length() == 0) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat df = new SimpleDateFormat(pattern);
        return df.format(date);
    }

    /**
     * Returns null for a null or empty string and also when parsing fails; the error is only
     * printed.
     */
    public static Date parseDate(String dateStr, String format) {
        if (dateStr == null || dateStr.length() == 0) {
            return null;
        }

        if (format == null || format.length() == 0) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        Date date = null;
        try {
            SimpleDateFormat df = new SimpleDateFormat(format);
            date = df.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * True when switchTime is strictly earlier than currentTime, both parsed with the same
     * pattern; equal times give false, and any parse failure gives true. With "HH:mm", "08:00" and
     * "09:30" give true.
     */
    public static boolean isBefore(String switchTime, String currentTime, String patten) {
        boolean bef = true;
        try {
            SimpleDateFormat df = new SimpleDateFormat(patten);
            Date dt1 = df.parse(switchTime);

            SimpleDateFormat df2 = new SimpleDateFormat(patten);
            Date dt2 = df2.parse(currentTime);

            if (dt2.getTime() - dt1.getTime() <= 0) {
                bef = false;
            }
        } catch (Throwable t) {

        }
        return bef;
    }

    /**
     * Same as addDays with the sign flipped: subtracting 3 days equals addDays(date, -3).
     */
    public static Date subtractDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }
}
