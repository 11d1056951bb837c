/*
 * Returns a new Date at the last millisecond of the same calendar day, using the JVM default time
 * zone through Calendar.getInstance, and leaves the input unchanged.
 */
package com.zalmevel.excel.formula.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtils {

    /**
     * 同一天的 23:59:59.999
     */
    public static Date setTimeToEndOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }
}
