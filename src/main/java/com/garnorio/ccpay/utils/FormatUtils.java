package com.garnorio.ccpay.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtils {

    /**
     * Formats a time in milliseconds as yyyy-MM-dd HH:mm.
     */
    public static String formatTime(long time) {
        // A new format per call, since SimpleDateFormat is not thread-safe. Default time zone and
        // locale apply.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }

    /**
     * Gives the number, or max followed by "+" when it is above max.
     */
    public static String formatNumber(int number, int max) {
        // E.g. 1000 with max 999 gives "999+"; 999 stays "999".
        return number > max ? max + "+" : String.valueOf(number);
    }
}
