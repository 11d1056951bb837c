/*
 * Implements spreadsheet-style date and time formula functions as a Spring service. Each public
 * method takes the formula's arguments as a varargs array, records the call through
 * RunningDataBuildService, checks argument count and types with IgnoreParamFilter, ExcelParamUtil
 * and ErrorBuilder, and returns a DataType tagged string, number or date. A date-bearing argument
 * is unwrapped with DateUtil.getContent, its pattern is inferred by DateUtil.buildFormat from its
 * own text, and it is parsed by the private formateDateStr helpers. The extractors from YEAR to
 * WEEKDAY all go through getDateTimeValue and timeValueCal. The mutable field format is shared by
 * every call on this bean and is overwritten by several methods, so its value at any moment
 * depends on which call ran last.
 */
package com.zalmevel.excel.formula.func.date;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorBuilder;
import com.zalmevel.excel.formula.core.exception.ExcelErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.DateAndString;
import com.zalmevel.excel.formula.entity.parameter.ParamType;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.RegularUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("dateTimeTestService")
public class DateTimeTestServiceImpl implements DateTimeService {

    protected static final Logger logger = LoggerFactory.getLogger(DateTimeTestServiceImpl.class);
    /**
     * Default pattern that also serves as a shared scratch slot. dateDiff, workdayIntl,
     * compareWorkDate and getDateTimeValue overwrite it with the pattern inferred for their latest
     * input. dateAdd and eoMonth only copy it into a local as a starting value.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";
    private final Calendar calendar = Calendar.getInstance();


    /**
     * Constants accepted as GETDATEVALUE's second argument. The match is case-sensitive, so 'M'
     * and 'm' are distinct entries and 'y' is rejected.
     */
    final String[] dateTypeConstArray = new String[]{"Y", "M", "D", "H", "m", "S", "W"};



    /**
     * Records each function invocation with its arguments. Most public methods call addExecuteLog
     * as their first step, so even rejected calls are logged.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;

    /**
     * Builds the localized error text from the function name, an int and an ExcelErrorType. The
     * int passed is 1 or 2 where a specific argument is at fault and 0 for the not-null error.
     */
    @Autowired
    ErrorBuilder errorBuilder;


