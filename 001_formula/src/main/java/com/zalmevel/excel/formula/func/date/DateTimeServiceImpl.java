/*
 * Implements spreadsheet-style date and time formula functions. Each public function takes a
 * varargs array of raw values or DataType wrappers and reads their content through ExcelParamUtil
 * or DateUtil. It usually guesses a parse pattern from the text itself with DateUtil.buildFormat,
 * computes a result, and passes the resulting DataType to GroupDataUtil.executeGroupRow before
 * returning it. Work-day functions draw on remote attendance, tenant, salary and holiday services,
 * and otherwise count weekdays. The instance field format is shared across calls and several
 * functions overwrite it before parsing; dateAdd and getDateTimeValue keep their pattern and
 * calendar in local variables. Most failures are logged and become an empty string or zero.
 */
package com.zalmevel.excel.formula.func.date;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.context.WeaverSentinelContext;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.DateAndString;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.DateLunarUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.DateUtils;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.RegularUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemoteTenantService;
import com.zalmevel.teams.api.tenant.TenantModuleType;
import com.zalmevel.teams.attend.entity.Attend4FormDay;
import com.zalmevel.teams.attend.entity.Attend4Salary;
import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.attend.remote.RemoteAttend4FormService;
import com.zalmevel.teams.attend.remote.RemoteAttend4SalaryService;
import com.zalmevel.teams.attend.remote.RemoteAttendService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.utils.WeaverDubboSentinelUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import static java.time.temporal.ChronoUnit.DAYS;
import static java.time.temporal.ChronoUnit.HOURS;
import static java.time.temporal.ChronoUnit.MINUTES;
import static java.time.temporal.ChronoUnit.MONTHS;
import static java.time.temporal.ChronoUnit.SECONDS;
import static java.time.temporal.ChronoUnit.YEARS;

/**
 * Registered as the Spring bean dateTimeService, so a single instance, with its mutable format and
 * calendar fields, serves every formula evaluation routed to it.
 */
@Service("dateTimeService")
public class DateTimeServiceImpl implements DateTimeService {
    protected static final Logger logger = LoggerFactory.getLogger(DateTimeServiceImpl.class);
    /**
     * Holds the pattern most recently returned by DateUtil.buildFormat. dateDiff, eoMonth and
     * workdayIntl overwrite it, so its value at any moment depends on the last call that set it.
     */
    private String format = "yyyy-MM-dd HH:mm:ss";
    /**
     * Static calendar used only by getDateTimeValue2, which sets it and reads one field back.
     */
    static Calendar calendar2 = Calendar.getInstance();
    public static SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Static pattern that getDateTimeValue2 replaces with the DateUtil.buildFormat result before
     * every parse.
     */
    static String format2 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compared case-insensitively with dateAdd's fourth argument; a match switches a day offset
     * from calendar days to attendance work days.
     */
    static String ADD_TYPE = "w";

    /**
     * Supplies per-employee day types (dateAdd work-day mode and attendCal) and new-engine working
     * time (attendAssCal).
     */
    @RpcReference
    RemoteAttendService remoteAttendService;

    /**
     * Supplies the default holiday and make-up work-day calendar that holidayCal counts against.
     */
    @RpcReference
    RemoteAttend4FormService remoteAttend4FormService;

    /**
     * Asked in workdayIntl whether the tenant has the attend module, which decides between
     * attendCal and holidayCal.
     */
    @RpcReference
    RemoteTenantService tenantHttpInvokerService;

    /**
     * Returns the work-time summary whose working figure attendCal reads for hour and minute
     * units.
     */
    @RpcReference
    RemoteAttend4SalaryService remoteAttend4SalaryService;

    /**
     * Loads the employee record sent along with the salary summary request in attendCal.
     */
    @Autowired
    HrmCommonEmployeeService hrmCommonEmployeeService;


