/*
 * Renders a Gregorian instant as a Chinese lunar date string using ICU's ChineseCalendar. The
 * constructor copies the time zone id and the instant of the given Calendar. toString reads the
 * cycle year, month, leap flag and day and maps them through the character tables.
 */
package com.zalmevel.excel.formula.util;

import com.ibm.icu.util.ChineseCalendar;
import com.ibm.icu.util.TimeZone;

import java.util.Calendar;

/**
 * 公历日期转农历: 干支年、农历月、农历日, 如 癸卯年七月廿四
 */
public class DateLunarUtil {

    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final ChineseCalendar chineseCalendar = new ChineseCalendar();

    public DateLunarUtil(Calendar calendar) {
        chineseCalendar.setTimeZone(TimeZone.getTimeZone(calendar.getTimeZone().getID()));
        chineseCalendar.setTimeInMillis(calendar.getTimeInMillis());
    }

    @Override
    public String toString() {
        // ICU's YEAR is the 1-based year within the 60-year cycle, so subtracting one maps cycle
        // year 1 to the first stem and the first branch.
        int cycleYear = chineseCalendar.get(ChineseCalendar.YEAR) - 1;
        // MONTH is zero-based, so index 0 of MONTHS is the first month.
        int month = chineseCalendar.get(ChineseCalendar.MONTH);
        int day = chineseCalendar.get(ChineseCalendar.DAY_OF_MONTH);
        String leap = chineseCalendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // Days 10, 20 and 30 are special-cased, because index 0 of DAY_UNITS would otherwise be
        // appended after a tens prefix. For example, day 1 gives DAY_TENS[0] + DAY_UNITS[1], and
        // day 24 gives DAY_TENS[2] + DAY_UNITS[4].
        String dayText = day == 10 ? "初十" : day == 20 ? "二十" : day == 30 ? "三十" : DAY_TENS[day / 10] + DAY_UNITS[day % 10];
        return STEMS.charAt(cycleYear % 10) + "" + BRANCHES.charAt(cycleYear % 12) + "年" + leap + MONTHS[month] + "月" + dayText;
    }
}