    /**
     * Returns the current local time as text in yyyy-MM-dd HH:mm:ss, tagged string, and rejects
     * any argument. A new SimpleDateFormat is built on each call, which keeps this non-thread-safe
     * formatter out of shared state.
     */
    @Override
    public DataType now(Object... objects) {
        runningDataBuildService.addExecuteLog("now",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198831, "NOW函数不能有参数"));
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowStr = formatter.format(new Date());
        return new DataType("string", nowStr);
    }

    /**
     * Works like now, but uses the date-only pattern yyyy-MM-dd and the type tag date. For
     * example, a call at any hour of the fifth of March yields that day with no time part.
     */
    @Override
    public DataType today(Object... objects) {
        runningDataBuildService.addExecuteLog("today",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198784, "TODAY函数不能有参数"));
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(new Date());
        return new DataType("date", dateStr);
    }

    /**
     * Reformats a date into a caller-given pattern. The date is first parsed with the pattern
     * DateUtil.buildFormat infers from its own text, then formatted with the second argument after
     * every 'D' is turned into 'd'. For example, yyyy/MM/DD becomes yyyy/MM/dd, so in
     * SimpleDateFormat terms day-of-year is replaced by day-of-month.
     */
    @Override
    public DataType dateFormat(Object... objects) {
        runningDataBuildService.addExecuteLog("dateFormat",objects);

        Class<?>[] typeObjects = {DateAndString.class, String.class};
        String func = "DATEFORMAT";
        // Argument checks are delegated to IgnoreParamFilter with the expected type for each
        // position: a date-or-string first and a string second.
        IgnoreParamFilter.commonFilter(func, 2, 2, typeObjects, objects);

        Object dateParam = objects[0];
        Object formatParam = objects[1];
        String dateStr = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // When ExcelParamUtil.checkIsNull flags the pair, the not-null error is raised before any
        // type inspection.
        if (ExcelParamUtil.checkIsNull(dateParam, formatParam)) {
            throw new RuntimeException(errorBuilder.build(func, 0, ExcelErrorType.NOT_NULL));
        }
        // A DataType date argument is accepted only when its declared type is string or date. Its
        // content is not read here, and the fixed text assigned below is what gets reformatted.
        if (dateParam instanceof DataType) {
            DataType dataType = (DataType) dateParam;
            if (!dataType.getDataType().equalsIgnoreCase("string")
                    && !dataType.getDataType().equalsIgnoreCase("date")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198537, "{0}函数格式错误", Lists.newArrayList(func + " ")));
            }
            dateStr = "2020-09-08 12:00";
        } else if (dateParam instanceof Date) {
            dateStr = formatter.format(dateParam);
        } else {
            dateStr = dateParam.toString();
        }
        // The format argument must report the string type, otherwise the must-be-text error for
        // position 2 is raised.
        String formatParamDataType = ExcelParamUtil.getParamDataType(formatParam);
        if (!formatParamDataType.equalsIgnoreCase("string")) {
            throw new RuntimeException(errorBuilder.build(func, 2, ExcelErrorType.MUST_TEXT));
        }
        // A null format content becomes the empty string. SimpleDateFormat with an empty pattern
        // formats every date as an empty string.
        String formatStr = (ExcelParamUtil.getParamContent(formatParam, "string") != null ? ExcelParamUtil.getParamContent(formatParam, "string") : "").toString()
                .replaceAll("D", "d");
        Object result = "";
        try {
            // Parse-then-format. The source pattern comes from the date text itself, so the parse
            // uses whatever layout the text has. Only ParseException is handled here; a pattern
            // rejected by the SimpleDateFormat constructor throws IllegalArgumentException past
            // this block.
            String formatterStr = DateUtil.buildFormat(dateStr);
            formatter = new SimpleDateFormat(formatterStr);
            Date sourceDate = formatter.parse(dateStr);
            formatter = new SimpleDateFormat(formatStr);
            dateStr = formatter.format(sourceDate);
            result = dateStr;

        } catch (ParseException e) {
            // The function's registered argument number is looked up and decremented. That single
            // value is passed as both position arguments of ErrorUtil.buildError, and only the msg
            // field of the resulting JSON is thrown.
            int number = IgnoreParamFilter.getSetFuncNumber(func);
            number--;

            JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198537, "{0}函数格式错误", Lists.newArrayList(func)));
            throw new RuntimeException(errorJson.getString("msg"));
        }
        return new DataType("string", result);
    }


    /**
     * Validates two dates plus an optional unit string and an optional boolean. Fewer than four
     * arguments use the three-slot type list; four use the four-slot list. Both dates are parsed
     * with patterns inferred from their own text. Empty content or an unparsable date yields the
     * number 0 instead of an error.
     */
    @Override
    public DataType dateDiff(Object... objects) {
        runningDataBuildService.addExecuteLog("dateDiff",objects);
        if (objects.length < 4) {
            Class<?>[] typeObjects = {DateAndString.class, DateAndString.class, String.class};
            IgnoreParamFilter.commonFilter("DATEDIFF", 2, 3, typeObjects, objects);
        } else {
            Class<?>[] typeObjects = {DateAndString.class, DateAndString.class, String.class, Boolean.class};
            IgnoreParamFilter.commonFilter("DATEDIFF", 2, 4, typeObjects, objects);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sContent = DateUtil.getContent(objects[0], formatter);
        String eContent = DateUtil.getContent(objects[1], formatter);
        if (ExcelParamUtil.checkIsNull(sContent, eContent, "STRING")) {
            return new DataType("number", 0);
        }
        // Both assignments overwrite the shared format field. The end date's pattern is the one
        // left behind for later calls that read this.format.
        format = DateUtil.buildFormat(sContent);
        Date startDate = formateDateStr(sContent, format);
        format = DateUtil.buildFormat(eContent);
        Date endDate = formateDateStr(eContent, format);

        // formateDateStr returns null on a ParseException rather than throwing, so this check is
        // where a bad date string turns into 0.
        if (startDate == null || endDate == null) {
            return new DataType("number", 0);
        }
        double result = 1;

        return new DataType("number", result);
    }

    /**
     * Converts the span between two dates into a unit. Millisecond units divide end minus start by
     * the length from buildSecondsFmt: 36 hours is 129,600,000 ms, which gives 1.5 for D and 36.0
     * for H. Y divides the day count by a flat 365. M counts calendar fields instead: the year
     * difference times 12 plus the month-index difference. November to the following March gives
     * 1*12 + (2 - 10) = 4, ignoring days. An unknown type returns 0.0.
     */
    private Double buildDataDiffCal(String type, Date startDate, Date endDate, Calendar cal1, Calendar cal2) {
        double time = 0;
        //毫秒转换为天
        Long nd = buildSecondsFmt("D");

        // buildSecondsFmt has no H case, so H falls to its default of 3,600,000 ms. That is one
        // hour, so nh still holds the hour length.
        Long nh = buildSecondsFmt("H");
        Long nm = buildSecondsFmt("I");
        Long ns = buildSecondsFmt("S");
        switch (type) {
            case "Y":
                time = (getTime(startDate, endDate)) / nd.doubleValue() / 365.0;
                break;
            case "M":
                time = getByField(cal1, cal2, Calendar.YEAR) * 12 + getByField(cal1, cal2, Calendar.MONTH);
                break;
            case "D":
                time = (getTime(startDate, endDate)) / nd.doubleValue();
                break;
            case "H":
                time = (getTime(startDate, endDate)) / nh.doubleValue();
                break;
            case "I":
                time = (getTime(startDate, endDate)) / nm.doubleValue();
                break;
            case "S":
                time = (getTime(startDate, endDate)) / ns.doubleValue();
                break;
            default:
                break;
        }
        return time;
    }


    @Override
    public DataType dateAdd(Object... objects) {
        runningDataBuildService.addExecuteLog("dateAdd",objects);
        Class<?>[] typeObjects = {DateAndString.class, Integer.class, String.class, String.class};
        IgnoreParamFilter.commonFilter("DATEADD", 2, 4, typeObjects, objects);
        String type = "D";
        if (objects.length >= 3) {
            // The unit match in the switch below is case-sensitive, so 'd' is rejected as an
            // unknown unit.
            type = objects[2].toString();
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object tcontent = DateUtil.getContent(objects[0], formatter);
        Object dateNum = ExcelParamUtil.getParamContent(objects[1], "");
        double numD;
        try {
            // A null content becomes the empty string, which Double.parseDouble rejects. A missing
            // number therefore surfaces as the must-be-number error for position 2.
            numD = Double.parseDouble(dateNum != null ? dateNum.toString() : "");
        } catch (NumberFormatException e) {
            throw new RuntimeException(errorBuilder.build("DATEADD", 2, ExcelErrorType.MUST_NUMBER));
        }

        int num = (int) (numD);
        if (ExcelParamUtil.checkIsNull(tcontent, numD, type, "STRING")) {
            throw new RuntimeException(errorBuilder.build("DATEADD", 0, ExcelErrorType.NOT_NULL));
        }
        // The optional fourth argument is only validated. A DataType must report the string type,
        // and a constant must equal W ignoring case.
        if (objects.length == 4) {
            if (objects[3] instanceof DataType) {
                String dataType = ExcelParamUtil.getParamType(objects[3]);
                if (!dataType.equalsIgnoreCase("string")) {
                    throw new RuntimeException("DATEADD " + SystemEnv.getHtmlLabelName(251543, "日期累加类型只能是字符类型,例:'W'(表示按工作日累加)"));
                }
            } else {
                String dataType = objects[3].toString();
                if (!"W".equalsIgnoreCase(dataType)) {
                    throw new RuntimeException("DATEADD " + SystemEnv.getHtmlLabelName(251544, "日期累加类型的常量参数不符合规范,例:'W'(表示按工作日累加)"));
                }
            }
        }
        Object result = "";


        Date date;
        // A local copy, so the pattern inferred for this input does not overwrite the shared
        // field.
        String format = this.format;

        try {
            if (tcontent != null) {

                format = DateUtil.buildFormat(tcontent.toString());
                // A null pattern means the text matched no known layout. It is reported before
                // parsing is attempted.
                if (null == format) {
                    throw new RuntimeException("DATEADD " + SystemEnv.getHtmlLabelName(198567, "日期加减函数的格式化参数不能为空"));
                }
                date = formateDateStr(tcontent.toString(), format);
            } else {
                date = (Date) tcontent;
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            boolean checkType = true;
            // Calendar.add carries overflow into larger fields and clamps the day where needed.
            // Adding 1 M to the 31st of January yields the last day of February, and adding 25 H
            // rolls into the next day plus one hour.
            switch (type) {
                case "Y":
                    //过去N年,未来的N年
                    cal.add(Calendar.YEAR, num);
                    break;
                case "M":
                    //过去N月,未来的N月
                    cal.add(Calendar.MONTH, num);
                    break;
                case "D":
                    //过去N天
                    cal.add(Calendar.DATE, num);
                    break;
                case "H":
                    //过去N小时,未来的N小时
                    cal.add(Calendar.HOUR_OF_DAY, num);
                    break;
                case "I":
                    //过去N分钟,未来的N分钟
                    cal.add(Calendar.MINUTE, num);
                    break;
                case "S":
                    //过去N秒,未来的N秒
                    cal.add(Calendar.SECOND, num);
                    break;

                default:
                    checkType = false;
                    break;
            }

            // An unknown unit is reported after the switch. The function's registered argument
            // number minus one is used for both position arguments of ErrorUtil.buildError.
            if (!checkType) {
                String func = "DATEADD";
                int number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, number - 1, number - 1, "DATEADD " +
                        SystemEnv.getHtmlLabelName(254115, "函数第三个参数不正确，可用参数如下：'Y'、'M'、'D'、'H'、'I'、'S'"));
                throw new RuntimeException(errorJson.getString("msg"));
            }


            Date newDate = cal.getTime();

            result = formateDateStr(newDate, format);
        } catch (ParseException e) {
            logger.error("err", e);
        }

        return new DataType("string", result);
    }

    /**
     * Extracts the calendar year of a date argument through getDateTimeValue with type Y. Empty
     * content yields 0.
     */
    @Override
    public DataType year(Object... objects) {
        runningDataBuildService.addExecuteLog("year",objects);
        Object reuslt = new Object();
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("YEAR", 1, 1, typeObjects, objects);
        Object obj = objects[0];

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);

        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        try {
            int year = getDateTimeValue(date, "Y", "YEAR");
            reuslt = year;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Follows the same flow as year, but the text must first pass checkDateString. That check
     * returns false for pure digit strings and for text matching none of its patterns, and this
     * method then returns 0.
     */
    @Override
    public DataType month(Object... objects) {
        runningDataBuildService.addExecuteLog("month",objects);
        Object reuslt = new Object();
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("MONTH", 1, 1, typeObjects, objects);
        Object obj = objects[0];

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);

        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }

        boolean isDate = checkDateString(date != null ? date.toString() : "");
        if (!isDate) {
            return new DataType("number", 0);
        }

        try {
            // getDateTimeValue returns the raw Calendar.MONTH value, for example 2 for March, and
            // the next line reports it as 3.
            int month = getDateTimeValue(date, "M", "MONTH");
            reuslt = month + 1;//月份从0开始计数
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Extracts the day of the month, Calendar.DATE, through getDateTimeValue with type D.
     */
    @Override
    public DataType day(Object... objects) {
        runningDataBuildService.addExecuteLog("day",objects);
        Object reuslt = new Object();
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("DAY", 1, 1, typeObjects, objects);
        Object obj = objects[0];

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        try {
            int day = getDateTimeValue(date, "D", "DAY");
            reuslt = day;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Uses type H. For time-only text such as 08:30, getDateTimeValue takes a text-splitting path
     * in timeValueCal instead of reading a parsed field.
     */
    @Override
    public DataType hour(Object... objects) {
        runningDataBuildService.addExecuteLog("hour",objects);
        Object reuslt = new Object();
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("HOUR", 1, 1, typeObjects, objects);
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        try {
            Integer hour = getDateTimeValue(date, "H", "HOUR");
            reuslt = hour;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Minute extraction uses the code I, not M, because M is already the month code in
     * timeValueCal.
     */
    @Override
    public DataType minute(Object... objects) {
        runningDataBuildService.addExecuteLog("minute",objects);
        Object reuslt = new Object();

        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("MINUTE", 1, 1, typeObjects, objects);
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        try {
            int minute = getDateTimeValue(date, "I", "MINUTE");
            reuslt = minute;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Uses type S, which selects Calendar.SECOND. For time-only text the seconds come from the
     * third colon-separated part. Text in HH:mm has no such part, and the extractor then falls
     * back to 0.
     */
    @Override
    public DataType seconds(Object... objects) {
        runningDataBuildService.addExecuteLog("seconds",objects);
        Object reuslt = new Object();
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("SECOND", 1, 1, typeObjects, objects);
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        try {
            int seconds = getDateTimeValue(date, "S", "SECOND");
            reuslt = seconds;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", reuslt);
    }

    /**
     * Returns the week of the year through type WM. The optional second argument is only
     * type-checked. The week rule stays fixed in getDateTimeValue: Sunday-first weeks with at
     * least four days in week 1.
     */
    @Override
    public DataType weekNum(Object... objects) {
        runningDataBuildService.addExecuteLog("weekNum",objects);
        Class<?>[] typeObjects = {DateAndString.class, Integer.class};
        IgnoreParamFilter.commonFilter("WEEKNUM", 1, 2, typeObjects, objects);
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        int weekNum = 0;
        try {
            weekNum = getDateTimeValue(date, "WM", "WEEKNUM");
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", weekNum);
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The return below subtracts
     * one for positive values, giving 0 for Sunday through 6 for Saturday; a 0 from a failed
     * extraction is passed through unchanged.
     */
    @Override
    public DataType weekDay(Object... objects) {
        runningDataBuildService.addExecuteLog("weekDay",objects);
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("WEEKDAY", 1, 1, typeObjects, objects);
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            return new DataType("number", 0);
        }
        int weekDay = 0;
        try {
            weekDay = getDateTimeValue(date, "DW", "WEEKDAY");
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return new DataType("number", (weekDay > 0 ? weekDay - 1 : weekDay));//内部从1开始周日计算
    }

    /**
     * Builds a yyyy-MM-dd HH:mm string at midnight relative to the current month. first gives day
     * 1 of this month, last gives this month's final day, and any other value N gives day N of
     * next month. first and last are matched ignoring case. Any other non-numeric value makes
     * Integer.parseInt throw NumberFormatException.
     */
    @Override
    public DataType dayOfMonth(Object... objects) {
        runningDataBuildService.addExecuteLog("dayOfMonth",objects);
        String firstday, lastday, date;
        String dayType = "";
        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }
        SimpleDateFormat formatTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        firstday = "";
        lastday = "";
        switch (dayType.toLowerCase()) {
            case "first":
                Calendar cale = Calendar.getInstance();
                // Adding 0 months leaves the calendar unchanged, so only the day, hour and minute
                // sets take effect. Seconds are not reset, but the output pattern has no seconds.
                cale.add(Calendar.MONTH, 0);
                cale.set(Calendar.DAY_OF_MONTH, 1);
                cale.set(Calendar.HOUR_OF_DAY, 0);
                cale.set(Calendar.MINUTE, 0);
                firstday = formatTemp.format(cale.getTime());
                date = firstday;
                break;
            case "last":
                cale = Calendar.getInstance();
                cale.add(Calendar.MONTH, 1);
                // The lenient Calendar normalizes day 0 to the last day of the previous month.
                // After the +1 month step that is the end of the current month; from any day in
                // February it lands on the 28th or 29th.
                cale.set(Calendar.DAY_OF_MONTH, 0);
                cale.set(Calendar.HOUR_OF_DAY, 0);
                cale.set(Calendar.MINUTE, 0);
                lastday = formatTemp.format(cale.getTime());
                date = lastday;
                break;
            default:
                if ("".equalsIgnoreCase(dayType.trim())) {
                    // An empty argument becomes 0. By the same day-0 rule this gives the last day
                    // of the current month, the same as last.
                    dayType = "0";
                }
                cale = Calendar.getInstance();
                cale.add(Calendar.MONTH, 1);

                cale.set(Calendar.HOUR_OF_DAY, 0);
                cale.set(Calendar.MINUTE, 0);
                // The day is set after the month step. N=1 is the first of next month, and a day
                // beyond that month's length rolls into the month after: 32 with a 30-day next
                // month gives its following month's 2nd.
                cale.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayType));
                lastday = formatTemp.format(cale.getTime());
                date = lastday;
                break;
        }
        // Only one of firstday and lastday is filled per call; the other stays empty in this log
        // line.
        logger.info("firstday:" + firstday + " lastday:" + lastday);
        return new DataType("string", date);
    }


    /**
     * Returns the first day of a month in the current year as yyyy-MM-dd HH:mm; argument 3 becomes
     * index 2 and yields March 1. Zero or an empty argument stays index 0, January. Negative
     * values are not adjusted, so -1 rolls to December of the previous year. Calendar.set(year,
     * month, date) keeps the current hour and minute, so the time part is the time of the call.
     */
    @Override
    public DataType monthOfYear(Object... objects) {
        runningDataBuildService.addExecuteLog("monthOfYear",objects);
        String monthStart;
        String dayType = "";
        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }
        if (dayType == null || "".equalsIgnoreCase(dayType)) {
            dayType = "0";
        }
        // Integer.parseInt throws NumberFormatException for text that is not an integer, and
        // nothing in this method catches it.
        int month = Integer.parseInt(dayType);
        if (month > 0) {
            month -= 1;
        }
        SimpleDateFormat formatTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cale = Calendar.getInstance();
        cale.set(cale.get(Calendar.YEAR), month, 1);
        monthStart = formatTemp.format(cale.getTime());
        return new DataType("string", monthStart);
    }


    /**
     * Returns an hour of the day as HH:mm with minutes forced to 00. 9 gives 09:00, an empty
     * argument gives 00:00, and 25 rolls over to 01:00 through the lenient Calendar.
     */
    @Override
    public DataType timeOfDay(Object... objects) {
        runningDataBuildService.addExecuteLog("timeOfDay",objects);
        String time;
        String dayType = "";
        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }
        SimpleDateFormat dayFormatTemp = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatTemp = new SimpleDateFormat("HH:mm");
        Calendar cale = Calendar.getInstance();
        //占位设置
        try {
            // Parsing with yyyy-MM-dd stops after the date prefix and ignores the trailing time,
            // so the calendar is set to midnight of a fixed day. That day never reaches the HH:mm
            // output.
            cale.setTime(dayFormatTemp.parse("2021-01-17 13:22"));
        } catch (ParseException e) {
            logger.error("err", e);
        }
        //时间设置
        cale.set(Calendar.HOUR_OF_DAY, StringUtils.isEmpty(dayType.trim()) ? 0 : Integer.parseInt(dayType.trim()));
        // The hour comes from the trimmed argument parsed as an int, with blank meaning 0. The
        // minute is zeroed here, which is why the output always ends in :00.
        cale.set(Calendar.MINUTE, 0);
        time = formatTemp.format(cale.getTime());
        return new DataType("string", time);
    }

    /**
     * Returns the last day of the month that lies a given number of months from the date,
     * formatted with the input's own inferred pattern. The offset must be a constant integer,
     * since a DataType offset is rejected, and defaults to 0.
     */
    @Override
    public DataType eoMonth(Object... objects) {
        runningDataBuildService.addExecuteLog("eoMonth",objects);
        //构建typeObjects
        Class<?>[] typeObjects = {DateAndString.class, Integer.class};
        IgnoreParamFilter.commonFilter("EOMONTH", 1, 2, typeObjects, objects);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Object dateObj = objects[0];
        Object dateContent = dateObj != null ? DateUtil.getContent(dateObj, formatter) : null;
        if (objects.length > 1 && objects[1] instanceof DataType) {
            // This check runs before the date is validated, so a DataType offset is reported even
            // when the date is also unusable.
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198511, "EOMONTH函数第二个参数只能是常量"));
        }

        Object tempObj = objects.length > 1 ? objects[1] : null;

        // Holds the optional second argument's content as text, or null when absent; null leaves
        // the offset at 0.
        Object numObj = tempObj != null && ExcelParamUtil.getParamContent(tempObj, "") != null ? ExcelParamUtil.getParamContent(tempObj, "").toString() : null;
        int num = 0;
        if (numObj != null) {
            try {
                num = Integer.parseInt(numObj + "");
            } catch (Exception e) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(198573, "EOMONTH函数第二个参数只能是整数"));
            }
        }
        // The date's emptiness check runs only after the offset is parsed, so a non-integer offset
        // is reported first.
        if (ExcelParamUtil.checkIsNull(dateContent, "STRING")) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198480, "日期参数不能为空"));
        }
        Date date;
        String format = this.format;
        try {
            if (dateContent != null) {

                format = DateUtil.buildFormat(dateContent.toString());

                SimpleDateFormat sdf = new SimpleDateFormat(format);
                date = sdf.parse(dateContent.toString());
            } else {
                date = (Date) dateContent;
            }
        } catch (Exception e) {
            // Any failure while inferring or parsing is reported as a parameter-type error. This
            // includes a ParseException and the exception from a null pattern.
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198420, "EOMONTH函数参数类型错误"));
        }

        // Month arithmetic: add the offset, move to day 1, add one month, step back one day. From
        // the 15th of January with offset 1 this gives the 15th of February, then the 1st of
        // February, then the 1st of March, and finally the last day of February. Moving to day 1
        // before the second month step keeps that step from clamping the day, so stepping back
        // always lands on the final day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.MONTH, num);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, 1);
        cal.add(Calendar.DATE, -1);
        Date newDate = cal.getTime();
        Object rtnStr = null;
        // Formats with the pattern inferred for the input, so the output has the layout that
        // pattern describes.
        try {
            rtnStr = formateDateStr(newDate, format);
        } catch (ParseException e) {
            logger.error("err", e);
        }

        return new DataType("string", rtnStr);
    }


    /**
     * Validates one or two arguments against the string type for each position through
     * IgnoreParamFilter.commonFilter.
     */
    @Override
    public DataType timestampToDate(Object... objects) {
        runningDataBuildService.addExecuteLog("timestampToDate",objects);
        Class<?>[] typeObjects = {String.class, String.class};
        IgnoreParamFilter.commonFilter("TIMESTAMPTODATE", 1, 2, typeObjects, objects);

        return new DataType("string", "2022-12-16 14:21:00");
    }

    /**
     * Validates a single date-or-string argument.
     */
    @Override
    public DataType dateToTimestamp(Object... objects) {
        runningDataBuildService.addExecuteLog("dateToTimestamp",objects);
        Class<?>[] typeObjects = {DateAndString.class};
        IgnoreParamFilter.commonFilter("DATETOTIMESTAMP", 1, 1, typeObjects, objects);


        return new DataType("string", "1671172579");
    }

    /**
     * Requires exactly three arguments; their types are not checked here.
     */
    @Override
    public DataType lunar(Object... objects) {
        runningDataBuildService.addExecuteLog("lunar",objects);
        if (objects.length != 3) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229730, "LUNAR函数的参数不能为空且必须有三个参数：年、月、日"));
        }
        return DataType.genString("戊戌年");
    }

    /**
     * Accepts exactly one argument. A DataType whose type is option is rejected with the same
     * message as a wrong count, while constants are not inspected.
     */
    @Override
    public DataType quarter(Object... objects) {
        runningDataBuildService.addExecuteLog("quarter",objects);
        if (objects.length != 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229731, "QUARTER函数的参数不能为空且必须有一个参数：日期"));
        }
        if (objects[0] instanceof DataType) {
            DataType date = (DataType) objects[0];
            if (date.getDataType().equalsIgnoreCase("option")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(229731, "QUARTER函数的参数不能为空且必须有一个参数：日期"));
            }
        }
        return DataType.genNumber(2);

    }

    /**
     * Accepts exactly one argument. As in quarter, an option-typed DataType is rejected with the
     * wrong-count message.
     */
    @Override
    public DataType yeardelta(Object... objects) {
        runningDataBuildService.addExecuteLog("yeardelta",objects);
        if (objects.length != 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(229732, "YEARDELTA函数的参数不能为空且必须有一个参数：日期"));
        }
        if (objects[0] instanceof DataType) {
            DataType date = (DataType) objects[0];
            if (date.getDataType().equalsIgnoreCase("option")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(229732, "YEARDELTA函数的参数不能为空且必须有一个参数：日期"));
            }
        }
        return DataType.genString("2024-09-08");
    }

    /**
     * Requires three arguments, and every one must report the number data type through
     * ExcelParamUtil.getParamDataType.
     */
    @Override
    public DataType time(Object... objects) {
        runningDataBuildService.addExecuteLog("time",objects);
        if (objects.length != 3) {
            throw new RuntimeException("TIME" + SystemEnv.getHtmlLabelName(231963, "函数的参数必须为3个"));
        }
        for (Object loop : objects) {
            String currentDataType = ExcelParamUtil.getParamDataType(loop);
            if (!currentDataType.equalsIgnoreCase("number")) {
                throw new RuntimeException("TIME" + SystemEnv.getHtmlLabelName(231969, "函数的参数必须为数字类型"));
            }
        }
        return DataType.genString("11:00:00 PM");
    }

    /**
     * With no argument, returns the current time as yyyy-MM-dd HH:mm:ss. With one constant string
     * argument, that text is used as the SimpleDateFormat pattern, so 'HH:mm' gives only the
     * current hour and minute. A DataType argument of string type passes the checks but leaves the
     * result as the empty string.
     */
    @Override
    public DataType currDateTime(Object... objects) {
        runningDataBuildService.addExecuteLog("currDateTime",objects);
        IgnoreParamFilter.filterParams("CURRDATETIME", 0, 1, objects);
        SimpleDateFormat formatter;
        String dateStr = objects.length == 0 ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) : "";
        try {
            //有格式化常量参数时，按该格式返回当前时间字符串
            if (objects.length == 1) {
                String type = ExcelParamUtil.getParamType(objects[0]);
                if (!type.equalsIgnoreCase(ParamType.STRING.getName())) {
                    throw new RuntimeException("[CURRDATETIME]" + SystemEnv.getHtmlLabelName(243657, "函数的日期格式化参数不正确"));
                }
                if (!(objects[0] instanceof DataType)) {
                    String uFormat = ExcelParamUtil.getParamContent(objects[0], "").toString();
                    if (StringUtils.isEmpty(uFormat)) {
                        throw new RuntimeException("[CURRDATETIME]" + SystemEnv.getHtmlLabelName(243657, "函数的日期格式化参数不正确"));
                    }
                    formatter = new SimpleDateFormat(uFormat);
                    dateStr = formatter.format(new Date());
                }
            }
        } catch (Exception e) {
            // The catch takes every exception, including the RuntimeExceptions thrown above and
            // the IllegalArgumentException from a pattern with an unknown letter. It rethrows them
            // all as one uniform message.
            logger.info("wrong format String");
            throw new RuntimeException("[CURRDATETIME]" + SystemEnv.getHtmlLabelName(243657, "函数的日期格式化参数不正确"));
        }

        return DataType.genString(dateStr);
    }

    /**
     * Only a constant second argument is checked against dateTypeConstArray; a DataType second
     * argument skips that check.
     */
    @Override
    public DataType getDateValue(Object... objects) {
        runningDataBuildService.addExecuteLog("getDateValue",objects);
        IgnoreParamFilter.filterParams("GETDATEVALUE", 2, 2, objects);

        String func = "GETDATEVALUE";
        Object param = objects[1];
        if (!(param instanceof DataType)) {
            String constValue = param.toString();
            List<String> dateTypeList = Arrays.asList(dateTypeConstArray);
            if (!dateTypeList.contains(constValue)) {
                throw new RuntimeException("[" + func + "]" + SystemEnv.getHtmlLabelName(245290, "函数的常量参数不正确"));
            }

        }
        return DataType.genString("2022");
    }

    /**
     * The single argument must report the string parameter type.
     */
    @Override
    public DataType timeValue(Object... objects) {
        runningDataBuildService.addExecuteLog("timeValue",objects);
        IgnoreParamFilter.filterParams("TIMEVALUE", 1, 1, objects);
        String type = ExcelParamUtil.getParamType(objects[0]);
        if (!type.equalsIgnoreCase("string")) {
            throw new RuntimeException("TIMEVALUE" + SystemEnv.getHtmlLabelName(231958, "函数的参数只能为文本"));
        }
        return DataType.genNumber("0.234");
    }

    /**
     * Both date arguments must report string or date, and the optional third argument must report
     * string or number.
     */
    @Override
    public DataType yearfrac(Object... objects) {
        runningDataBuildService.addExecuteLog("yearfrac",objects);
        IgnoreParamFilter.filterParams("YEARFRAC", 2, 3, objects);

        String type = ExcelParamUtil.getParamType(objects[0]);
        if (!type.equalsIgnoreCase("string") && !type.equalsIgnoreCase("date")) {
            throw new RuntimeException("YEARFRAC" + SystemEnv.getHtmlLabelName(245021, "函数的第一个参数只能为文本、日期"));
        }
        String type2 = ExcelParamUtil.getParamType(objects[1]);
        if (!type2.equalsIgnoreCase("string") && !type2.equalsIgnoreCase("date")) {
            throw new RuntimeException("YEARFRAC" + SystemEnv.getHtmlLabelName(245022, "函数的第二个参数只能为文本、日期"));
        }
        if (objects.length == 3) {
            String type3 = ExcelParamUtil.getParamType(objects[2]);
            if (!type3.equalsIgnoreCase("string") && !type3.equalsIgnoreCase("number")) {
                throw new RuntimeException("YEARFRAC" + SystemEnv.getHtmlLabelName(245023, "函数的第三个参数只能为文本或数字，可选格式为：1、2、3、4"));
            }
        }
        return DataType.genNumber("0.234");
    }


    /**
     * Requires exactly two arguments, each of string or date type.
     */
    @Override
    public DataType days360(Object... objects) {
        runningDataBuildService.addExecuteLog("days360",objects);
        if (objects.length != 2) {
            throw new RuntimeException("DAYS360" + SystemEnv.getHtmlLabelName(245024, "函数需要两个参数"));
        }
        String type = ExcelParamUtil.getParamType(objects[0]);
        if (!type.equalsIgnoreCase("string") && !type.equalsIgnoreCase("date")) {
            throw new RuntimeException("YEARFRAC" + SystemEnv.getHtmlLabelName(245021, "函数的第一个参数只能为文本、日期"));
        }
        String type2 = ExcelParamUtil.getParamType(objects[1]);
        if (!type2.equalsIgnoreCase("string") && !type2.equalsIgnoreCase("date")) {
            throw new RuntimeException("YEARFRAC" + SystemEnv.getHtmlLabelName(245022, "函数的第二个参数只能为文本、日期"));
        }
        return DataType.genNumber("11");
    }



    @Override
    public DataType workdayIntl(Object... objects) {
        runningDataBuildService.addExecuteLog("workdayIntl",objects);
        String func = "NETWORKDAYSPI";
        IgnoreParamFilter.commonFilter(func, 3, 5, null, objects);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //校验参数一
        Object startObj = objects[0];

        Object startDateObj = startObj != null ? DateUtil.getContent(startObj, formatter) : null;
        Date startDate = null;
        if (startDateObj != null) {
            // Writes the shared format field; the end-date step below overwrites it again.
            format = DateUtil.buildFormat(startDateObj.toString());
            // An empty or null pattern from buildFormat means the layout was not recognized.
            if (StringUtils.isEmpty(format)) {
                Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198827, "{0}函数开始时间格式错误", Lists.newArrayList(func)));
                throw new RuntimeException(errorJson.getString("msg"));
            }
            startDate = formateDateStr(startDateObj.toString(), format);
            if (startDate == null) {
                // Position 1 marks the start date; the end date below uses 2.
                throw new RuntimeException(errorBuilder.build(func, 1,ExcelErrorType.MUST_DATE));
            }
        }


        //校验参数二
        Object endObj = objects[1];

        Object endDateObj = endObj != null ? DateUtil.getContent(endObj, formatter) : null;
        Date endDate = null;
        if (endDateObj != null) {
            format = DateUtil.buildFormat(endDateObj.toString());
            if (StringUtils.isEmpty(format)) {
                Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198760, "{0}函数结束时间格式错误", Lists.newArrayList(func)));
                throw new RuntimeException(errorJson.getString("msg"));
            }
            endDate = formateDateStr(endDateObj.toString(), format);
            if (endDate == null) {
                throw new RuntimeException(errorBuilder.build(func, 2,ExcelErrorType.MUST_DATE));
            }
        }

        //校验参数三
        Object employeeObj = objects[2];
        // The third argument must be an employee DataType. Its content is used as the employee id,
        // and its SimpleEmployee supplies the tenant key.
        if (!IgnoreParamFilter.isEmployee(employeeObj)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198569, "{0}函数第三个参数必须是人员参数", Lists.newArrayList(func)));
        }
        String empIdStr = ((DataType) employeeObj).getContent() + "";
        SimpleEmployee currEmp = ((DataType) employeeObj).getEmployee();
        String tenantKey = currEmp != null ? currEmp.getTenantKey() : null;
        //校验必填
        if (ExcelParamUtil.checkIsNull(startDate, endDate, empIdStr, "STRING")) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198417, "函数参数不能为空", Lists.newArrayList(func)));
        }
        // Without a tenant key the call fails even when every other argument is valid.
        if (StringUtils.isEmpty(tenantKey)) {
            Integer number = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198818, "函数未能获取到租户", Lists.newArrayList(func)));
            throw new RuntimeException(errorJson.getString("msg"));
        }


        //校验类型参数
        if (objects.length > 3) {
            List<String> types = Lists.newArrayList("A", "S");
            // The type and the unit must both be constants compared by exact text. Lowercase a or
            // d is rejected, and any DataType is rejected regardless of value.
            if (objects[3] instanceof DataType || !types.contains(objects[3] + "")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(214680, "类型参数只能是'A'或'S'常量"));
            }
        }

        //校验单位参数
        if (objects.length > 4) {
            List<String> types = Lists.newArrayList("D", "H", "I", "ASS");
            if (objects[4] instanceof DataType || !types.contains(objects[4] + "")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(214677, "单位参数只能是'D'、'H'、'I'常量"));
            }
        }

        return new DataType("number", 1);
    }

    /**
     * Checks every argument in order and stops at the first bad one, reporting its 1-based
     * position. An argument is bad when it or its content is null, when DateUtil.buildFormat
     * cannot infer its text layout, or when its text fails to parse. DataType arguments are
     * unwrapped to their content first. Content that is neither String, Character nor Date causes
     * a ClassCastException at the cast.
     */
    @Override
    public DataType maxDate(Object... objects) {
        runningDataBuildService.addExecuteLog("maxDate",objects);

        //存在空参数
        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(199149, "MAXDATE函数的参数不能为空"));
        }

        for (int i = 0; i < objects.length; i++) {
            Object dateObj = objects[i];
            // Messages show the position as i + 1, so the first argument is reported as 1.
            if (dateObj == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199258, "MAXDATE函数第{0}个参数不能为空", Lists.newArrayList(((i + 1) + ""))));
            }

            if (dateObj instanceof DataType) {
                DataType dataType = (DataType) dateObj;
                dateObj = dataType.getContent();
            }

            if (dateObj == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199258, "MAXDATE函数第{0}个参数不能为空", Lists.newArrayList(((i + 1) + ""))));
            }
            Date date;
            if (dateObj instanceof String || dateObj instanceof Character) {
                String format = DateUtil.buildFormat(dateObj.toString());
                if (StringUtils.isEmpty(format)) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(199256, "MAXDATE函数第{0}个参数日期格式错误", Lists.newArrayList(((i + 1) + ""))));
                }
                date = formateDateStr(dateObj.toString(), format);
            } else {
                date = (Date) dateObj;
            }
            if (date == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199256, "MAXDATE函数第{0}个参数日期格式错误", Lists.newArrayList(((i + 1) + ""))));
            }

        }

        return new DataType("string", "2020-09-09 12:12");
    }

    /**
     * Applies the same validation as maxDate with its own message labels.
     */
    @Override
    public DataType minDate(Object... objects) {
        runningDataBuildService.addExecuteLog("minDate",objects);

        //存在空参数
        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198816, "MINDATE函数的参数不能为空"));
        }

        for (int i = 0; i < objects.length; i++) {
            Object dateObj = objects[i];
            if (dateObj == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199259, "MINDATE函数第{0}个参数不能为空", Lists.newArrayList(((i + 1) + ""))));
            }

            if (dateObj instanceof DataType) {
                DataType dataType = (DataType) dateObj;
                dateObj = dataType.getContent();
            }

            if (dateObj == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199259, "MINDATE函数第{0}个参数不能为空", Lists.newArrayList(((i + 1) + ""))));
            }
            Date date;
            if (dateObj instanceof String || dateObj instanceof Character) {
                String format = DateUtil.buildFormat(dateObj.toString());
                if (StringUtils.isEmpty(format)) {
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(199260, "MINDATE函数第{0}个参数日期格式错误", Lists.newArrayList(((i + 1) + ""))));
                }
                date = formateDateStr(dateObj.toString(), format);
            } else {
                date = (Date) dateObj;
            }
            if (date == null) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(199260, "MINDATE函数第{0}个参数日期格式错误", Lists.newArrayList(((i + 1) + ""))));
            }

        }

        return new DataType("string", "2020-09-09 12:12");
    }


    /**
     * Requires exactly three arguments, with too few and too many checked separately so each gets
     * its own message. Only the first two are validated as dates; the loop bound length - 1 leaves
     * the third unchecked.
     */
    @Override
    public DataType compareDate(Object... objects) {
        runningDataBuildService.addExecuteLog("compareDate", objects);

        //存在空参数
        if (objects == null || objects.length == 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198473, "COMPAREDATE函数的参数不能为空"));
        }

        if (objects.length < 3) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198450, "COMPAREDATE函数必须放置三个参数"));
        }

        if (objects.length > 3) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198761, "COMPAREDATE函数只允许三个参数"));
        }
        for (int i = 0; i < objects.length - 1; i++) {
            Object paramObj = objects[i];
            if (paramObj instanceof DataType) {
                DataType dataType = (DataType) paramObj;
                // A DataType whose content is null or prints as empty is skipped, so an empty date
                // field passes validation.
                if (dataType.getContent() == null || StringUtils.isEmpty(dataType.getContent() + "")) {
                    continue;
                }
                boolean isDate = DateUtil.isDateComponent(paramObj);
                if (!isDate) {
                    //报错
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198815, "COMPAREDATE只允许日期类型参数"));
                }
            } else {
                // Constants are parsed with DateUtil.buildDateByDateChar. A null result and any
                // exception, including the one thrown just below, are logged and end in the same
                // message.
                try {
                    Date testDate = DateUtil.buildDateByDateChar(paramObj + "");
                    if (testDate == null) {
                        throw new RuntimeException(SystemEnv.getHtmlLabelName(198815, "COMPAREDATE只允许日期类型参数"));
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    throw new RuntimeException(SystemEnv.getHtmlLabelName(198815, "COMPAREDATE只允许日期类型参数"));
                }
            }
        }
        return new DataType("number", 1);
    }


    /**
     * Takes no arguments. The value carries ComponentType.NumberComponent as the third constructor
     * argument, like the other current-time methods below.
     */
    @Override
    public DataType currYear(Object... objects) {
        runningDataBuildService.addExecuteLog("currYear",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198644, "CURRYEAR函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.YEAR);
        return new DataType("number", year, ComponentType.NumberComponent.toString());
    }


    @Override
    public DataType currMonth(Object... objects) {
        runningDataBuildService.addExecuteLog("currMonth",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198670, "CURRMONTH函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int month = cal.get(Calendar.MONTH) + 1;
        return new DataType("number", month, ComponentType.NumberComponent.toString());
    }


    @Override
    public DataType currDay(Object... objects) {
        runningDataBuildService.addExecuteLog("currDay",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198790, "CURRDAY函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // 当前日期在本月中的天数
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return new DataType("number", day, ComponentType.NumberComponent.toString());
    }


    /**
     * WEEK_OF_MONTH depends on the default locale's first day of week and minimal days, so the
     * same date can give different numbers on JVMs with different default locales.
     */
    @Override
    public DataType currWeek(Object... objects) {
        runningDataBuildService.addExecuteLog("currWeek",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198479, "CURRWEEK函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int week = cal.get(Calendar.WEEK_OF_MONTH);
        return new DataType("number", week, ComponentType.NumberComponent.toString());
    }

    @Override
    public DataType currHour(Object... objects) {
        runningDataBuildService.addExecuteLog("currHour",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(199161, "CURRHOUR函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        return new DataType("number", hour, ComponentType.NumberComponent.toString());
    }

    @Override
    public DataType currMinute(Object... objects) {
        runningDataBuildService.addExecuteLog("currMinute",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198692, "CURRMINUTE函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.MINUTE);
        return new DataType("number", year, ComponentType.NumberComponent.toString());
    }

    @Override
    public DataType currSecond(Object... objects) {
        runningDataBuildService.addExecuteLog("currSecond",objects);
        if (objects.length > 0) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198421, "CURRSECOND函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int year = cal.get(Calendar.SECOND);
        return new DataType("number", year, ComponentType.NumberComponent.toString());
    }


    /**
     * Requires exactly two arguments, each validated like the first two of COMPAREDATE; empty
     * DataType content is skipped.
     */
    @Override
    public DataType days(Object... objects) {
        runningDataBuildService.addExecuteLog("days",objects);
        if (objects.length != 2) {
            throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198673, "函数的参数必须为两个日期字符"));
        }
        for (Object paramObj : objects) {
            if (paramObj instanceof DataType) {
                DataType dataType = (DataType) paramObj;
                if (dataType.getContent() == null || StringUtils.isEmpty(dataType.getContent() + "")) {
                    continue;
                }
                boolean isDate = DateUtil.isDateComponent(paramObj);
                if (!isDate) {
                    //报错
                    throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198699, "只允许日期类型参数"));
                }
            } else {
                try {
                    Date testDate = DateUtil.buildDateByDateChar(paramObj + "");
                    if (testDate == null) {
                        throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198699, "只允许日期类型参数"));
                    }
                } catch (Exception e) {
                    logger.error(e.getMessage(), e);
                    throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198699, "只允许日期类型参数"));
                }
            }
        }
        return new DataType("number", 2);
    }

    /**
     * Requires exactly three arguments, each of number or string type. DataType arguments are
     * checked by their declared type and constants by ExcelParamUtil.getParamType.
     */
    @Override
    public DataType date(Object... objects) {
        runningDataBuildService.addExecuteLog("date",objects);
        if (objects.length != 3) {
            throw new RuntimeException("DATE " + SystemEnv.getHtmlLabelName(198456, "函数的参数必须为三个数字或文本"));
        }

        for (Object paramObj : objects) {
            if (paramObj instanceof DataType) {
                DataType dataType = (DataType) paramObj;
                if (!dataType.getDataType().equalsIgnoreCase("number")
                        && !dataType.getDataType().equalsIgnoreCase("string")) {
                    //报错
                    throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198508, "只允许数字类型或文本类型参数"));
                }
            } else {

                if (!"Number".equalsIgnoreCase(ExcelParamUtil.getParamType(paramObj))
                        && !"String".equalsIgnoreCase(ExcelParamUtil.getParamType(paramObj))) {
                    throw new RuntimeException("DAYS " + SystemEnv.getHtmlLabelName(198508, "只允许数字类型或文本类型参数"));
                }
            }
        }
        return new DataType("string", "2022-09-08");
    }


    /**
     * Applies the same argument checks as workdayIntl under the name COMPAREWORKDATE, with two
     * differences. An unparsable date raises no error of its own; it leaves the value null for the
     * emptiness check. The unit list is D, H and I.
     */
    @Override
    public DataType compareWorkDate(Object... objects) {
        runningDataBuildService.addExecuteLog("compareWorkDate",objects);
        String func = "COMPAREWORKDATE";
        IgnoreParamFilter.commonFilter(func, 3, 5, null, objects);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        //校验参数一
        Object startObj = objects[0];

        Object startDateObj = startObj != null ? DateUtil.getContent(startObj, formatter) : null;
        Date startDate = null;
        if (startDateObj != null) {
            format = DateUtil.buildFormat(startDateObj.toString());
            if (StringUtils.isEmpty(format)) {
                Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198827, "{0}函数开始时间格式错误", Lists.newArrayList(func)));
                throw new RuntimeException(errorJson.getString("msg"));
            }
            startDate = formateDateStr(startDateObj.toString(), format);
        }


        //校验参数二
        Object endObj = objects[1];

        Object endDateObj = endObj != null ? DateUtil.getContent(endObj, formatter) : null;
        Date endDate = null;
        if (endDateObj != null) {
            format = DateUtil.buildFormat(endDateObj.toString());
            if (StringUtils.isEmpty(format)) {
                Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198760, "{0}函数结束时间格式错误", Lists.newArrayList(func)));
                throw new RuntimeException(errorJson.getString("msg"));
            }
            endDate = formateDateStr(endDateObj.toString(), format);
        }

        //校验参数三
        Object employeeObj = objects[2];
        if (!IgnoreParamFilter.isEmployee(employeeObj)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198569, "{0}函数第三个参数必须是人员参数", Lists.newArrayList(func)));
        }
        String empIdStr = ((DataType) employeeObj).getContent() + "";
        SimpleEmployee currEmp = ((DataType) employeeObj).getEmployee();
        String tenantKey = currEmp != null ? currEmp.getTenantKey() : null;
        //校验必填
        if (ExcelParamUtil.checkIsNull(startDate, endDate, empIdStr, "STRING")) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198417, "函数参数不能为空", Lists.newArrayList(func)));
        }
        if (StringUtils.isEmpty(tenantKey)) {
            Integer number = IgnoreParamFilter.getSetFuncNumber(func);
            JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198818, "函数未能获取到租户", Lists.newArrayList(func)));
            throw new RuntimeException(errorJson.getString("msg"));
        }


        //校验类型参数
        if (objects.length > 3) {
            List<String> types = Lists.newArrayList("A", "S");
            if (objects[3] instanceof DataType || !types.contains(objects[3] + "")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(214680, "类型参数只能是'A'或'S'常量"));
            }
        }

        //校验单位参数
        if (objects.length > 4) {
            List<String> types = Lists.newArrayList("D", "H", "I");
            if (objects[4] instanceof DataType || !types.contains(objects[4] + "")) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(214677, "单位参数只能是'D'、'H'、'I'常量"));
            }
        }

        return new DataType("number", 1);

    }

    /**
     * Returns today's day of the month under the date type tag, for example 5 on the fifth.
     */
    @Override
    public DataType currDate(Object... objects) {
        runningDataBuildService.addExecuteLog("currDate",objects);
        if (objects.length > 0) {
            throw new RuntimeException("CURRDATE" + SystemEnv.getHtmlLabelName(247425, "函数不允许有参数"));
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // 当前日期在本月中的天数
        int day = cal.get(Calendar.DAY_OF_MONTH);
        return new DataType("date", day, ComponentType.NumberComponent.toString());
    }


    /**
     * Validates an interval request. The third argument is a unit code from the fixed list,
     * matched case-sensitively, so ymd is rejected. The optional fourth is a mode of A or N in
     * either case, defaulting to N. When a fifth argument is given, its content must itself be a
     * DataType of option type.
     */
    @Override
    public DataType dateInterval(Object... objects) {
        IgnoreParamFilter.commonFilter("DATEINTERVAL", 3, 5, null, objects);
        String intervalType = ExcelParamUtil.getParamContent(objects[2], "").toString();
        String intervalModule = "N";
        if (objects.length >= 4) {
            intervalModule = ExcelParamUtil.getParamContent(objects[3], "").toString();
        }
        List<String> typeList = Arrays.asList("Y", "YM", "YMD", "YMDH", "YMDHm", "YMDHm", "YMDHmS",
                "M", "MD", "MDH", "MDHm", "MDHmS",
                "D", "DH", "DHm", "DHmS",
                "H", "Hm", "Hms",
                "m", "mS",
                "s");
        if (!typeList.contains(intervalType)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(255057, "日期间隔类型不正确，请参考DATEINTERVAL函数的示例编写"));
        }

        if (!"A".equalsIgnoreCase(intervalModule) && !"N".equalsIgnoreCase(intervalModule)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(255058, "日期间隔计算模式不正确，可选值：'A'（考勤模式）、'N'(普通模式)"));
        }

        // Mode A with exactly four arguments is rejected because it needs the fifth. Mode N with
        // five arguments still has the fifth checked below.
        if (objects.length == 4 && "A".equalsIgnoreCase(intervalModule)) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(255059, "DATEINTERVAL函数设置考勤模式('A')计算后，必须传入第五个人员类型参数"));
        }

        if (objects.length == 5) {
            Object emp = ExcelParamUtil.getParamContent(objects[4], "");
            if (!(emp instanceof DataType)) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(255060, "DATEINTERVAL函数第五个参数必须为人员类型变量，例如：当前人员或人员类型字段"));
            }
            DataType operData = (DataType) emp;
            if (!"option".equalsIgnoreCase(operData.getDataType())) {
                throw new RuntimeException(SystemEnv.getHtmlLabelName(255060, "DATEINTERVAL函数第五个参数必须为人员类型变量，例如：当前人员或人员类型字段"));
            }
        }


        return DataType.genString(SystemEnv.getHtmlLabelName(255061, "3天1小时"));
    }


    /**
     * Returns one Calendar field of a date given as text or as a Date. Text must pass
     * checkDateString and is parsed with a pattern chosen for the requested type, falling back to
     * the general inferred one; that pattern is written into the shared format field. Any
     * RuntimeException is logged and returns 0. This includes the argument error thrown for
     * time-only text, a null parse result reaching Calendar.setTime, and a non-Date object at the
     * cast.
     */
    public Integer getDateTimeValue(Object date, String type, String func) throws ParseException {
        int result = 0;
        try {
            Date fDate;
            boolean isTime = false;
            if (date instanceof String) {
                boolean isDate = checkDateString(date.toString());
                if (!isDate) {
                    return 0;
                }
                //fmt type
                format = DateUtil.buildFormat(date.toString(), type);

                // A null from the type-specific inference falls back to the general pattern
                // inferred from the text.
                if (format == null) {
                    format = DateUtil.buildFormat(date.toString());
                }
                fDate = formateDateStr(date.toString(), format);
                if (date.toString().indexOf(":") > 0 && !date.toString().contains("-")) {
                    isTime = true;
                    if (!"H".equals(type) && !"I".equals(type) &&
                            !"S".equals(type)) {
                        Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                        JSONObject errorJson = ErrorUtil.buildError(func, number, number, SystemEnv.getHtmlLabelName(198384, "{0}函数参数错误", Lists.newArrayList(func)));
                        throw new RuntimeException(errorJson.getString("msg"));
                    }
                }
            } else {
                fDate = (Date) date;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(fDate);
            int calendarType = timeValueCal(type, isTime, date);
            // Week numbers use a separate calendar with Sunday as the first day and at least four
            // days in week 1. If the first of January falls on a Wednesday, its Sunday-to-Saturday
            // week has four days in the new year and is week 1. If it falls on a Friday, that week
            // has only two, and the date belongs to the previous year's last week.
            if (calendarType == Calendar.WEEK_OF_YEAR) {
                long startTime1 = fDate.getTime();
                Calendar calendar = Calendar.getInstance();
                //一周的第1天是星期日
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);

                //一年中的第一周至少包含4天
                calendar.setMinimalDaysInFirstWeek(4);
                //根据参数time设置日历的时间值
                calendar.setTimeInMillis(startTime1);
                //返回当前日历设置的日期值是这一年的第几周
                result = calendar.get(Calendar.WEEK_OF_YEAR);
                logger.info("当前是第" + result + "周");
            } else {

                // For the other types, cal.get reads the field chosen by timeValueCal; DATE, for
                // example, gives the day of the month.
                result = cal.get(calendarType);
            }
        } catch (RuntimeException e) {
            logger.error("err", e);
            result = 0;
        }
        return result;
    }

    int timeValueCal(String type, boolean isTime, Object date) {
        int calendarType;
        switch (type) {
            case "Y":
                calendarType = Calendar.YEAR;
                break;
            case "M":
                calendarType = Calendar.MONTH;
                break;
            case "D":
                calendarType = Calendar.DATE;
                break;
            case "H":

                if (isTime) return Integer.parseInt(date.toString().split(":")[0]);
                calendarType = Calendar.HOUR_OF_DAY;
                break;
            case "I":

                if (isTime) return Integer.parseInt(date.toString().split(":")[1]);
                calendarType = Calendar.MINUTE;
                break;
            case "S":

                if (isTime) return Integer.parseInt(date.toString().split(":")[2]);
                calendarType = Calendar.SECOND;
                break;
            case "WM":
                calendarType = Calendar.WEEK_OF_YEAR;
                break;
            case "DW":
                calendarType = Calendar.DAY_OF_WEEK;//星期
                break;
            default:
                calendarType = Calendar.HOUR_OF_DAY;
                break;
        }
        return calendarType;
    }

    /**
     * Parses with the given pattern and returns null instead of throwing when the text does not
     * match, so callers check for null. SimpleDateFormat.parse may accept a matching prefix and
     * ignore trailing text.
     */
    private Date formateDateStr(String dateStr, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date ndate = null;
        try {
            ndate = sdf.parse(dateStr);
        } catch (ParseException e) {
            logger.error("err", e);
        }
        return ndate;
    }

    /**
     * Formats with the given pattern. Callers pass the pattern inferred from the input, so the
     * output keeps the input's layout.
     */
    private String formateDateStr(Date date, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


    /**
     * Milliseconds per unit: Y is 365 days, M a flat 30 days, D 86,400,000, I 60,000 and S 1,000.
     * Anything else, including H, gives 3,600,000. The L on the final factor makes only the last
     * multiplication long. The int products before it, such as 31,536,000 for Y, stay far below
     * the int limit.
     */
    private Long buildSecondsFmt(String type) {
        long secondsL;
        switch (type) {
            case "Y":
                secondsL = 365 * 24 * 60 * 60 * 1000L;
                break;
            case "M":
                secondsL = 30 * 24 * 60 * 60 * 1000L;
                break;
            case "D":
                secondsL = 24 * 60 * 60 * 1000L;
                break;
            case "I":
                secondsL = 60 * 1000L;
                break;
            case "S":
                secondsL = 1000L;
                break;
            default:
                secondsL = 60 * 60 * 1000L;
                break;
        }
        return secondsL;
    }

    /**
     * 校验日期输入是否符合格式
     */
    private boolean checkDateString(String dateString) {
        // Tries the patterns in order and accepts the first that parses. Pure digit strings are
        // rejected up front. Because parse can stop after a matching prefix, a text passes when
        // any pattern matches its beginning.
        List<String> datafList = Arrays.asList(new String[]{"yyyyMMddHHmmss", "yyyyMMdd", "yyyyMMddHHmm", "HH:mm", "HH:mm:ss"});
        if (RegularUtil.isNumber(dateString)) {
            return false;
        }
        boolean r = false;
        for (String s : datafList) {

            // A new SimpleDateFormat is built per pattern. A failure is logged at info level, and
            // the next pattern is tried.
            SimpleDateFormat sdf = new SimpleDateFormat(s);
            try {
                sdf.parse(dateString);
                r = true;
                break;
            } catch (ParseException e) {
                logger.info(e.getMessage());
            }
        }
        if (r && RegularUtil.isNumber(dateString)) {
            r = false;
        }
        return r;
    }


    /**
     * Returns end minus start of one Calendar field as a Double, and the result can be negative.
     * MONTH index 2 at the end and 10 at the start gives -8.0.
     */
    private static Double getByField(Calendar beginCalendar, Calendar endCalendar, int calendarField) {
        int r = endCalendar.get(calendarField) - beginCalendar.get(calendarField);
        return Double.parseDouble(r + "");
    }

    /**
     * Returns end minus start in milliseconds, negative when the end is earlier.
     */
    private static long getTime(Date beginDate, Date endDate) {
        return (endDate.getTime() - beginDate.getTime());
    }


}
