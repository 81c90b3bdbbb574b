package com.pridelio.utils;

/**
 * Parts of a remaining time in milliseconds, as two digits ("05"), for a count-down that shows days
 * apart: the hours are those left after the whole days.
 */
public class TimeUtils {

    public static String getCountDownHours(long surplusTime) {
        return twoDigits(surplusTime / (3600 * 1000) % 24);
    }

    public static String getCountDownMinutes(long surplusTime) {
        return twoDigits(surplusTime / (60 * 1000) % 60);
    }

    public static String getCountDownSeconds(long surplusTime) {
        return twoDigits(surplusTime / 1000 % 60);
    }

    private static String twoDigits(long value) {
        return value >= 10 ? String.valueOf(value) : "0" + value;
    }
}
