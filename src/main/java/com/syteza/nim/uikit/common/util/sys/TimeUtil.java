/*
 * Formats chat timestamps relative to the device's current local time, and durations in seconds as
 * clock text.
 */
package com.syteza.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间的显示文字
 */
public class TimeUtil {

    /**
     * 今天显示时间，昨天显示"昨天"，今年显示月日，更早显示年月日；abbreviate 为 false 时在日期后再加时间
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        Date date = time.getTime();
        String hm = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        // Cloning now and subtracting one day-of-year lets Calendar roll back into the previous
        // year. On the first day of a year, a time on the last day of the previous year still
        // counts as yesterday.
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String day;
        // Today always returns only the time, whatever abbreviate says; a time yesterday at 09:05
        // with abbreviate false gives "昨天 09:05".
        if (sameDay(now, time)) {
            return hm;
        } else if (sameDay(yesterday, time)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            day = new SimpleDateFormat("M月d日", Locale.getDefault()).format(date);
        } else {
            day = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(date);
        }
        // Future times on later days fall through to the month-day or full-date branches.
        return abbreviate ? day : day + " " + hm;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 秒数转为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String secToTime(int seconds) {
        // Zero and negative counts both give "00:00".
        if (seconds <= 0) {
            return "00:00";
        }
        // 3725 seconds gives hour 1, minute 2, second 5, so "01:02:05"; 125 seconds gives "02:05".
        // Hours above 99 simply print more digits.
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }
}
