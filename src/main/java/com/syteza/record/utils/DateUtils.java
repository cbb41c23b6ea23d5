/*
 * Formats a millisecond duration as minutes and seconds by treating it as an instant after the
 * epoch.
 */
package com.syteza.record.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtils {

    public static String covertToDate(long time) {
        // Hours are dropped: 3,725,000 ms formats as 02:05.
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        // UTC keeps a local zone offset from shifting the printed minutes.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
