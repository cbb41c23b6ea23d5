package com.syteza.record.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String covertToDate(long time) {
        // Hours are dropped: 3,725,000 ms formats as 02:05 in whole-hour time zones.
        Date currentTime = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
        String dateString = formatter.format(currentTime);
        return dateString;
    }
}
