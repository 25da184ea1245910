/*
 * Turns a millisecond count into zero-padded "mm:ss", with "hh:" in front only when at least one
 * full hour is present. Leftover milliseconds are dropped, so 3725000 gives 01:02:05 and 65000
 * gives 01:05.
 */
package com.pelvavex.latestversionapp.wptools;

public class TimeUtils {

    public static String toFormattedTime(int milliseconds) {
        int result = milliseconds;

        int hour = result / MilliSeconds.ONE_HOUR;
        result -= hour * MilliSeconds.ONE_HOUR;

        int minutes = result / MilliSeconds.ONE_MINUTE;
        result -= minutes * MilliSeconds.ONE_MINUTE;
        int second = result / 1000;

        if (hour > 0) {
            return String.format("%02d:%02d:%02d", hour, minutes, second);
        } else {
            return String.format("%02d:%02d", minutes, second);
        }
    }

    public class MilliSeconds {
        public static final int ONE_MINUTE = 60 * 1000;
        public static final int ONE_HOUR = 60 * ONE_MINUTE;
    }
}
