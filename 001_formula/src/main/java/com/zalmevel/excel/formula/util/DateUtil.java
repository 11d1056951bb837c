/*
 * Recognizes and parses date and time text for the formula functions, formats values for display
 * and counts whole days between dates. buildFormat picks a SimpleDateFormat pattern from a value's
 * length and its '-' or ':' characters, and buildDateByDateChar parses with that pattern.
 * isValidDate instead tries the fixed PARSE_PATTERNS in turn through parseDateString.
 * isDateComponent uses the length-based pattern only as a gate before the fixed-pattern check.
 * Each call builds its own non-lenient SimpleDateFormat, so no formatter is shared between calls.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.DataType;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DateUtil {

    protected static final Logger logger = LoggerFactory.getLogger(DateUtil.class);

    /**
     * Tried in this order, and the first pattern that parses wins. Parsing needs only a matching
     * prefix, so a value with a time part is already accepted by yyyy-MM-dd.
     */
    private static final String[] PARSE_PATTERNS = new String[]{"yyyy-MM-dd", "yyyy年MM月dd日", "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm", "yyyy/MM/dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd HH:mm", "yy-MM", "yy/MM"};
    /**
     * Component keys that count as dates without looking at the content; they are compared
     * ignoring case.
     */
    private static final String[] DATE_COMPONENT_KEY_LIST = new String[]{"DateComponent", "DateInterval", "TimeComponent"};


    /**
     * Returns null for empty text, for a length that buildFormat does not map, or when strict
     * parsing fails; a parse failure is logged, not thrown. A nine-character value with a
     * one-digit month still parses under yyyy-MM-dd, because the dashes separate the fields.
     */
    public static Date buildDateByDateChar(String dateChar) {
        Date resultDate = null;
        if (StringUtils.isEmpty(dateChar)) {
            return resultDate;
        }
        String formatString = buildFormat(dateChar);
        if (StringUtils.isEmpty(formatString)) {
            return resultDate;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        simpleDateFormat.setLenient(false);
        try {
            resultDate = simpleDateFormat.parse(dateChar);
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return resultDate;
    }

    /**
     * A DataType with a date component key is a date outright, and a string-typed one never is.
     * Any other DataType must get a pattern from buildFormat and then match PARSE_PATTERNS. Other
     * objects are checked through their text, and null is false.
     */
    public static boolean isDateComponent(Object data) {
        if (data instanceof DataType) {
            DataType dataType = (DataType) data;
            if (dataType.getComponentKey() != null) {
                for (String dateKey : DATE_COMPONENT_KEY_LIST
                ) {
                    if (dateKey.equalsIgnoreCase(dataType.getComponentKey())) {
                        return true;
                    }
                }
            }
            if (dataType.getDataType().equalsIgnoreCase("string")) {
                return false;

            }
            // This is a length gate only: 13:23 gets HH:mm here yet fails below, since no fixed
            // pattern is time-only. A null content becomes the text null, length 4, and fails the
            // same way.
            if (StringUtils.isEmpty(buildFormat(dataType.getContent() + ""))) {
                return false;

            }
            return isValidDate(dataType.getContent() + "");
        } else {
            return data == null ? false : isValidDate(data + "");
        }
    }


    /**
     * False means every pattern in PARSE_PATTERNS was rejected.
     */
    public static boolean isValidDate(String str) {
        boolean convertSuccess = false;
        for (String s : PARSE_PATTERNS
        ) { // 指定日期格式
            convertSuccess = parseDateString(str, s);
            if (convertSuccess) {
                break;
            }
        }
        return convertSuccess;
    }


    /**
     * Only ParseException counts as a mismatch, and text left after a fully matched pattern does
     * not make the parse fail.
     */
    public static boolean parseDateString(String dateString, String formatString) {
        boolean convertSuccess = true;
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        try {// 设置lenient为false.
            // 否则SimpleDateFormat会比较宽松地验证日期，比如2007/02/29会被接受，并转换成2007/03/01
            format.setLenient(false);
            format.parse(dateString);
        } catch (ParseException e) {
            // 如果throw java.text.ParseException，就说明格式不对
            convertSuccess = false;
        }
        return convertSuccess;
    }

    /**
     * 根据日期格式 生成对应的 日期格式化字符串
     * Y-M-D
     */
    public static String buildFormat(String dateTimeStr, String type) {
        String fmateStr = null;
        switch (type) {
            case "Y":
                fmateStr = "yyyy";
                break;
            case "M":
                fmateStr = "yyyy-MM";
                break;
            case "D":
                fmateStr = "yyyy-MM-dd";
                break;
            case "H":
                fmateStr = "yyyy-MM-dd HH";
                break;
            case "I":
                fmateStr = "yyyy-MM-dd HH:mm";
                break;
            case "S":
                fmateStr = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        return fmateStr;
    }

    /**
     * 根据日期格式 生成对应的 日期格式化字符串
     * Y-M-D
     */
    public static String buildFormat(String dateTimeStr) {
        String fmateStr = null;
        int len = dateTimeStr.length();
        // Unlisted lengths give an empty string, while a listed length with the wrong separators
        // gives null, for example length 7 with both ':' and '-'; callers test for both with
        // StringUtils.isEmpty. A null input throws at length().
        switch (len) {
            case 19:// 2021-07-01 13:23:02
                if (dateTimeStr.indexOf("-") > 0) {
                    fmateStr = "yyyy-MM-dd HH:mm:ss";
                }
                break;
            case 16://2021-07-01 13:23
                if (dateTimeStr.indexOf("-") > 0) {
                    fmateStr = "yyyy-MM-dd HH:mm";
                }
                break;

            case 13://2021-07-01 13
                if (dateTimeStr.indexOf("-") > 0) {
                    fmateStr = "yyyy-MM-dd HH";
                }
                break;

            case 10://2021-07-01  #
            case 9://2021-7-01  #
                if (dateTimeStr.indexOf("-") > 0) {
                    fmateStr = "yyyy-MM-dd";
                }
                break;
            case 8://13:23:02 #
                if (dateTimeStr.indexOf(":") > 0) {
                    fmateStr = "HH:mm:ss";
                } else if (dateTimeStr.contains("-")) {//2021-6-9
                    fmateStr = "yyyy-MM-dd";
                }
                break;
            case 7://2021-06 or 9:23:02 #
                if (!dateTimeStr.contains(":")) {
                    fmateStr = "yyyy-MM";
                } else if (!dateTimeStr.contains("-")) {
                    fmateStr = "H:mm:ss";
                }
                break;
            // The short cases test for a missing ':' first, so 12345, which has no separators,
            // still gets yy-MM and only fails at parsing.
            case 5://13:23  or 21-06 #
                if (!dateTimeStr.contains(":")) {
                    fmateStr = "yy-MM";
                } else if (!dateTimeStr.contains("-")) {
                    fmateStr = "HH:mm";
                }
                break;
            case 4://2022 or 9:23 #
                if (!dateTimeStr.contains(":")) {
                    fmateStr = "yyyy";
                } else if (!dateTimeStr.contains("-")) {
                    fmateStr = "H:mm";
                }
                break;
            case 2:
                if (!dateTimeStr.contains(":")) {
                    fmateStr = "yy";
                }
                break;
            default:
                fmateStr = "";
                break;
        }
        return fmateStr;
    }


    /**
     * 对象转字符串
     *
     * @param obj
     * @param formatter
     * @return
     */
    public static String getContent(Object obj, SimpleDateFormat formatter) {
        String date = "";
        if (obj == null) {
            return date;
        }
        // Strings and characters pass through toString, and only a Date uses the formatter. The
        // result is null only when a DataType has neither text nor content.
        if (!(obj instanceof String) && !(obj instanceof Character)) {
            if (obj instanceof Date) {
                date = formatter.format(obj);
            } else if (obj instanceof DataType) {
                DataType dataType = (DataType) obj;
                Object content = dataType.getText();
                if (null != content) {//页面显示取目标
                    date = content.toString();
                } else {//取get
                    date = dataType.getContent() == null ? null : dataType.getContent().toString();
                }
            } else {
                date = obj.toString();
            }
        } else {
            date = obj.toString();
        }
        return date;
    }


    public static int daysBetween(Date start, Date end) {
        // The result is never negative: a null end or a start not before the end gives 0.
        if (start == null || end == null || start.getTime() >= end.getTime()) {
            return 0;
        }
        // Only the start is cut back to midnight. A start at 18:00 and an end at 09:00 the next
        // day are 15 hours apart but count as 1 day here, where Joda's whole-day count of the raw
        // values would give 0.
        Date startDate = DateUtils.truncate(start, Calendar.DATE);
        return Days.daysBetween(new DateTime(startDate), new DateTime(end)).getDays();
    }
}