    /**
     * Returns the current local time as yyyy-MM-dd HH:mm:ss text. Passing any argument yields an
     * empty string instead, so the group step below only ever runs with an empty argument array.
     */
    @Override
    public DataType now(Object... objects) {
        if (objects.length > 0) {
            return new DataType("string", "");
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowStr = formatter.format(new Date());
        DataType dataType = new DataType("string", nowStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "now", false);
        return dataType;
    }

    /**
     * Returns the current local date as yyyy-MM-dd text; any argument yields an empty string, as
     * in now.
     */
    @Override
    public DataType today(Object... objects) {
        if (objects.length > 0) {
            return new DataType("string", "");
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = formatter.format(new Date());
        DataType dataType = new DataType("string", dateStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "today", false);
        return dataType;
    }

    /**
     * Reformats a date value: the first argument is parsed with a pattern guessed from its own
     * text, then printed with the pattern given in the second argument. Both arguments are
     * required, since objects[1] is read unconditionally.
     */
    @Override
    public DataType dateFormat(Object... objects) {
        Object result = "";
        Object p1 = objects[0];
        Object p2 = objects[1];
        DataType defaultData = DataType.genString("");
        String dateStr;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // When ExcelParamUtil.checkIsNull reports either argument missing, the function returns an
        // empty string without parsing anything.
        if (ExcelParamUtil.checkIsNull(p1, p2)) {
            logger.info("日期格式化函数参数不能为空");
            GroupDataUtil.executeGroupRow(defaultData, objects, this, "dateFormat", false);
            return defaultData;
        }
        // A DataType's content is read through getParamContent with the date kind; a Date object
        // is printed in the full default pattern and re-parsed below; anything else is used
        // through toString.
        if (p1 instanceof DataType) {
            DataType dataType = (DataType) p1;
            dateStr = ExcelParamUtil.getParamContent(dataType.getContent(), "date") != null ? ExcelParamUtil.getParamContent(dataType.getContent(), "date").toString() : "";
        } else if (p1 instanceof Date) {
            dateStr = formatter.format(p1);
        } else {
            dateStr = p1.toString();
        }

        // Every uppercase D in the target pattern becomes d, so a pattern written as yyyy-MM-DD
        // prints the day of month, where D alone would mean day of year in SimpleDateFormat.
        // Missing content becomes an empty pattern.
        String formatStr = (ExcelParamUtil.getParamContent(p2, "string") != null ? ExcelParamUtil.getParamContent(p2, "string") : "").toString().replaceAll("D", "d");
        Date sourceDate;
        // The source pattern comes from the text itself, so 2024-03-05 and 2024-03-05 10:20:00
        // both parse; on a ParseException the result stays an empty string and only the error is
        // logged.
        try {
            String formatterStr = DateUtil.buildFormat(dateStr);
            formatter = new SimpleDateFormat(formatterStr);
            sourceDate = formatter.parse(dateStr);
            formatter = new SimpleDateFormat(formatStr);
            dateStr = formatter.format(sourceDate);
            result = dateStr;
        } catch (ParseException e) {
            logger.error("err", e);
        }
        DataType dataType = new DataType("string", result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "dateFormat", false);
        return dataType;
    }

    /**
     * Returns end minus start in a chosen unit, rounded half-up to two decimals. The optional
     * third argument names the unit (Y, M, D, H, I, S; D when absent), and an optional fourth
     * Boolean set to false makes the D unit count calendar dates instead of elapsed time.
     */
    @Override
    public DataType dateDiff(Object... objects) {
        int lengthData3 = 3;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String type = "D";
        Date startDate;
        Date endDate;
        // DateUtil.getContent turns each endpoint into text, given the full default pattern for
        // that purpose; the pattern guessing below works on text only.
        String sContent = DateUtil.getContent(objects[0], formatter);
        String eContent = DateUtil.getContent(objects[1], formatter);
        // A missing endpoint gives 0 rather than an error.
        if (ExcelParamUtil.checkIsNull(sContent, eContent, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "dateDiff", false);
            return dataType;
        }
        // Each endpoint gets its own guessed pattern, so the two may use different layouts, such
        // as 2024-01-01 and 2024-01-02 10:00:00; the shared format field is left holding the end's
        // pattern.
        format = DateUtil.buildFormat(sContent);
        startDate = formateDateStr(sContent, format);
        format = DateUtil.buildFormat(eContent);
        endDate = formateDateStr(eContent, format);
        // formateDateStr returns null when text does not match its guessed pattern, which also
        // yields 0.
        if (startDate == null || endDate == null) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "dateDiff", false);
            return dataType;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(startDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(endDate);

        // An absent or empty unit becomes an empty string, which matches no case in
        // dateDiffSwithCal and therefore yields 0.
        if (objects.length == 3 || objects.length == 4) {
            type = ExcelParamUtil.getParamContent(objects[2], "string") != null ? ExcelParamUtil.getParamContent(objects[2], "string").toString() : "";
        }

        // The fourth argument, raw or inside a DataType, must hold a Boolean because it is cast
        // directly.
        boolean highPrecision = true;
        if (objects.length == 4) {
            if (objects[lengthData3] instanceof DataType) {
                DataType precisionDataType = (DataType) objects[lengthData3];
                highPrecision = (Boolean) precisionDataType.getContent();
            } else {
                highPrecision = (Boolean) objects[lengthData3];
            }
        }
        double time = dateDiffSwithCal(type, startDate, endDate, cal1, cal2, highPrecision, sContent, eContent);
        // new BigDecimal(double) takes the exact binary value before HALF_UP rounding: 36 elapsed
        // hours in unit D give 1.5, and 10 minutes in D give 0.00694… and round to 0.01.
        BigDecimal b = new BigDecimal(time);
        Double result = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
        //执行构造
        DataType dataType = new DataType("number", result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "dateDiff", false);
        return dataType;
    }

    private Double dateDiffSwithCal(String type, Date startDate, Date endDate, Calendar cal1, Calendar cal2, boolean highPrecision, String sContent, String eContent) {
        double time = 0d;
        // buildSecondsFmt returns milliseconds per unit, matching the millisecond difference that
        // getTime produces.
        Long nd = buildSecondsFmt("D");
        Long nh = buildSecondsFmt("H");
        Long nm = buildSecondsFmt("I");
        Long ns = buildSecondsFmt("S");
        switch (type) {
            case "Y":
                time = ((double) getTime(startDate, endDate) / nd) / 365;
                break;
            case "M":
                long monthR = (getByField(cal1, cal2, Calendar.YEAR)) * 12 + (getByField(cal1, cal2, Calendar.MONTH));
                time = (double) monthR;
                break;
            case "D":
                if (highPrecision) {
                    time = (double) getTime(startDate, endDate) / nd;
                } else {
                    // The low-precision path delegates to days(), which compares only the
                    // yyyy-MM-dd prefixes and returns an absolute value, so 2024-01-02 23:00:00 to
                    // 2024-01-01 01:00:00 yields 1, not -1. days() also runs its own group step on
                    // these two strings.
                    DataType dataType = days(sContent, eContent);
                    time = Double.parseDouble(dataType.getContent().toString());
                }
                break;
            case "H":
                time = (double) getTime(startDate, endDate) / nh;
                break;
            case "I":
                time = (double) getTime(startDate, endDate) / nm;
                break;
            case "S":
                time = (double) getTime(startDate, endDate) / ns;
                break;
            default:
                break;
        }
        return time;
    }


    @Override
    public DataType dateAdd(Object... objects) {
        //默认增加日期
        String type = "D";
        String addTypeVal = "";
        // The unit is read from the third argument and the work-day marker only when exactly
        // four arguments are given.
        if (objects.length >= 3) {
            type = ExcelParamUtil.getParamContent(objects[2], "").toString();
        }
        if (objects.length == 4) {
            addTypeVal = ExcelParamUtil.getParamContent(objects[3], "").toString();
        }
        Date date;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object tcontent = DateUtil.getContent(objects[0], formatter);
        // The amount is parsed as a double and truncated toward zero, so 1.9 adds 1 and -1.9 adds
        // -1; empty or non-numeric text makes parseDouble throw NumberFormatException to the
        // caller.
        Double numD = Double.parseDouble(ExcelParamUtil.getParamContent(objects[1], "") != null ? ExcelParamUtil.getParamContent(objects[1], "").toString() : "");
        int num = numD.intValue();
        // This check runs after the amount is parsed, so in practice it catches a missing date or
        // unit.
        if (ExcelParamUtil.checkIsNull(tcontent, numD, type, "STRING")) {
            DataType dataType = new DataType("string", "");
            GroupDataUtil.executeGroupRow(dataType, objects, this, "dateAdd", false);
            return dataType;
        }
        Object result = "";
        String format = "yyyy-MM-dd HH:mm:ss";
        try {
            if (tcontent != null) {
                // The guessed pattern is kept in a local variable and reused for the
                // output, so the result keeps the input's layout; text with no recognisable
                // pattern gives an empty string.
                format = DateUtil.buildFormat(tcontent.toString());
                if (null == format) {
                    DataType dataType = new DataType("string", "");
                    GroupDataUtil.executeGroupRow(dataType, objects, this, "dateAdd", false);
                    return dataType;
                }
                date = formateDateStr(tcontent.toString(), format);
            } else {
                date = (Date) tcontent;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            boolean checkType = true;
            switch (type) {
                case "Y":
                    // Calendar.add clamps to the end of a shorter month, so 2024-02-29 plus 1 Y
                    // gives 2025-02-28.
                    cal.add(Calendar.YEAR, num);
                    break;
                case "M":
                    // Same clamping for months: 2024-01-31 plus 1 M gives 2024-02-29.
                    cal.add(Calendar.MONTH, num);
                    break;
                case "D":
                    //根据addTypeVal作为判断依据
                    if (addTypeVal.equalsIgnoreCase(ADD_TYPE)) {
                        // currDays counts the work days consumed so far, and loopTime caps the
                        // number of search windows.
                        int currDays = 0;
                        int loopTime = 0;
                        //向前找
                        boolean isReveres = num < 0;
                        // A negative amount searches backwards; from here on num is the count
                        // still to be found, as a positive number.
                        if (isReveres) {
                            num = Math.abs(num);
                        }
                        // Each round searches a 32-day window next to the current position, for at
                        // most 12 rounds, so roughly 384 calendar days are scanned at most.
                        while (currDays < num && loopTime < 12) {
                            loopTime++;
                            //获取本轮查询的起止日期
                            Date currStart;
                            Date currEnd;
                            // Backwards, the window runs from 32 days before the current day to
                            // the day before it; forwards, from the day after to 32 days after.
                            // Either way the current day itself is never counted.
                            if (isReveres) {
                                cal.add(Calendar.DATE, -1);
                                currEnd = cal.getTime();
                                cal.add(Calendar.DATE, -31);
                                currStart = cal.getTime();
                            } else {
                                //向后找
                                cal.add(Calendar.DATE, 1);
                                currStart = cal.getTime();
                                cal.add(Calendar.DATE, 31);
                                currEnd = cal.getTime();
                            }
                            //传入工作日名单
                            Map<String, Object> resultMap = addWorkDay(currStart, currEnd, num - currDays, isReveres);
                            if (resultMap.containsKey("currDays") && resultMap.containsKey("currentWorkDay")) {
                                currDays = currDays + Integer.parseInt(resultMap.get("currDays").toString());
                                String currentWorkDay = resultMap.get("currentWorkDay").toString();
                                if (StringUtils.isNotEmpty(currentWorkDay)) {
                                    cal.setTime(formateDateStr(currentWorkDay, DateUtil.buildFormat(currentWorkDay)));
                                }
                            } else {
                                // An empty result map, returned when the attendance service has
                                // nothing for the window, ends the search.
                                break;
                            }
                        }
                    } else {
                        // Plain calendar days; negative amounts move backwards.
                        cal.add(Calendar.DATE, num);
                    }
                    break;
                case "H":
                    cal.add(Calendar.HOUR_OF_DAY, num);
                    break;
                case "I":
                    cal.add(Calendar.MINUTE, num);
                    break;
                case "S":
                    cal.add(Calendar.SECOND, num);
                    break;
                default:
                    // An unrecognised unit returns an empty string.
                    checkType = false;
            }
            if (!checkType) {
                DataType dataType = new DataType("string", "");
                GroupDataUtil.executeGroupRow(dataType, objects, this, "dateAdd", false);
                return dataType;
            }
            Date newDate = cal.getTime();
            // Because the output uses the input's own pattern, a date-only input drops time shifts
            // from the text: 2024-01-01 plus 5 H prints 2024-01-01, while 2024-01-01 22:00:00 plus
            // 5 H prints 2024-01-02 03:00:00.
            result = formateDateStr(newDate, format);
        } catch (ParseException e) {
            logger.error("err", e);
        }
        DataType dataType = new DataType("string", result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "dateAdd", false);
        return dataType;
    }

    /**
     * Fetches the current user's day types for the window from the attendance service, keeps the
     * WORK days, and sorts their keys ascending, or descending when searching backwards. It then
     * takes up to days of them and returns currDays and currentWorkDay, or an empty map when the
     * service returns nothing. Sorting the keys as strings gives date order because they are
     * yyyy-MM-dd text, the same form attendCal looks up.
     */
    private Map<String, Object> addWorkDay(Date startDay, Date endDay, int days, boolean isReveres) {
        Map<String, Object> addResultMap = new HashMap<>();
        // The current user must already be stored in the thread-local map under currentUser for
        // this thread; its id and tenant key scope the query.
        SimpleEmployee simpleEmployee = (SimpleEmployee) ThreadLocalMap.get().getData("currentUser");
        Map<Long, Map<String, AttendDayType>> futureWorkDayMap = remoteAttendService.queryDayType(Collections.singletonList(simpleEmployee.getId()), startDay, endDay, simpleEmployee.getTenantKey());
        if (MapUtils.isNotEmpty(futureWorkDayMap)) {
            Map<String, AttendDayType> dayTypeMap = futureWorkDayMap.get(simpleEmployee.getId());
            // An employee missing from the response is treated as having no work days, so the
            // round reports 0 and an empty currentWorkDay.
            if (MapUtils.isEmpty(dayTypeMap)) {
                dayTypeMap = Maps.newHashMap();
            }
            int currDays = 0;
            String currentWorkDay = "";
            List<String> dateList = new ArrayList<>();
            for (String s : dayTypeMap.keySet()) {
                AttendDayType dayType = dayTypeMap.get(s);
                if (dayType == AttendDayType.WORK) {
                    dateList.add(s);
                }
            }
            if (isReveres) {
                dateList.sort(Collections.reverseOrder());
            } else {
                Collections.sort(dateList);
            }
            // After the loop, currentWorkDay is the days-th work day in scan order, or the last
            // one when the window holds fewer. For example, with days 2 and sorted keys Mon, Tue,
            // Wed, it ends on Tue with currDays 2.
            for (String s : dateList) {
                if (currDays < days) {
                    currDays++;
                    currentWorkDay = s;
                }
            }
            addResultMap.put("currDays", currDays);
            addResultMap.put("currentWorkDay", currentWorkDay);
        }
        return addResultMap;
    }


    /**
     * Returns the calendar year of a date value. Text that buildFormat cannot classify, or content
     * reported missing, gives an empty string; text rejected by checkDateString gives 0 through
     * getDateTimeValue.
     */
    @Override
    public DataType year(Object... objects) {
        Object reuslt = new Object();
        //获取输入日期数据
        Object obj = objects[0];

        // The argument is reduced to plain text first so that a pattern can be guessed; that
        // pattern is only used to let DateUtil.getContent read the value.
        String dateStr = ExcelParamUtil.getParamContent(obj, "").toString();
        String formtStr = DateUtil.buildFormat(dateStr);
        if (StringUtils.isEmpty(formtStr)) {
            DataType resultDataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "year", false);
            return resultDataType;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formtStr);
        Object date = DateUtil.getContent(obj, formatter);
//        数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType resultDataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "year", false);
            return resultDataType;
        }
        try {
            // weekFirst is read only for week numbers, so the 1 passed here has no effect.
            int year = getDateTimeValue(date, "Y", "YEAR", 1);
            reuslt = year;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "year", false);
        return dataType;
    }

    /**
     * Returns the month number 1–12 of a date value; unlike year, missing or non-date content
     * gives the number 0 rather than an empty string.
     */
    @Override
    public DataType month(Object... objects) {
        Object reuslt = new Object();
        //获取输入日期数据
        Object obj = objects[0];

        String dateStr = ExcelParamUtil.getParamContent(obj, "").toString();
        String formtStr = DateUtil.buildFormat(dateStr);
        if (StringUtils.isEmpty(formtStr)) {
            DataType resultDataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "month", false);
            return resultDataType;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formtStr);
        Object date = DateUtil.getContent(obj, formatter);
//        数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "month", false);
            return dataType;
        }
        // Rejects text that none of checkDateString's patterns accept before any field is read;
        // getDateTimeValue repeats the same check for text input.
        boolean isDate = checkDateString(date != null ? date.toString() : "");
        if (!isDate) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "month", false);
            return dataType;
        }
        try {

            int month = getDateTimeValue(date, "M", "MONTH", 1);
            // Calendar.MONTH is zero-based, so March, stored as 2, is returned as 3.
            reuslt = month + 1;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "month", false);
        return dataType;
    }

    /**
     * Returns the day of month of a date value, with 0 for missing content and an empty string
     * when no pattern can be guessed.
     */
    @Override
    public DataType day(Object... objects) {
        Object reuslt = new Object();
        //获取输入日期数据
        Object obj = objects[0];

        String dateStr = ExcelParamUtil.getParamContent(obj, "").toString();
        String formtStr = DateUtil.buildFormat(dateStr);
        if (StringUtils.isEmpty(formtStr)) {
            DataType resultDataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "day", false);
            return resultDataType;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formtStr);
        Object date = DateUtil.getContent(obj, formatter);
        //数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "day", false);
            return dataType;
        }
        try {

            // Time-only text such as 10:45 that reaches getDateTimeValue is rejected for the D
            // unit there and yields 0.
            int day = getDateTimeValue(date, "D", "DAY", 1);
            reuslt = day;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "day", false);
        return dataType;
    }

    /**
     * Returns the hour 0–23 of a date-time value. For time-only text that reaches
     * getDateTimeValue, such as 09:30, the hour is read directly from the piece before the first
     * colon.
     */
    @Override
    public DataType hour(Object... objects) {
        Object reuslt = new Object();
        //获取输入日期数据
        Object obj = objects[0];
        String dateStr = ExcelParamUtil.getParamContent(obj, "").toString();
        String formtStr = DateUtil.buildFormat(dateStr);
        if (StringUtils.isEmpty(formtStr)) {
            DataType resultDataType = DataType.genNumber("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "hour", false);
            return resultDataType;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formtStr);
        Object date = DateUtil.getContent(obj, formatter);
//        数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "hour", false);
            return dataType;
        }
        try {
            Integer hour = getDateTimeValue(date, "H", "HOUR", 1);
            reuslt = hour;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "hour", false);
        return dataType;
    }

    /**
     * Returns the minute of a date-time value. For time-only text such as 09:30 it is the piece
     * after the first colon, 30. IgnoreParamFilter.commonFilter is given the allowed argument
     * count (exactly one) and kind before the argument is read.
     */
    @Override
    public DataType minute(Object... objects) {
        Object reuslt = new Object();
        //设置参数范围
        Class[] typeObjects = {DateAndString.class};
        //判断范围
        IgnoreParamFilter.commonFilter("MINUTE", 1, 1, typeObjects, objects);
        //获取输入日期数据
        Object obj = objects[0];
        String dateStr = ExcelParamUtil.getParamContent(obj, "").toString();
        String formtStr = DateUtil.buildFormat(dateStr);
        if (StringUtils.isEmpty(formtStr)) {
            DataType resultDataType = DataType.genString("");
            GroupDataUtil.executeGroupRow(resultDataType, objects, this, "minute", false);
            return resultDataType;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(formtStr);
        Object date = DateUtil.getContent(obj, formatter);
//        数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "minute", false);
            return dataType;
        }
        try {

            int minute = getDateTimeValue(date, "I", "MINUTE", 1);
            reuslt = minute;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "minute", false);
        return dataType;
    }

    /**
     * Returns the seconds field. The value is fetched with the fixed full pattern, without the
     * buildFormat check the other extractors perform. For time-only text that passes the checks,
     * the third colon-separated piece is used: 10:45:30 gives 30, while 10:45 has no third piece
     * and yields 0.
     */
    @Override
    public DataType seconds(Object... objects) {

        Object reuslt = new Object();
        //设置参数范围
        Class[] typeObjects = {DateAndString.class};
        //判断范围
        IgnoreParamFilter.commonFilter("SECOND", 1, 1, typeObjects, objects);
        //获取输入日期数据
        Object obj = objects[0];
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        //数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "seconds", false);
            return dataType;
        }
        try {

            int seconds = getDateTimeValue(date, "S", "SECOND", 1);
            reuslt = seconds;
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", reuslt);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "seconds", false);
        return dataType;
    }

    /**
     * Returns the week of the year for a date. The optional second argument chooses the week
     * start: 1, the default, starts weeks on Sunday, and any other number starts them on Monday.
     */
    @Override
    public DataType weekNum(Object... objects) {
        //设置参数范围
        Class[] typeObjects = {DateAndString.class, Integer.class};
        //判断范围
        IgnoreParamFilter.commonFilter("WEEKNUM", 1, 2, typeObjects, objects);
        //获取输入日期数据
        Object obj = objects[0];
        int firstWeek = 1;
        try {
            // A non-numeric week start is logged and the default 1 is kept; empty DataType content
            // also keeps 1.
            if (objects.length == 2) {
                Object firstWeekObj = objects[1];
                if (firstWeekObj instanceof DataType) {
                    DataType dataType = (DataType) firstWeekObj;
                    if (dataType.getContent() != null && StringUtils.isNotEmpty(dataType.getContent().toString())) {
                        firstWeek = Integer.parseInt(dataType.getContent().toString());
                    }
                } else {
                    firstWeek = firstWeekObj == null ? 1 : Integer.parseInt(firstWeekObj.toString());
                }
            }
        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        //数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "weekNum", false);
            return dataType;
        }
        int weekNum = 0;
        try {

            weekNum = getDateTimeValue(date, "WM", "WEEKNUM", firstWeek);
        } catch (ParseException e) {
            logger.error("err", e);
        }
        //执行构造
        DataType dataType = new DataType("number", weekNum);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "weekNum", false);
        return dataType;
    }

    /**
     * Returns the day of week as 0 for Sunday through 6 for Saturday.
     */
    @Override
    public DataType weekDay(Object... objects) {
        //设置参数范围
        Class[] typeObjects = {DateAndString.class};
        //判断范围
        IgnoreParamFilter.commonFilter("WEEKDAY", 1, 1, typeObjects, objects);
        //获取输入日期数据
        Object obj = objects[0];

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object date = DateUtil.getContent(obj, formatter);
        //数据为空，返回
        if (ExcelParamUtil.checkIsNull(date, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "weekDay", false);
            return dataType;
        }
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) and is shifted down by one
        // when the result is built; a failed lookup leaves 0, which reads the same as Sunday.
        int weekDay = 0;
        try {
            weekDay = getDateTimeValue(date, "DW", "WEEKDAY", 1);
        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", weekDay > 0 ? weekDay - 1 : weekDay);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "weekDay", false);
        return dataType;
    }

    /**
     * Returns a date in yyyy-MM-dd HH:mm at midnight: first gives the first day of the current
     * month, last gives its last day, and a number N gives day N of the next month. The argument
     * is taken through toString directly, not through getParamContent. Any other text that is not
     * an integer throws NumberFormatException.
     */
    @Override
    public DataType dayOfMonth(Object... objects) {
        String dayType = "";
        String date;
        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }
        // Only hours and minutes are reset; seconds and milliseconds keep their current values,
        // which this pattern does not print.
        SimpleDateFormat formatTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        switch(dayType.toLowerCase()){
            case "first":
                Calendar cale = Calendar.getInstance();
                cale.add(Calendar.MONTH, 0);
                cale.set(Calendar.DAY_OF_MONTH, 1);
                cale.set(Calendar.HOUR_OF_DAY,0);
                cale.set(Calendar.MINUTE,0);
                //获取本月第一天时间
                String firstday = formatTemp.format(cale.getTime());
                date = firstday;
                break;
            case "last":
                // Moving to next month and setting day 0 makes the lenient Calendar roll back one
                // day to the last day of the current month; in February 2024 this gives 2024-02-29
                // 00:00.
                cale = Calendar.getInstance();
                cale.add(Calendar.MONTH, 1);
                cale.set(Calendar.DAY_OF_MONTH, 0);
                cale.set(Calendar.HOUR_OF_DAY,0);
                cale.set(Calendar.MINUTE,0);
                //获取本月最后一天时间
                String lastday = formatTemp.format(cale.getTime());
                date = lastday;
                break;
            default:
                // An empty argument becomes 0 and so, like last, lands on the last day of the
                // current month. Other numbers pick a day of next month: 15 during January 2024
                // gives 2024-02-15 00:00, and values past the month's end roll leniently into the
                // month after.
                if ("".equalsIgnoreCase(dayType.trim())) {
                    dayType = "0";
                }
                cale = Calendar.getInstance();
                cale.add(Calendar.MONTH, 1);
                cale.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayType));
                cale.set(Calendar.HOUR_OF_DAY,0);
                cale.set(Calendar.MINUTE,0);
                //获取dayType号时间
                lastday = formatTemp.format(cale.getTime());
                date = lastday;
                break;
        }
        //执行构造
        DataType dataType = new DataType("string", date);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "dayOfMonth", false);
        return dataType;
    }

    /**
     * Returns the first day of month N of the current year in yyyy-MM-dd HH:mm, keeping the
     * current time of day because only year, month and day are set. 0 or empty means January, and
     * values beyond 12 roll forward leniently, so 13 gives January of next year.
     */
    @Override
    public DataType monthOfYear(Object... objects) {
        String dayType = "";
        int month;

        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }
        if (dayType == null || "".equalsIgnoreCase(dayType)) {
            dayType = "0";
        }
        // Non-integer text throws NumberFormatException.
        month = Integer.parseInt(dayType);
        if (month > 0) {
            month = month - 1;
        }

        SimpleDateFormat formatTemp = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar cale = Calendar.getInstance();
        cale.set(cale.get(Calendar.YEAR), month, 1);

        //获取dayType月时间
        String monthStart = formatTemp.format(cale.getTime());
        //执行构造
        DataType dataType = new DataType("string", monthStart);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "monthOfYear", false);
        return dataType;
    }

    /**
     * Returns today's time as HH:mm with the hour set to the argument and minutes set to zero. So
     * 9 gives 09:00, and 25 rolls leniently to 01:00 of the next day, whose date is not printed.
     * An empty or non-numeric argument throws NumberFormatException.
     */
    @Override
    public DataType timeOfDay(Object... objects) {
        String dayType = "";

        if (objects != null && objects.length > 0 && objects[0] != null) {
            dayType = objects[0].toString();
        }

        SimpleDateFormat formatTemp = new SimpleDateFormat("HH:mm");
        Calendar cale = Calendar.getInstance();
        try {
            cale.setTime(new Date());
        } catch (Exception e) {
            logger.error("err", e);
        }
        cale.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dayType));
        cale.set(Calendar.MINUTE, 0);
        //获取dayType时间
        String time = formatTemp.format(cale.getTime());
        //执行构造
        DataType dataType = new DataType("string", time);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "timeOfDay", false);
        return dataType;
    }

    /**
     * Returns the last day of the month lying N months from the given date, as yyyy-MM-dd whatever
     * the input layout. The optional second argument is N, 0 when absent, and must be integer
     * text, since Integer.parseInt rejects 1.5.
     */
    @Override
    public DataType eoMonth(Object... objects) {
        Object result = "";
        //设置参数范围
        Class[] typeObjects = {DateAndString.class, Integer.class};
        //判断范围
        IgnoreParamFilter.commonFilter("EOMONTH", 1, 2, typeObjects, objects);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object dateObj = objects[0];
        Object dateContent = dateObj != null ? DateUtil.getContent(dateObj, formatter) : null;
        Object tempObj = objects.length > 1 ? objects[1] : null;
        Object numObj = (tempObj != null && ExcelParamUtil.getParamContent(tempObj, "") != null) ? ExcelParamUtil.getParamContent(tempObj, "").toString() : null;
        int num = numObj != null ? Integer.parseInt(numObj + "") : 0;
        if (ExcelParamUtil.checkIsNull(dateContent, "STRING")) {
            DataType dataType = new DataType("string", result);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "eoMonth", false);
            return dataType;
        }
        try {
            Date date;
            if (dateContent != null) {
                format = DateUtil.buildFormat(dateContent.toString());
                if (null == format) {
                    DataType dataType = new DataType("string", "");
                    GroupDataUtil.executeGroupRow(dataType, objects, this, "eoMonth", false);
                    return dataType;
                }
                date = formateDateStr(dateContent.toString(), format);
            } else {
                date = (Date) dateContent;
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            // Moving to day 1 before adding the extra month avoids end-of-month clamping drift.
            // For 2024-01-31 with N = 1: plus one month gives 2024-02-29, day 1 gives 2024-02-01,
            // plus one month 2024-03-01, minus one day 2024-02-29. Without the reset the steps
            // would be 2024-02-29, 2024-03-29, 2024-03-28.
            cal.add(Calendar.MONTH, num);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.MONTH, 1);
            cal.add(Calendar.DAY_OF_MONTH, -1);

            Date newDate = cal.getTime();
            result = formateDateStr(newDate, "yyyy-MM-dd");
        } catch (ParseException e) {
            logger.error("eoMonth执行出错:" + e.getMessage(), e);
        }
        //执行构造
        DataType dataType = new DataType("string", result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "eoMonth", false);
        return dataType;
    }

    /**
     * 计算两个日期之间的工作日数（或工作时长）
     *
     * @param objects
     */
    @Override
    public DataType workdayIntl(Object... objects) {
        //判断范围
        IgnoreParamFilter.commonFilter("NETWORKDAYSPI", 3, 5, null, objects);

        // Arguments are start, end, an employee DataType, an optional source and an optional unit.
        // The source A or attend (any case, and the default when only three arguments are given)
        // uses attendance data when the tenant has the attend module. Any other source counts
        // weekdays against the default holiday calendar. Units are day (the default), hour or H,
        // min or I, and ASS for the attendance engine's working time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Object startObj = objects[0];
        Object startDateObj = startObj != null ? DateUtil.getContent(startObj, formatter) : null;
        Date startDate = null;
        // A start with no recognisable pattern returns 0; one that matches a pattern but fails to
        // parse leaves startDate null and is caught by the missing-value check below.
        if (startDateObj != null) {
            format = DateUtil.buildFormat(startDateObj.toString());
            if (null == format) {
                logger.info("workdayIntl函数执行时,开始时间获取format为空，已返回null");
                DataType dataType = new DataType("number", 0);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
                return dataType;
            }
            startDate = formateDateStr(startDateObj.toString(), format);
        }

        Object endObj = objects[1];
        Object endDateObj = endObj != null ? DateUtil.getContent(endObj, formatter) : null;
        Date endDate = null;
        if (endDateObj != null) {
            format = DateUtil.buildFormat(endDateObj.toString());
            if (null == format) {
                logger.info("workdayIntl函数执行时,结束时间获取format为空，已返回null");
                DataType dataType = new DataType("number", 0);
                GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
                return dataType;
            }
            endDate = formateDateStr(endDateObj.toString(), format);
        }

        Object employeeObj = objects[2];
        // The employee argument is cast to DataType; its content is the employee id as text, and
        // its attached employee supplies the tenant key.
        String empIdStr = employeeObj != null ? (((DataType) employeeObj).getContent() + "") : null;
        SimpleEmployee currEmp = employeeObj != null ? ((DataType) employeeObj).getEmployee() : null;
        String tenantKey = (currEmp != null && currEmp.getTenantKey() != null) ? currEmp.getTenantKey() : null;

        // A missing date or employee id returns 0.
        if (ExcelParamUtil.checkIsNull(startDate, endDate, empIdStr, "STRING")) {
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
            return dataType;
        }
        if (StringUtils.isEmpty(tenantKey)) {
            logger.info("workdayIntl函数执行时,tenantKey,已返回null");
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
            return dataType;
        }
        String queryAttendType = "A";
        if (objects.length > 3) {
            queryAttendType = ExcelParamUtil.getParamContent(objects[3], "").toString();
        }
        // With four or more arguments, any source text other than attend or A switches to
        // holiday-calendar counting.
        boolean queryAttend = objects.length <= 3 || "attend".equalsIgnoreCase(queryAttendType) || "A".equalsIgnoreCase(queryAttendType);

        String unit = "day";
        if (objects.length > 4 && Objects.nonNull(objects[4])) {
            //设置计算单位
            unit = ExcelParamUtil.getParamContent(objects[4], "").toString();
        }
        // The range is ordered so that begin is the earlier date. When start is after end, the
        // count is computed forwards and negated at the end, so with no holidays 2024-03-10 back
        // to 2024-03-04 gives -5 where the forward range gives 5.
        boolean isOpposite = false;
        Date begin = startDate;
        Date end = endDate;

        //用于区分正负
        assert startDate != null;
        if (startDate.after(end)) {
            isOpposite = true;
            begin = endDate;
            end = startDate;
        }
        // With attendance-based counting, a range that starts after the end of today returns 0,
        // and a later end is clamped to the end of today as given by DateUtils.setTimeToEndOfDay;
        // holiday-calendar counting has no such limit.
        Date todayEnd = DateUtils.setTimeToEndOfDay(new Date());
        assert begin != null;
        if (begin.after(todayEnd) && queryAttend) {
            //未开始
            DataType dataType = new DataType("number", 0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
            return dataType;
        }
        assert end != null;
        if (end.after(todayEnd) && queryAttend) {
            //进行中的，截止到今天
            end = todayEnd;
        }
        //用于区分考勤计算还是排除日期的
        boolean isAttendCal = queryAttend && tenantHttpInvokerService.isPayModule(tenantKey, TenantModuleType.attend);
        BigDecimal workDays;
        if (isAttendCal) {
            //考勤计算
            workDays = attendCal(empIdStr, begin, end, currEmp, unit);
        } else {
            //日期排除
            int days = holidayCal(begin, end, unit);
            workDays = new BigDecimal(days);
        }

        // Restores the sign removed when the range was reordered.
        if (isOpposite) {
            workDays = workDays.multiply(new BigDecimal(-1));
        }

        //执行构造
        DataType dataType = new DataType("number", workDays);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "workdayIntl", false);
        return dataType;
    }

    /**
     * Works in three modes. hour/H and min/I read the working figure from the salary work-time
     * summary for this employee, in hours, or multiplied by 60 for minutes. ASS delegates to
     * attendAssCal. Anything else counts the dates from begin to end whose attendance day type is
     * WORK. A failed remote call is logged and leaves 0.
     */
    private BigDecimal attendCal(String empIdStr, Date begin, Date end, SimpleEmployee currEmp, String unit) {
        BigDecimal result = new BigDecimal(0);
        // The id text must be a number; Long.parseLong throws NumberFormatException otherwise.
        Long empId = Long.parseLong(empIdStr);
        if ("hour".equals(unit) || "min".equals(unit)
                || "H".equals(unit) || "I".equals(unit)) {
            //考勤计算明细，按照小时/分钟
            Attend4Salary attend4Salary = new Attend4Salary();
            attend4Salary.setBeginDate(begin);
            attend4Salary.setEndDate(end);
            // Hours are always requested and minutes are derived from them below, so a working
            // figure of 7.5 becomes 450.
            attend4Salary.setUnit("hour");
            attend4Salary.setTenantKey(currEmp.getTenantKey());
            attend4Salary.setOnlyEmpIds(Lists.newArrayList(empId));
            SimpleEmployee employee = hrmCommonEmployeeService.getEmployeeById(empId, currEmp.getTenantKey());
            WeaResult<Map<String, Object>> weaResult = null;
            try {
                // Set immediately before every remote attendance call in this class.
                WeaverSentinelContext.setDowngradeType(false);
                weaResult = remoteAttend4SalaryService.getWorkTimeSummary(attend4Salary, employee);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
            if (weaResult != null) {
                Map<String, Object> data = weaResult.getData();
                if (MapUtils.isNotEmpty(data) && data.get("datas") != null) {
                    List<Map<String, Object>> dataList = (List<Map<String, Object>>) data.get("datas");
                    if (CollectionUtils.isNotEmpty(dataList)) {
                        for (Map<String, Object> item : dataList) {
                            // The summary may hold several rows; only the first one whose empId,
                            // compared as text, equals the requested id and that has a working
                            // figure is used.
                            if (item != null && (item.get("empId") + "").equals(empIdStr) && item.get("working") != null) {
                                if ("min".equals(unit) || "I".equals(unit)) {
                                    result = new BigDecimal(item.get("working") + "");
                                    result = result.multiply(new BigDecimal(60));
                                    break;
                                }
                                result = new BigDecimal(item.get("working") + "");
                                break;
                            }
                        }

                    }
                }
            }

        } else if ("ASS".equalsIgnoreCase(unit)) {
            //按照考勤新引擎计算工作时长
            result = this.attendAssCal(begin, end, currEmp);
        } else {
            //考勤计算明细，按照日
            int workDays = 0;
            Map<Long, Map<String, AttendDayType>> tempMap = null;
            try {
                WeaverSentinelContext.setDowngradeType(false);
                tempMap = remoteAttendService.queryDayType(Lists.newArrayList(empId), begin, end, currEmp.getTenantKey());
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
            if (MapUtils.isNotEmpty(tempMap)) {
                Map<String, AttendDayType> dayTypeMap = tempMap.get(empId);
                if (MapUtils.isEmpty(dayTypeMap)) {
                    dayTypeMap = Maps.newHashMap();
                }
                // Steps from begin by whole days up to DateUtil.daysBetween(begin, end) inclusive,
                // so both end dates are checked. Each date is looked up by its yyyy-MM-dd key, and
                // dates missing from the map count as non-working.
                int days = DateUtil.daysBetween(begin, end);

                for (int i = 0; i <= days; i++) {
                    Date attendDate = org.apache.commons.lang3.time.DateUtils.addDays(begin, i);
                    String dayStr = DateFormatUtils.format(attendDate, "yyyy-MM-dd");
                    AttendDayType dayType = dayTypeMap.get(dayStr);
                    if (dayType == AttendDayType.WORK) {
                        workDays++;
                    }
                }
            }
            result = new BigDecimal(workDays);
        }
        return result;
    }

    /**
     * Sends both ends as yyyy-MM-dd HH:mm:ss text with unit day to the attendance engine and
     * converts its float answer; any failure is logged and yields 0. dateInterval's attendance
     * mode also relies on this.
     */
    BigDecimal attendAssCal(Date begin, Date end, SimpleEmployee currEmp) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String beginStr = formatter.format(begin);
        String endStr = formatter.format(end);
        BigDecimal result = new BigDecimal(0);
        try {
            logger.info("考勤日期计算" + beginStr + "-->" + endStr);
            float assResult = remoteAttendService.queryWorkingTimeNewEngine(beginStr, endStr, currEmp, "day", null);
            logger.info("考勤日期计算结果：" + assResult);
            // Going through Float.toString keeps the printed value, so 1.1f becomes 1.1 rather
            // than the longer exact binary expansion that new BigDecimal(float) would produce.
            result = new BigDecimal(Float.toString(assResult));
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return result;
    }

    /**
     * Counts working days from begin to end inclusive. A date listed as a work day in the default
     * holiday calendar always counts, one listed as HOLIDAY or PLAYDAY never does, and any other
     * date counts when it falls Monday to Friday. Hour units multiply by 8 and minute units by
     * 480, so a plain Monday-to-Sunday week gives 5 days, 40 hours or 2400 minutes.
     */
    int holidayCal(Date begin, Date end, String unit) {
        //日期计算
        int workDays = 0;
        List<String> tempHolidays = Lists.newArrayList();
        List<String> tempWorkdays = Lists.newArrayList();
        List<Attend4FormDay> holidays = null;

        // If the holiday lookup fails, both lists stay empty and the count falls back to plain
        // weekdays; the two log branches only separate a missing provider from other errors.
        try {
            WeaverSentinelContext.setDowngradeType(false);
            holidays = remoteAttend4FormService.queryDefaultHoliday(begin, end);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            if (WeaverDubboSentinelUtil.isRpcNoProviderException(e)) {
                logger.info("******queryDefaultHoliday走了weaver-common-excel-formula中的降级******");
            } else {
                logger.info("workdayIntl的remoteAttend4FormService.queryDefaultHoliday查询出错:" + e.getMessage());
            }
        }
        if (CollectionUtils.isNotEmpty(holidays)) {
            for (Attend4FormDay tempDay : holidays) {
                String dayStr = DateFormatUtils.format(tempDay.getDay(), "yyyy-MM-dd");
                // Types are compared case-insensitively with the enum names; entries of any other
                // type are ignored.
                if (AttendDayType.HOLIDAY.toString().equalsIgnoreCase(tempDay.getType())) {
                    tempHolidays.add(dayStr);
                } else if (AttendDayType.PLAYDAY.toString().equalsIgnoreCase(tempDay.getType())) {
                    tempHolidays.add(dayStr);
                } else if (AttendDayType.WORK.toString().equalsIgnoreCase(tempDay.getType())) {
                    tempWorkdays.add(dayStr);
                }
            }
        }

        Calendar cal = Calendar.getInstance();
        int days = DateUtil.daysBetween(begin, end);
        for (int i = 0; i <= days; i++) {
            Date attendDate = org.apache.commons.lang3.time.DateUtils.addDays(begin, i);
            String dayStr = DateFormatUtils.format(attendDate, "yyyy-MM-dd");
            // The work-day list is checked first, so a Saturday make-up work day counts even
            // though it falls on a weekend.
            if (tempWorkdays.contains(dayStr)) {
                workDays++;
            } else if (!tempHolidays.contains(dayStr)) {
                cal.setTime(attendDate);
                if (!((cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) ||
                        (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY))) {
                    workDays++;
                }
            }
        }
        if (workDays > 0) {
            if ("hour".equals(unit) || "H".equals(unit)) {
                workDays = workDays * 8;
            } else if ("min".equals(unit) || "I".equals(unit)) {
                workDays = workDays * 8 * 60;
            }
        }
        return workDays;
    }


    /**
     * 判断数组中的日期最大值
     *
     * @param objects
     * @return
     */
    @Override
    public DataType maxDate(Object... objects) {
        //结果日期
        Date maxDate = null;
        //格式化后的日期 键HashMap<Date, String> dateLinkStrMap
        Map<Date, String> dateLinkStrMap = new HashMap<Date, String>();
        //比较
        for (Object object : objects) {
            // Finds the latest date among all arguments, which may be plain values, DataType
            // values or grouped DataType values whose rows are flattened. Null or unparsable
            // entries are skipped, and the winner is returned as its original text.
            if (object == null) {
                continue;
            }
            Object dateObj = null;
            if (object instanceof DataType) {
                //DataType
                DataType dataType = (DataType) object;
                // For grouped data the rows come from getGroupDataTypeList, or from
                // getGroupResultList when the former is empty. An empty group is skipped;
                // otherwise each row's content goes into an array that is compared element by
                // element below.
                if (dataType.isGroupData()) {
                    List<DataType> dataTypeList = dataType.getGroupDataTypeList();
                    if (dataTypeList == null || dataTypeList.isEmpty()) {
                        dataTypeList = dataType.getGroupResultList();
                    }
                    if (dataTypeList == null || dataTypeList.isEmpty()) {
                        continue;
                    }
                    //循环遍历对象值
                    Object dataTypeObj = null;
                    Object[] dataTypeObjArr = new Object[dataTypeList.size()];
                    int i = 0;
                    for (DataType type : dataTypeList) {
                        dataTypeObj = ExcelParamUtil.getParamContent(type, "");
                        dataTypeObjArr[i] = dataTypeObj;
                        i++;
                    }
                    dateObj = dataTypeObjArr;
                } else {
                    dateObj = dataType.getContent();
                }
            } else {
                dateObj = object;
            }
            if (dateObj == null) {
                continue;
            }
            if (dateObj instanceof Object[]) {
                //数组
                Object[] dateObjArray = (Object[]) dateObj;
                for (Object loopObj : dateObjArray) {
                    maxDate = findMinOrMaxDate(loopObj, maxDate, "max", dateLinkStrMap);
                }
            } else {
                maxDate = findMinOrMaxDate(dateObj, maxDate, "max", dateLinkStrMap);
            }
        }
        logger.info("比较结果：" + maxDate);
        // The map is keyed by parsed Date, so when two inputs denote the same instant, such as
        // 2024-01-01 and 2024-01-01 00:00:00, the text returned is the one seen last; no valid
        // date gives an empty string.
        String rtnStr = dateLinkStrMap.get(maxDate);
        logger.info("比较结果格式化：" + rtnStr);
        //执行构造
        DataType dataType = new DataType("string", rtnStr == null ? "" : rtnStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "maxDate", false);
        dataType.setLastOper("MAXDATE");
        return dataType;
    }

    /**
     * 判断数组中的日期最小值
     *
     * @param objects
     * @return
     */
    @Override
    public DataType minDate(Object... objects) {
        //结果日期
        Date minDate = null;
        //格式化后的日期 键HashMap<Date, String> dateLinkStrMap
        Map<Date, String> dateLinkStrMap = new HashMap<Date, String>();
        //比较
        for (Object object : objects) {
            // Same traversal as maxDate, keeping the earliest date instead of the latest.
            if (object == null) {
                continue;
            }
            Object dateObj = null;
            if (object instanceof DataType) {
                //DataType
                DataType dataType = (DataType) object;
                if (dataType.isGroupData()) {
                    List<DataType> dataTypeList = dataType.getGroupDataTypeList();
                    if (dataTypeList == null || dataTypeList.isEmpty()) {
                        dataTypeList = dataType.getGroupResultList();
                    }
                    if (dataTypeList == null || dataTypeList.isEmpty()) {
                        continue;
                    }
                    //循环遍历对象值
                    Object dataTypeObj = null;
                    Object[] dataTypeObjArr = new Object[dataTypeList.size()];
                    int i = 0;
                    for (DataType type : dataTypeList) {
                        dataTypeObj = ExcelParamUtil.getParamContent(type, "");
                        dataTypeObjArr[i] = dataTypeObj;
                        i++;
                    }
                    dateObj = dataTypeObjArr;
                } else {
                    dateObj = dataType.getContent();
                }
            } else {
                dateObj = object;
            }
            if (dateObj == null) {
                continue;
            }
            if (dateObj instanceof Object[]) {
                //数组
                Object[] dateObjArray = (Object[]) dateObj;
                for (Object loopObj : dateObjArray) {
                    minDate = findMinOrMaxDate(loopObj, minDate, "min", dateLinkStrMap);
                }
            } else {
                minDate = findMinOrMaxDate(dateObj, minDate, "min", dateLinkStrMap);
            }
        }
        logger.info("比较结果：" + minDate);
        // As in maxDate, the earliest date is returned as the original text it was parsed from.
        String rtnStr = dateLinkStrMap.get(minDate);
        logger.info("比较结果格式化：" + rtnStr);
        //执行构造
        DataType dataType = new DataType("string", rtnStr == null ? "" : rtnStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "minDate", false);
        dataType.setLastOper("MINDATE");
        return dataType;
    }

    /**
     * 判读某个日期 与指定日期的最大值或最小值
     *
     * @param dateObj
     * @param resultDate
     * @param type
     * @return
     */
    private Date findMinOrMaxDate(Object dateObj, Date resultDate, String type, Map<Date, String> dateStringMap) {
        // Each input is parsed with a pattern guessed from its own text, and that text is recorded
        // in dateStringMap before comparing. Comparisons are strict, so on a tie the earlier
        // result stays. Empty text or text with no recognisable pattern leaves the current result
        // unchanged.
        Date date = null;
        if (dateObj != null && StringUtils.isNotEmpty(dateObj.toString())) {
            String format = DateUtil.buildFormat(dateObj.toString());
            if (StringUtils.isNotEmpty(format)) {
                date = formateDateStr(dateObj.toString(), format);
                dateStringMap.put(date, dateObj.toString());
            }
        }
        if ("min".equalsIgnoreCase(type)) {
            if (date != null && (resultDate == null || date.before(resultDate))) {
                resultDate = date;
            }
        } else if ("max".equalsIgnoreCase(type)) {
            if (date != null && (resultDate == null || date.after(resultDate))) {
                resultDate = date;
            }
        }
        return resultDate;
    }

    /**
     * Returns the absolute whole-number gap between two dates, in minutes by default. A third
     * argument names the unit (Y, M, D, H, I, S, any case), and a fourth gives a rounding
     * precision applied before the final truncation.
     */
    @Override
    public DataType compareDate(Object... objects) {
        Date first = null;
        Date second = null;

        Object paramObj = objects[0];
        Object paramObjSecond = objects[1];

        Object typeObj = null;
        Object decimalObj = null;
        // The unit is read only when exactly three arguments are given and the precision only when
        // exactly four, so a four-argument call measures in minutes.
        if (objects.length == 3) {
            typeObj = objects[2];
        }
        if (objects.length == 4) {
            decimalObj = objects[3];
        }
        //DataType
        if (paramObj instanceof DataType) {
            DataType dataType = (DataType) paramObj;
            if (StringUtils.isNotEmpty(ExcelParamUtil.getParamContent(dataType, "").toString())) {
                // Empty content leaves the date null and returns 0; dates here are built by
                // DateUtil.buildDateByDateChar rather than by guessing a pattern.
                first = DateUtil.buildDateByDateChar(dataType.getContent() + "");
            }
        } else {
            first = DateUtil.buildDateByDateChar(paramObj + "");
        }

        if (paramObjSecond instanceof DataType) {
            DataType dataType = (DataType) paramObjSecond;
            if (StringUtils.isNotEmpty(ExcelParamUtil.getParamContent(dataType, "").toString())) {
                second = DateUtil.buildDateByDateChar(dataType.getContent() + "");
            }
        } else {
            second = DateUtil.buildDateByDateChar(paramObjSecond + "");
        }

        if (first == null || second == null) {
            DataType dataType = DataType.genNumber(0);
            GroupDataUtil.executeGroupRow(dataType, objects, this, "compareDate", false);
            return dataType;
        }

        // An empty unit, such as a DataType with null content, also measures minutes in
        // compareDateCal.
        String compareType = "I";

        if (typeObj != null) {
            if (typeObj instanceof DataType) {
                DataType typeData = (DataType) typeObj;
                compareType = typeData.getContent() == null ? "" : typeData.getContent().toString();
            } else {
                compareType = typeObj.toString();
            }
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(first);

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(second);
        Double time = compareDateCal(compareType, first, second, cal1, cal2);


        if (decimalObj != null) {
            //先获取精度
            String decimalStr = ExcelParamUtil.getParamContent(decimalObj, "").toString();
            int decimal = 1;
            try {
                if (StringUtils.isNotEmpty(decimalStr)) {
                    decimal = Integer.parseInt(decimalStr);
                }
            } catch (NumberFormatException e) {
                logger.info("compareDate函数精度格式不对");
            }
            BigDecimal b = new BigDecimal(time);
            time = b.setScale(decimal, RoundingMode.HALF_UP).doubleValue();
        }
        //执行构造
        DataType dataType = new DataType("number", Math.abs(time.intValue()), ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "compareDate", false);
        return dataType;
    }

    /**
     * Same unit arithmetic as dateDiffSwithCal, after upper-casing the unit so that d works like
     * D. An unknown unit returns -0.1, which compareDate turns into 0 when it truncates.
     */
    private Double compareDateCal(String compareType, Date first, Date second, Calendar cal1, Calendar cal2) {
        long monthR;
        double time;
        Long nd = buildSecondsFmt("D");
        Long nh = buildSecondsFmt("H");
        Long nm = buildSecondsFmt("I");
        Long ns = buildSecondsFmt("S");
        if (StringUtils.isNotEmpty(compareType)) {
            compareType = compareType.toUpperCase();
            switch (compareType) {
                case "Y":
                    time = ((double) getTime(first, second) / nd / 365);
                    break;
                case "M":
                    monthR = (getByField(cal1, cal2, Calendar.YEAR)) * 12 + (getByField(cal1, cal2, Calendar.MONTH));
                    time = (double) monthR;
                    break;
                case "D":
                    time = (double) getTime(first, second) / nd;
                    break;
                case "H":
                    time = (double) getTime(first, second) / nh;
                    break;
                case "I":
                    time = (double) getTime(first, second) / nm;
                    break;
                case "S":
                    time = (double) getTime(first, second) / ns;
                    break;
                default:
                    time = Double.parseDouble("-0.1");
            }
        } else {
            time = (double) getTime(first, second) / nm;
        }
        return time;
    }

    /**
     * 返回当前年(按本地时间)
     */
    @Override
    public DataType currYear(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        int year = cal.get(Calendar.YEAR);

        DataType dataType = new DataType("number", year, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currYear", false);
        return dataType;
    }

    /**
     * 返回当前月份(按本地时间)
     */
    @Override
    public DataType currMonth(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        // MONTH is zero-based, so one is added to give 1–12.
        int month = cal.get(Calendar.MONTH) + 1;

        DataType dataType = new DataType("number", month, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currMonth", false);
        return dataType;
    }

    /**
     * 返回当前天(按本地时间)
     */
    @Override
    public DataType currDay(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        int day = cal.get(Calendar.DAY_OF_MONTH);

        DataType dataType = new DataType("number", day, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currDay", false);
        return dataType;
    }

    /**
     * 返回当前星期几(按本地时间)
     */
    @Override
    public DataType currWeek(Object... objects) {
        int weekDay = 0;
        try {
            // The Date is passed directly, so getDateTimeValue takes its non-text branch; the
            // result is shifted to 0 for Sunday through 6 for Saturday, as in weekDay.
            weekDay = getDateTimeValue(new Date(), "DW", "WEEKDAY", 1);

        } catch (ParseException e) {
            logger.error("err", e);
        }

        //执行构造
        DataType dataType = new DataType("number", weekDay > 0 ? weekDay - 1 : weekDay);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currWeek", false);
        return dataType;
    }

    /**
     * 返回当前小时(按本地时间)
     */
    @Override
    public DataType currHour(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        int hour = cal.get(Calendar.HOUR_OF_DAY);

        DataType dataType = new DataType("number", hour, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currHour", false);
        return dataType;
    }

    /**
     * 返回当前分(按本地时间)
     */
    @Override
    public DataType currMinute(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        int year = cal.get(Calendar.MINUTE);

        DataType dataType = new DataType("number", year, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currMinute", false);
        return dataType;
    }

    /**
     * 返回当前秒(按本地时间)
     */
    @Override
    public DataType currSecond(Object... objects) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        int year = cal.get(Calendar.SECOND);

        DataType dataType = new DataType("number", year, ComponentType.NumberComponent.toString());
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currSecond", false);
        return dataType;
    }

    /**
     * 返回日期间隔相差的天数
     *
     * @param objects
     */
    @Override
    public DataType days(Object... objects) {
        // Each value is cut to its yyyy-MM-dd prefix, because SimpleDateFormat.parse ignores
        // trailing text, and an empty value means today. The gap is counted on LocalDate values
        // and returned as an absolute number, so 2024-03-01 23:59 and 2024-03-02 00:01 give 1. A
        // parse failure leaves 0.
        SimpleDateFormat localFormatter = new SimpleDateFormat("yyyy-MM-dd");

        String sContent = DateUtil.getContent(objects[0], localFormatter);
        String eContent = DateUtil.getContent(objects[1], localFormatter);
        Date startDate;
        Date endDate;

        Object result = 0;
        try {
            startDate = StringUtils.isEmpty(sContent) ? new Date() : localFormatter.parse(sContent);
            endDate = StringUtils.isEmpty(eContent) ? new Date() : localFormatter.parse(eContent);
            int days = fun(localFormatter.format(startDate), localFormatter.format(endDate));
            result = Math.abs(days);
        } catch (ParseException e) {
            logger.error(e.getMessage(), e);
        }
        //执行构造
        DataType dataType = new DataType("number", result);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "days", false);
        return dataType;
    }

    /**
     * 计算两个yyyy-MM-dd日期相差的天数
     *
     * @return
     */
    public int fun(String s1, String s2) {
        // Returns s2 minus s1 in days, negative when s2 is earlier. Both strings must be
        // zero-padded yyyy-MM-dd, otherwise LocalDate.parse throws DateTimeParseException. The
        // long count is narrowed to int.
        DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");

        LocalDate time1 = LocalDate.parse(s1, dateTimeFormatter);
        LocalDate time2 = LocalDate.parse(s2, dateTimeFormatter);
        long between = ChronoUnit.DAYS.between(time1, time2);
        return (int) between;
    }


    @Override
    public DataType date(Object... objects) {
        // Builds year-month-day text from three parts, each replaced by today's value when
        // missing, non-numeric or out of range. Parts are not zero-padded and days are not checked
        // against the month, so 2024, 3, 5 gives 2024-3-5 and 2024, 2, 31 gives 2024-2-31.
        Calendar cal1 = Calendar.getInstance();
        Object yearObj = objects[0];
        Object monthObj = objects[1];
        Object dayObj = objects[2];
        String year = this.getDateString(ExcelParamUtil.getParamContent(yearObj, ""), "y");
        String month = this.getDateString(ExcelParamUtil.getParamContent(monthObj, ""), "m");
        String day = this.getDateString(ExcelParamUtil.getParamContent(dayObj, ""), "d");
        // getDateString already substitutes invalid parts; these checks add a length limit on what
        // it returns.
        if (!StringUtils.isNumeric(year) || year.length() > 4) {
            year = cal1.get(Calendar.YEAR) + "";
        }
        if (!StringUtils.isNumeric(month) || month.length() > 2) {
            month = cal1.get(Calendar.MONTH) + 1 + "";
        }
        if (!StringUtils.isNumeric(day) || day.length() > 2) {
            day = cal1.get(Calendar.DAY_OF_MONTH) + "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(year);
        stringBuilder.append("-");
        stringBuilder.append(month);
        stringBuilder.append("-");
        stringBuilder.append(day);

        DataType newDate = new DataType("string", stringBuilder.toString());
        newDate.setComponentKey(ComponentType.DateComponent.toString());

        GroupDataUtil.executeGroupRow(newDate, objects, this, "date", false);
        return newDate;
    }

    @Override
    public DataType timestampToDate(Object... objects) {
        // Converts a Unix timestamp to text in the optional pattern, or in yyyy-MM-dd HH:mm:ss
        // when none is given; empty input gives an empty string.
        String dateStr = "";

        Object timestampObj = objects[0];
        String timestampStr = ExcelParamUtil.getParamContent(timestampObj, "").toString();


        if (StringUtils.isNotEmpty(timestampStr)) {
            // A 10-digit value is taken as seconds and turned into milliseconds by appending three
            // zeros; any other length is taken as milliseconds already. Non-numeric text makes the
            // Long constructor throw NumberFormatException.
            timestampStr = timestampStr.length() == 10 ? (timestampStr + "000") : timestampStr;
            String formatStr = "yyyy-MM-dd HH:mm:ss";

            if (objects.length > 1) {
                Object formatObj = objects[1];
                if (formatObj instanceof DataType) {
                    formatObj = ((DataType) formatObj).getContent();
                }
                if (formatObj != null && StringUtils.isNotEmpty(formatObj.toString())) {
                    formatStr = formatObj.toString();
                }
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatStr);

            Long timestampLong = new Long(timestampStr);
            Date date = new Date(timestampLong);

            dateStr = simpleDateFormat.format(date);
        }
        //执行构造
        DataType dataType = new DataType("string", dateStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "timestampToDate", false);
        return dataType;
    }

    @Override
    public DataType dateToTimestamp(Object... objects) {
        // Returns seconds since the epoch as text. Only text in the full yyyy-MM-dd HH:mm:ss form
        // parses here, so a date-only value such as 2024-01-01 fails and leaves the empty result.
        // Integer division drops the milliseconds.
        DataType dataType = DataType.genString("");

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Object dateObj = objects[0];
        String dateContent = DateUtil.getContent(dateObj, formatter);

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(dateContent);
            String timestamp = date.getTime() / 1000 + "";
            dataType = new DataType("string", timestamp);
        } catch (ParseException e) {
            logger.error(e.getMessage(), e);
        }

        GroupDataUtil.executeGroupRow(dataType, objects, this, "dateToTimestamp", false);
        return dataType;
    }

    @Override
    public DataType lunar(Object... objects) {
        // Converts a Gregorian year, month and day to lunar text through DateLunarUtil; each part
        // must be integer text, or Integer.parseInt throws.
        DataType dataType = DataType.genString("");

        if (StringUtils.isNotEmpty(ExcelParamUtil.getParamContent(objects[0], "").toString()) &&
                StringUtils.isNotEmpty(ExcelParamUtil.getParamContent(objects[1], "").toString()) &&
                StringUtils.isNotEmpty(ExcelParamUtil.getParamContent(objects[2], "").toString())) {
            int year = Integer.parseInt(ExcelParamUtil.getParamContent(objects[0], "").toString());
            int month = Integer.parseInt(ExcelParamUtil.getParamContent(objects[1], "").toString());
            int day = Integer.parseInt(ExcelParamUtil.getParamContent(objects[2], "").toString());

            Calendar calendar = Calendar.getInstance();
            // The month is clamped into Calendar's zero-based range: 0 or less becomes January,
            // and above 12 becomes December. The day is not clamped, so day 32 rolls leniently
            // into the next month.
            if (month <= 0) {
                month = 0;
            } else if (month > 12) {
                month = 11;
            } else {
                month -= 1;
            }
            calendar.set(year, month, day);

            DateLunarUtil lunarDay = new DateLunarUtil(calendar);
            dataType = DataType.genString(lunarDay.toString());
        }

        GroupDataUtil.executeGroupRow(dataType, objects, this, "lunar", false);
        return dataType;
    }

    @Override
    public DataType quarter(Object... objects) {
        // Returns the quarter 1–4 of a date, or 0 on any failure, including text with no
        // recognisable pattern.
        DataType dataType;
        try {
            String dateContent = ExcelParamUtil.getParamContent(objects[0], "").toString();

            String formateType = DateUtil.buildFormat(dateContent);
            SimpleDateFormat formatter = new SimpleDateFormat(formateType);

            Date date = formatter.parse(dateContent);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            int month = c.get(Calendar.MONTH) + 1;
            // Month 5 gives 5/3 = 1, plus 1 = 2; month 6 gives exactly 6/3 = 2.
            int quarterNum = month % 3 == 0 ? month / 3 : (month / 3) + 1;

            dataType = DataType.genNumber(quarterNum);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            dataType = DataType.genNumber(0);
        }

        GroupDataUtil.executeGroupRow(dataType, objects, this, "quarter", false);
        return dataType;
    }

    @Override
    public DataType yeardelta(Object... objects) {
        // Adds one year to the first argument through dateAdd with unit Y, so the result keeps the
        // input's layout and 2024-02-29 gives 2025-02-28. The raw values 1 and Y go through the
        // same getParamContent reads as formula arguments.
        return dateAdd(objects[0], 1, "Y");
    }

    @Override
    public DataType time(Object... objects) {
        // Builds 12-hour h:mm a text from hour, minute and optional second; fewer than two
        // arguments give an empty string. Values are folded into one day, so 25 and 30 give 1:30
        // AM. Seconds only carry into minutes and are never printed, so 10, 59, 90 gives 11:00 AM.
        StringBuilder timeBuilder = new StringBuilder();

        if (objects.length >= 2) {
            int hour = Integer.parseInt(ExcelParamUtil.getParamContent(objects[0], "").toString());
            int minute = Integer.parseInt(ExcelParamUtil.getParamContent(objects[1], "").toString());
            int seconds = 0;

            if (objects.length == 3) {
                seconds = Integer.parseInt(ExcelParamUtil.getParamContent(objects[2], "").toString());
            }

            timeBuilder.append(timeForLocal(hour, minute, seconds));
        }


        DataType dataType = DataType.genString(timeBuilder.toString());

        GroupDataUtil.executeGroupRow(dataType, objects, this, "time", false);
        return dataType;
    }

    @Override
    public DataType currDateTime(Object... objects) {
        // Formats the current time with an optional pattern. The literal YYYY-MM-DD HH:mm:SS is
        // mapped to yyyy-MM-dd HH:mm:ss, and an invalid pattern makes SimpleDateFormat throw,
        // which is caught and gives an empty string.
        String dateStr;
        try {
            String uFormat = "";
            if (objects.length == 1) {
                uFormat = ExcelParamUtil.getParamContent(objects[0], "").toString();
            }
            if (StringUtils.isEmpty(uFormat)) {
                uFormat = "yyyy-MM-dd HH:mm:ss";
            } else if ("YYYY-MM-DD HH:mm:SS".equals(uFormat)) {
                uFormat = "yyyy-MM-dd HH:mm:ss";
            }
            SimpleDateFormat formatter = new SimpleDateFormat(uFormat);
            dateStr = formatter.format(new Date());
        } catch (Exception e) {
            logger.info("wrong format String");
            dateStr = "";
        }

        DataType dataType = DataType.genString(dateStr);
        GroupDataUtil.executeGroupRow(dataType, objects, this, "currDateTime", false);
        return dataType;
    }

    @Override
    public DataType getDateValue(Object... objects) {
        // Dispatches on a one-letter code to the field extractors: Y, M, D, H, S, lowercase m for
        // minutes, W for weekday, and year for anything else. The code is case-sensitive, so
        // uppercase M means month. Each extractor already runs its own group step on the plain
        // text, and this one runs again with the original arguments.
        String dateString = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String dateType = ExcelParamUtil.getParamContent(objects[1], "").toString();


        DataType dataType;
        switch (dateType) {
            case "Y":
                dataType = year(dateString);
                break;
            case "M":
                dataType = month(dateString);
                break;
            case "D":
                dataType = day(dateString);
                break;
            case "H":
                dataType = hour(dateString);
                break;
            case "m":
                dataType = minute(dateString);
                break;
            case "S":
                dataType = seconds(dateString);
                break;
            case "W":
                dataType = weekDay(dateString);
                break;
            default:
                dataType = year(dateString);
                break;
        }

        GroupDataUtil.executeGroupRow(dataType, objects, this, "getDateValue", false);
        return dataType;
    }

    @Override
    public DataType timeValue(Object... objects) {
        // Converts clock text to a fraction of a day, so 06:00 gives 21600/86400 = 0.25. Three
        // colon-separated parts add seconds to the pattern. An AM or PM marker switches to the
        // 12-hour pattern, so 06:30 PM parses as 18:30 and gives 66600/86400, about 0.7708. The
        // patterns fix hours at two digits.
        DataType result = DataType.genNumber(0);
        String timeText = ExcelParamUtil.getParamContent(objects[0], "").toString();
        if (StringUtils.isEmpty(timeText)) {
            GroupDataUtil.executeGroupRow(result, objects, this, "timeValue", false);
            return result;
        }

        String timeFormatStr = "hh:mm";
        if (timeText.split(":").length == 3) {
            timeFormatStr = "hh:mm:ss";
        }
        if (timeText.toLowerCase().contains("am") || timeText.toLowerCase().contains("pm")) {
            timeFormatStr += " a";
        } else {
            timeFormatStr = timeFormatStr.replace("hh", "HH");
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(timeFormatStr, Locale.ENGLISH);
        if (StringUtils.isEmpty(timeText)) {
            result = DataType.genNumber(0);
        } else {

            LocalTime localTime = LocalTime.parse(timeText, formatter);

            double excelTimeValue = (double) localTime.toSecondOfDay() / 86400;

            result = DataType.genNumber(excelTimeValue);
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "timeValue", false);
        return result;
    }

    @Override
    public DataType yearfrac(Object... objects) {

        // Returns the fraction of a year between two dates under a basis code. 0 and any unknown
        // code use 30-day months over 360, 1 uses actual days over the start year's length, 2
        // actual days over 360, and 3 actual days over 365. Either date empty gives 0.
        String startDateStr = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String endDateStr = ExcelParamUtil.getParamContent(objects[1], "").toString();
        String basisStr = "0";

        if (objects.length == 3) {
            basisStr = ExcelParamUtil.getParamContent(objects[2], "").toString();
        }

        double yearFrac = 0.0;
        if (StringUtils.isNotEmpty(startDateStr) && StringUtils.isNotEmpty(endDateStr)) {
            yearFrac = yearfracBetween(startDateStr, endDateStr, basisStr);
        }


        BigDecimal numberResult = new BigDecimal(yearFrac + "");
        DataType result;

        // Whole results are returned as int so that 1.0 displays as 1; building the BigDecimal
        // from the string form avoids the binary expansion of the double.
        if ((new BigDecimal(numberResult.intValue())).compareTo(numberResult) == 0) {
            result = DataType.genNumber(numberResult.intValue());
        } else {
            result = DataType.genNumber(yearFrac);
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "yearfrac", false);
        return result;
    }

    private double yearfracBetween(String startDate, String endDate, String basis) {
        double result;

        // Only the part before the first space is used, and it must be ISO yyyy-MM-dd for
        // LocalDate.parse.
        startDate = startDate.split(" ")[0];
        endDate = endDate.split(" ")[0];

        LocalDate start = LocalDate.parse(startDate);
        LocalDate end = LocalDate.parse(endDate);

        double betweenDays = ChronoUnit.DAYS.between(start, end);

        switch (basis) {
            case "0":
                int startDays = start.getDayOfMonth();
                int endDays = end.getDayOfMonth();
                // Months are counted between the first days of the two months, then the
                // day-of-month difference is subtracted. So 2024-01-15 to 2024-07-15 is 6 × 30 − 0
                // = 180, giving 0.5, and 2024-01-31 to 2024-02-29 is 30 − 2 = 28, giving about
                // 0.0778.
                double monthsBetween = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), end.withDayOfMonth(1));

                double daysAdjustment = monthsBetween * 30;
                result = (daysAdjustment - (startDays - endDays)) / 360;
                break;
            case "1":
                // The divisor depends only on the start year: 2024-01-01 to 2025-01-01 is 366/366
                // = 1, while 2023-03-01 to 2024-03-01 is 366/365, about 1.0027.
                int daysInYear = isLeapYear(start.getYear()) ? 366 : 365;
                result = betweenDays / daysInYear;
                break;
            case "2":
                result = betweenDays / 360;
                break;
            case "3":
                result = betweenDays / 365;
                break;
            default:
                startDays = start.getDayOfMonth();
                endDays = end.getDayOfMonth();
                monthsBetween = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), end.withDayOfMonth(1));

                daysAdjustment = monthsBetween * 30;
                result = (daysAdjustment - (startDays - endDays)) / 360;
                break;
        }

        return result;
    }

    /**
     * 判断闰年
     */
    public static boolean isLeapYear(int year) {
        // Gregorian rule: 2024 and 2000 are leap years, while 1900 and 2023 are not.
        if (year % 4 == 0 && year % 100 != 0) {
            return true;
        } else if (year % 400 == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public DataType days360(Object... objects) {
        // Returns the same 30-day-month count as basis 0 of yearfrac, without dividing by 360,
        // parsing each date with a DateTimeFormatter built from its guessed pattern. For example,
        // 2024-01-31 to 2024-03-01 is 2 × 30 − (31 − 1) = 30.
        String startDateStr = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String endDateStr = ExcelParamUtil.getParamContent(objects[1], "").toString();

        double numberresult = 0;
        if (StringUtils.isNotEmpty(startDateStr) && StringUtils.isNotEmpty(endDateStr)) {
            LocalDate start = LocalDate.parse(startDateStr, DateTimeFormatter.ofPattern(DateUtil.buildFormat(startDateStr)));
            LocalDate end = LocalDate.parse(endDateStr, DateTimeFormatter.ofPattern(DateUtil.buildFormat(endDateStr)));

            int startDays = start.getDayOfMonth();
            int endDays = end.getDayOfMonth();
            double monthsBetween = ChronoUnit.MONTHS.between(start.withDayOfMonth(1), end.withDayOfMonth(1));
            double daysAdjustment = monthsBetween * 30;
            numberresult = daysAdjustment - (startDays - endDays);
        }
        DataType result = DataType.genNumber(numberresult);
        BigDecimal numberResult = new BigDecimal(numberresult + "");

        if ((new BigDecimal(numberResult.intValue())).compareTo(numberResult) == 0) {
            result = DataType.genNumber(numberResult.intValue());
        } else {
            result = DataType.genNumber(result);
        }

        GroupDataUtil.executeGroupRow(result, objects, this, "days360", false);
        return result;
    }

    @Override
    public DataType compareWorkDate(Object... objects) {
        // Alias of workdayIntl taking the same arguments.
        return workdayIntl(objects);
    }

    @Override
    public DataType currDate(Object... objects) {
        // Returns the current day of month, exactly as currDay does.
        return currDay(objects);
    }

    /**
     * 日期间隔
     *
     * @param objects
     * @return
     */
    @Override
    public DataType dateInterval(Object... objects) {
        // Describes the gap between two dates as localized text, in units chosen by a pattern code
        // such as Y, YM, YMD, YMDH, YMDHm, M, MD, DH or m. An optional fourth argument A switches
        // to attendance working time for the employee in the optional fifth argument; anything
        // else, or nothing, uses calendar arithmetic. Unknown codes and any exception give an
        // empty string.
        String begin = ExcelParamUtil.getParamContent(objects[0], "").toString();
        String end = ExcelParamUtil.getParamContent(objects[1], "").toString();
        String type = ExcelParamUtil.getParamContent(objects[2], "").toString();
        String module = "N";
        //设置计算用户
        SimpleEmployee currEmp = null;

        if (objects.length >= 4) {
            module = ExcelParamUtil.getParamContent(objects[3], "").toString();
            if (StringUtils.isEmpty(module)) {
                module = "N";
            }

            // The fifth argument's content, when present, is parsed as an id and written onto the
            // SimpleEmployee held by that DataType before it is used.
            if (objects.length > 4 && objects[4] instanceof DataType) {
                DataType empDataType = (DataType) objects[4];
                String empIdStr = ExcelParamUtil.getParamContent(empDataType, "").toString();
                //设置计算用户
                currEmp = empDataType.getEmployee();
                if (StringUtils.isNotEmpty(empIdStr)) {
                    currEmp.setId(Long.parseLong(empIdStr));
                }
            }
        }


        DataType result = DataType.genString("");

        try {
            int years;//(相隔)年
            int months;//(相隔)月
            int days;//(相隔)日
            int hours;//(相隔)小时
            long minutes;//(相隔)分钟

            //考勤计算
            if ("A".equalsIgnoreCase(module)) {
                Date startDate = this.formateDateStr(begin, DateUtil.buildFormat(begin));
                Date endDate = this.formateDateStr(end, DateUtil.buildFormat(end));
                months = 0;
                years = 0;
                days = 0;
                hours = 0;
                minutes = 0;
                if (currEmp != null) {
                    BigDecimal attendResult = this.attendAssCal(startDate, endDate, currEmp);
                    if (attendResult != null) {
                        days = attendResult.intValue();
                        months = (days - days % 30) / 30;
                        years = (months - months % 12) / 12;

                        BigDecimal hourFloat = attendResult.subtract(new BigDecimal(days + "")).multiply(new BigDecimal(10));
                        hours = hourFloat.intValue() + attendResult.intValue() * 24;
                    }
                }
            } else {
                //日期计算
                if (StringUtils.isNotEmpty(begin) && StringUtils.isNotEmpty(end)) {
                    // Calendar mode parses each end with its own guessed pattern and rebuilds it
                    // as LocalDateTime to the minute, so seconds are dropped before counting.
                    Calendar startCalendar = Calendar.getInstance();
                    SimpleDateFormat startFormat = new SimpleDateFormat(DateUtil.buildFormat(begin));
                    startCalendar.setTime(startFormat.parse(begin));

                    Calendar endCalendar = Calendar.getInstance();
                    SimpleDateFormat endFormat = new SimpleDateFormat(DateUtil.buildFormat(end));
                    endCalendar.setTime(endFormat.parse(end));


                    int startYearnumber = startCalendar.get(Calendar.YEAR);
                    int startMonNumber = startCalendar.get(Calendar.MONTH) + 1;
                    int startDayNumber = startCalendar.get(Calendar.DATE);
                    int startHourNumber = startCalendar.get(Calendar.HOUR_OF_DAY);
                    int startMinNumber = startCalendar.get(Calendar.MINUTE);

                    int endYearnumber = endCalendar.get(Calendar.YEAR);
                    int endMonNumber = endCalendar.get(Calendar.MONTH) + 1;
                    int endDayNumber = endCalendar.get(Calendar.DATE);
                    int endHourNumber = endCalendar.get(Calendar.HOUR_OF_DAY);
                    int endMinNumber = endCalendar.get(Calendar.MINUTE);

                    LocalDateTime startDateTime = LocalDateTime.of(startYearnumber, startMonNumber, startDayNumber, startHourNumber, startMinNumber);
                    LocalDateTime endDateTime = LocalDateTime.of(endYearnumber, endMonNumber, endDayNumber, endHourNumber, endMinNumber);

                    // ChronoUnit counts complete units between the two values, each independently:
                    // 2024-01-31 to 2024-03-01 is 0 years, 1 month and 30 days.
                    years = (int) YEARS.between(startDateTime, endDateTime);//(相隔)年
                    months = (int) MONTHS.between(startDateTime, endDateTime);//(相隔)月
                    days = (int) DAYS.between(startDateTime, endDateTime);//(相隔)日
                    hours = (int) HOURS.between(startDateTime, endDateTime);//(相隔)小时
                    minutes = MINUTES.between(startDateTime, endDateTime);//(相隔)分钟
                } else {
                    years = 0;
                    months = 0;
                    days = 0;
                    hours = 0;
                    minutes = 0;
                }

            }

            // The lower components are remainders of independent totals, not calendar remainders:
            // days are total days modulo 30 and hours are total hours modulo 24. So YMD for
            // 2024-01-31 to 2024-03-01 prints 0 years, 1 month, 0 days, since 30 modulo 30 is 0.
            // Codes starting with M, D, H or m print their leading unit as the full total.
            int y = years;
            int m = months % 12;
            int d = days % 30;
            int h = hours % 24;
            long min = minutes % 60;
            String intervalResult = "";

            // Unit words come from SystemEnv.getHtmlLabelName, with the given text as the default
            // label.
            String yearText = SystemEnv.getHtmlLabelName(204255, "年");
            String monthText = SystemEnv.getHtmlLabelName(204256, "月");
            String dayText = SystemEnv.getHtmlLabelName(256562, "天");
            String hourText = SystemEnv.getHtmlLabelName(256550, "小时");
            String minutsText = SystemEnv.getHtmlLabelName(256563, "分");
            SystemEnv.getHtmlLabelName(256552, "秒");

            switch (type) {
                case "Y":
                    intervalResult = y + yearText;
                    break;
                case "YM":
                    intervalResult = y + yearText + m + monthText;
                    break;
                case "YMD":
                    intervalResult = y + yearText + m + monthText + d + dayText;
                    break;
                case "YMDH":
                    intervalResult = y + yearText + m + monthText + d + dayText + h + hourText;
                    break;
                case "YMDHm":
                    intervalResult = y + yearText + m + monthText + d + dayText + h + hourText + min + minutsText;
                    break;
                case "M":
                    intervalResult = months + monthText;
                    break;
                case "MD":
                    intervalResult = months + monthText + d + dayText;
                    break;
                case "MDH":
                    intervalResult = months + monthText + d + dayText + h + hourText;
                    break;
                case "MDHm":
                    intervalResult = months + monthText + d + dayText + h + hourText + min + minutsText;
                    break;
                case "D":
                    intervalResult = days + dayText;
                    break;
                case "DH":
                    intervalResult = days + dayText + h + hourText;
                    break;
                case "DHm":
                    intervalResult = days + dayText + h + hourText + min + minutsText;
                    break;
                case "H":
                    intervalResult = hours + hourText;
                    break;
                case "Hm":
                    intervalResult = hours + hourText + min + minutsText;
                    break;
                case "m":
                    intervalResult = minutes + minutsText;
                    break;
                default:
                    break;
            }
            result.setContent(intervalResult);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        GroupDataUtil.executeGroupRow(result, objects, this, "dateInterval", false);
        return result;
    }


    //时间格式化
    private static String timeForLocal(int hour, int minute, int second) {
        // Folds the time into a single day before formatting, so 24:00 wraps to 12:00 AM and 25:30
        // to 1:30 AM.
        int totalSeconds = hour * 3600 + minute * 60 + second;

        totalSeconds %= (24 * 3600);

        int finalHour = totalSeconds / 3600;
        int finalMinute = (totalSeconds % 3600) / 60;
        int finalSecond = totalSeconds % 60;

        // The formatter uses the US locale so that the a field prints AM or PM.
        LocalTime result = LocalTime.of(finalHour, finalMinute, finalSecond);

        DateTimeFormatter fmt = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

        return result.format(fmt);
    }


    /**
     * 时间
     *
     * @param obj
     * @param type
     * @return
     */
    private String getDateString(Object obj, String type) {
        // Validates one date part for date(), returning today's value when the part is missing,
        // non-numeric or out of range (year 1–9999, month 1–12, day 1–31). StringUtils.isNumeric
        // rejects signs and decimal points, so -1 or 2.5 also fall back. Valid text is returned
        // unchanged, leading zeros included.
        String result = "";

        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());

        Object resObj = ExcelParamUtil.getParamContent(obj, "");

        switch (type) {
            case "y":
                if (resObj == null || StringUtils.isEmpty(resObj.toString()) || !StringUtils.isNumeric(resObj.toString())) {
                    result = cal.get(Calendar.YEAR) + "";
                } else {
                    int year = Integer.parseInt(resObj.toString());
                    if (year > 9999 || year <= 0) {
                        result = cal.get(Calendar.YEAR) + "";
                    } else {
                        result = resObj.toString();
                    }
                }
                break;
            case "m":
                if (resObj == null || StringUtils.isEmpty(resObj.toString()) || !StringUtils.isNumeric(resObj.toString())) {
                    result = cal.get(Calendar.MONTH) + 1 + "";
                } else {
                    int month = Integer.parseInt(resObj.toString());
                    if (month > 12 || month <= 0) {
                        result = cal.get(Calendar.MONTH) + 1 + "";
                    } else {
                        result = resObj.toString();
                    }
                }
                break;
            case "d":
                if (resObj == null || StringUtils.isEmpty(resObj.toString()) || !StringUtils.isNumeric(resObj.toString())) {
                    result = cal.get(Calendar.DATE) + "";
                } else {
                    int day = Integer.parseInt(resObj.toString());
                    if (day > 31 || day <= 0) {
                        result = cal.get(Calendar.DATE) + "";
                    } else {
                        result = resObj.toString();
                    }
                }
                break;
        }

        return result;
    }

    /**
     * 获取年月日计算的整数
     *
     * @param date
     * @param type
     * @return
     * @throws ParseException
     */
    public Integer getDateTimeValue(Object date, String type, String func, int weekFirst) throws ParseException {
        //是否为纯时间
        boolean isTime = false;
        Date fDate;
        int result = 0;
        try {
            if (date instanceof String) {
                boolean isDate = checkDateString(date.toString());
                if (!isDate) {
                    result = 0;
                } else {
                    String format = DateUtil.buildFormat(date.toString(), type);
                    if (format == null) {
                        format = DateUtil.buildFormat(date.toString());
                    }
                    fDate = formateDateStr(date.toString(), format);
                    if (date.toString().indexOf(":") > 0 && !date.toString().contains("-")) {
                        isTime = true;
                        //判断时间
                        if (!"H".equals(type) && !"I".equals(type) && !"S".equals(type)) {
                            // Builds the standard parameter-error message for func; the exception
                            // is caught by this method's own handler below.
                            Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                            JSONObject errorJson = ErrorUtil.buildError(func,
                                    number, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
                            throw new RuntimeException(errorJson.getString("msg"));
                        }
                    }
                    int calendarType = buildCalendarType(type, isTime, date);
                    if (isTime) {
                        //纯时间时返回的是解析出的时、分、秒值
                        return calendarType;
                    }

                    if ("WM".equals(type)) {
                        //按指定的周起始日计算周数
                        long startTime1 = fDate.getTime();

                        // A local Calendar is configured for week numbering, so the first-day and
                        // minimal-days settings never touch the shared calendar field; weekFirst 1
                        // starts weeks on Sunday and any other value on Monday.
                        Calendar calendar = Calendar.getInstance();

                        calendar.setFirstDayOfWeek(weekFirst == 1 ? Calendar.SUNDAY : Calendar.MONDAY);
                        //设置每年第一周至少的天数
                        calendar.setMinimalDaysInFirstWeek(4);
                        // With at least four days required in week one, 2021-01-01, a Friday,
                        // falls under Monday-start weeks into the previous year's last week, so
                        // WEEK_OF_YEAR gives 53.
                        calendar.setTimeInMillis(startTime1);

                        // 3 is the value of Calendar.WEEK_OF_YEAR, the same field
                        // buildCalendarType returns for WM.
                        calendarType = 3;
                        result = calendar.get(calendarType);
                        return result;
                    }
                    // A local calendar is set and read back straight away, so no earlier state
                    // affects the field returned.
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(fDate);
                    result = calendar.get(calendarType);
                    return result;
                }
            } else {
                // Non-text input must be a Date; anything else fails the cast, which is caught
                // below and yields 0.
                fDate = (Date) date;
                int calendarType = buildCalendarType(type, isTime, date);
                if ("WM".equals(type)) {
                    //按指定的周起始日计算周数
                    long startTime1 = fDate.getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setFirstDayOfWeek(weekFirst == 1 ? Calendar.SUNDAY : Calendar.MONDAY);
                    //设置每年第一周至少的天数
                    calendar.setMinimalDaysInFirstWeek(4);
                    calendar.setTimeInMillis(startTime1);
                    result = calendar.get(calendarType);
                    return result;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fDate);
                result = calendar.get(calendarType);
                return result;
            }

        } catch (RuntimeException e) {
            logger.error("err", e);
        }


        return result;
    }

    int buildCalendarType(String type, boolean isTime, Object date) {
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
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[0]);
                }
                calendarType = Calendar.HOUR_OF_DAY;
                break;
            case "I":
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[1]);
                }
                calendarType = Calendar.MINUTE;
                break;
            case "S":
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[2]);
                }
                calendarType = Calendar.SECOND;
                break;
            case "WM":
                calendarType = Calendar.WEEK_OF_YEAR;
                break;
            case "DW":
                calendarType = Calendar.DAY_OF_WEEK;
                break;
            default:
                calendarType = Calendar.HOUR_OF_DAY;
                break;
        }
        return calendarType;
    }

    /**
     * 根据format获取ndate
     *
     * @param dateStr
     * @param format
     * @return
     */
    private Date formateDateStr(String dateStr, String format) {
        // Parses with a fresh SimpleDateFormat on each call and returns null instead of throwing.
        // Parsing is lenient and stops after the pattern, so 2024-02-30 becomes 2024-03-01 and
        // trailing text is ignored. Callers must pass a non-null pattern, since SimpleDateFormat
        // rejects null.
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
     * 根据使用者的日期格式化对象来构建出日期的字符串。
     *
     * @param date
     * @param format
     * @return
     * @throws ParseException
     */
    private String formateDateStr(Date date, String format) throws ParseException {
        //日期格式化对象，通过传进来的format来进行构造
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Prints the date with a fresh formatter for the given pattern; formatting itself does not
        // raise the declared ParseException.
        return sdf.format(date);
    }

    /**
     * 构建各单位对应的毫秒数
     *
     * @param type
     * @return
     */
    private Long buildSecondsFmt(String type) {
        // Returns milliseconds per unit, not seconds: D is 86,400,000 and H is 3,600,000, and
        // callers divide millisecond differences by these. Unknown codes use an hour.
        long secondsL;
        switch (type) {
            case "Y":
                secondsL = 1000L * 365 * 24 * 60 * 60;
                break;
            case "M":
                secondsL = 1000L * 30 * 24 * 60 * 60;
                break;
            case "D":
                secondsL = 1000L * 24 * 60 * 60;
                break;
            case "H":
                secondsL = 1000L * 60 * 60;
                break;
            case "I":
                secondsL = 1000L * 60;
                break;
            case "S":
                secondsL = 1000L;
                break;
            default:
                secondsL = 1000L * 60 * 60;
                break;
        }
        return secondsL;
    }

    /**
     * 获取年月日计算的整数
     *
     * @param date
     * @param type
     * @return
     * @throws ParseException
     */
    public static Integer getDateTimeValue2(Object date, String type, String func) throws ParseException {
        //是否为纯时间
        boolean isTime = false;
        // Static variant with its own shared state in format2 and calendar2. Unlike
        // getDateTimeValue, it skips checkDateString, lets ParseException and the time-only
        // parameter error reach the caller, and maps WM to WEEK_OF_MONTH rather than week of year.
        Date fDate;

        if (date instanceof String) {
            format2 = DateUtil.buildFormat(date.toString());
            fDate = formateDateStr2(date.toString(), format2);
            if (date.toString().indexOf(":") > 0 && !date.toString().contains("-")) {
                isTime = true;
                //判断时间
                if (!"H".equals(type) && !"I".equals(type) && !"S".equals(type)) {
                    Integer number = IgnoreParamFilter.getSetFuncNumber(func);
                    JSONObject errorJson = ErrorUtil.buildError(func,
                            number, number, func + " " + SystemEnv.getHtmlLabelName(200846, "函数参数错误"));
                    throw new RuntimeException(errorJson.getString("msg"));
                }
            }
        } else {
            fDate = (Date) date;
        }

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
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[0]);
                }
                calendarType = Calendar.HOUR_OF_DAY;
                break;
            case "I":
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[1]);
                }
                calendarType = Calendar.MINUTE;
                break;
            case "S":
                if (isTime) {
                    return Integer.parseInt(date.toString().split(":")[2]);
                }
                calendarType = Calendar.SECOND;
                break;
            case "WM":
                calendarType = Calendar.WEEK_OF_MONTH;
                break;
            case "DW":
                calendarType = Calendar.DAY_OF_WEEK;
                break;
            default:
                calendarType = Calendar.HOUR_OF_DAY;
        }
        calendar2.setTime(fDate);
        int result = calendar2.get(calendarType);
        return result;
    }

    /**
     * 根据format获取ndate
     *
     * @param dateStr
     * @param format
     * @return
     */
    private static Date formateDateStr2(String dateStr, String format) throws ParseException {
        // Strict counterpart of formateDateStr: a parse failure is thrown rather than turned into
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        Date ndate = sdf.parse(dateStr);

        return ndate;
    }

    /**
     * Accepts text that SimpleDateFormat can parse with one of five compact patterns, tried in
     * order and stopping at the first success; each failed attempt is logged at info level. Text
     * that RegularUtil.isNumber accepts is rejected before any pattern is tried.
     */
    private boolean checkDateString(String dateString) {
        List<String> datafList = new ArrayList<>();
        datafList.add("yyyyMMddHHmmss");
        datafList.add("yyyyMMdd");
        datafList.add("yyyyMMddHHmm");
        datafList.add("HH:mm");
        datafList.add("HH:mm:ss");
        if (RegularUtil.isNumber(dateString)) {
            return false;
        }
        boolean r = false;
        for (String s : datafList) {
            SimpleDateFormat sdf = new SimpleDateFormat(s);
            try {
                sdf.parse(dateString);
                r = true;
                break;
            } catch (ParseException e) {
                logger.info(e.getMessage(), e);
            }
        }
        if (r && RegularUtil.isNumber(dateString)) {
            r = false;
        }
        return r;
    }

    /**
     * 获取两个时间的差值
     *
     * @param beginTime
     * @param endTime
     * @return
     * @throws ParseException
     */
    public static double getBetween(String beginTime, String endTime, String returnPattern) throws ParseException {
        double result;
        if (StringUtils.isNotEmpty(beginTime) && StringUtils.isNotEmpty(endTime)) {

            String beginDateFormat = DateUtil.buildFormat(beginTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat(beginDateFormat);
            Date beginDate = dateFormat.parse(beginTime);

            String endDateFormat = DateUtil.buildFormat(endTime);
            SimpleDateFormat endFormat = new SimpleDateFormat(endDateFormat);
            Date endDate = endFormat.parse(endTime);

            LocalDateTime beginDateTime =
                    LocalDateTime.ofInstant(beginDate.toInstant(), ZoneId.systemDefault());
            LocalDateTime endDateTime =
                    LocalDateTime.ofInstant(endDate.toInstant(), ZoneId.systemDefault());
            switch (returnPattern) {
                case "Y":
                    result = YEARS.between(beginDateTime, endDateTime);
                    break;
                case "M":
                    result = MONTHS.between(beginDateTime, endDateTime);
                    break;
                case "D":
                    result = DAYS.between(beginDateTime, endDateTime);
                    break;
                case "H":
                    result = HOURS.between(beginDateTime, endDateTime);
                    break;
                case "I":
                    result = MINUTES.between(beginDateTime, endDateTime);
                    break;
                case "S":
                    result = SECONDS.between(beginDateTime, endDateTime);
                    break;
                default:
                    result = 0D;
            }

        } else {
            result = 0;
        }
        return result;
    }


    /**
     * Difference of one Calendar field, end minus start, ignoring all other fields. dateDiff and
     * compareDate combine the year and month differences, so 2023-12-31 to 2024-01-01 is 1 × 12 +
     * (0 − 11) = 1 month.
     */
    private static Long getByField(Calendar beginCalendar, Calendar endCalendar, int calendarField) {
        int r = endCalendar.get(calendarField) - beginCalendar.get(calendarField);
        return (long) r;
    }

    /**
     * Signed millisecond difference, negative when endDate is earlier.
     */
    private static long getTime(Date beginDate, Date endDate) {
        return (endDate.getTime() - beginDate.getTime());
    }

}
