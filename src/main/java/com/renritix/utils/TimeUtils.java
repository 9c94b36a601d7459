/*
 * Formats the current time and the elapsed time between two timestamps, both using the pattern
 * yyyy-MM-dd HH:mm:ss.
 */
package com.renritix.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 获取当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentHourTime() {
        // A new SimpleDateFormat is created on every call because instances are not safe to share
        // between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date());
    }

    public static String getTimeExpend(String startTime, String endTime) {
        AppLog.e("startTime", startTime);
        AppLog.e("endTime", endTime);
        DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long day = 0L;
        long hour = 0L;
        long min = 0L;
        long sec = 0L;
        // If either string fails to parse, all four parts stay 0 and the result is 00:00:00.
        try {
            Date startDate = simpleDateFormat.parse(startTime);
            Date endDate = simpleDateFormat.parse(endTime);
            // The difference is start minus end, in milliseconds.
            long difference = startDate.getTime() - endDate.getTime();

            //毫秒ms
            day = (difference / (

                    24 * 60 * 60 * 1000));
            hour = (difference - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
            min = difference / (60 * 1000) - day * 24 * 60 - hour * 60;
            // Example: a difference of 90061000 ms gives day 1, hour 1, min 1 and sec 1.
            sec = difference / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;
        } catch (Exception e) {
        }
        AppLog.e(">>>>>>>>>", hour + ":" + min + ":" + sec);
        AppLog.e(">>>>>>>>>返回的时间", String.format(Locale.CHINA, "%02d:%02d:%02d", day * 24 + hour, min, sec));

        // Days are folded into the hours field, so the example above prints 25:01:01.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", day * 24 + hour, min, sec);


    }
}
