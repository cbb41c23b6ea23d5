/*
 * Turns a millisecond count into zero-padded clock text, either hours:minutes:seconds or
 * minutes:seconds, using integer division so leftover milliseconds are dropped.
 */
package com.syteza.record.utils;

public class TimeFormatUtils {
    public static String formatMillisec(int time) {
        String time_new = "";
        int totalSeconds = time / 1000;
        int totalMinutes = totalSeconds / 60;
        // Hours are not capped at 24: 90,061,000 ms gives 25:01:01.
        int h = totalMinutes / 60;
        int minutes = totalMinutes % 60;
        int s = totalSeconds % 60;

        if (h >= 10) {
            time_new = time_new + h + ":";
        } else {
            time_new = time_new + "0" + h + ":";
        }

        if (minutes >= 10) {
            time_new = time_new + minutes + ":";
        } else {
            time_new = time_new + "0" + minutes + ":";
        }

        if (s >= 10) {
            time_new = time_new + s;
        } else {
            // Adding the int 0 to a String appends the digit, so 7 seconds becomes "07".
            time_new = time_new + 0 + s;
        }

        return time_new;
    }

    public static String formatMillisecWithoutHours(int time) {
        String time_new = "";
        int totalSeconds = time / 1000;
        // Minutes are not wrapped at 60: 3,725,000 ms gives 62:05.
        int minutes = totalSeconds / 60;
        int s = totalSeconds % 60;

        if (minutes >= 10) {
            time_new = time_new + minutes + ":";
        } else {
            time_new = time_new + "0" + minutes + ":";
        }

        if (s >= 10) {
            time_new = time_new + s;
        } else {
            time_new = time_new + 0 + s;
        }

        return time_new;
    }
}
