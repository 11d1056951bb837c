/*
 * Declares the date and time formula operations, each taking a variable list of untyped arguments
 * and returning its result wrapped in a DataType. Because every method shares the same Object...
 * signature, any of them can be invoked with the same argument array. The interface fixes no
 * argument count, order or type, so each implementation must check and convert what it receives.
 */
package com.zalmevel.excel.formula.func.date;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface DateTimeService {

    /**
     * Calling with no arguments yields an empty array, and an explicit null array arrives as null,
     * so implementations must handle both cases.
     */
    public DataType now(Object... obj);

    public DataType today(Object... obj);

    public DataType dateDiff(Object... obj);

    public DataType dateAdd(Object... obj);

    public DataType dateFormat(Object... obj);

    public DataType year(Object... obj);

    public DataType month(Object... obj);

    public DataType day(Object... obj);

    public DataType hour(Object... obj);

    public DataType minute(Object... obj);

    public DataType seconds(Object... obj);

    public DataType weekNum(Object... obj);

    public DataType weekDay(Object... obj);

    public DataType dayOfMonth(Object... obj);

    public DataType monthOfYear(Object... obj);

    public DataType maxDate(Object... obj);

    public DataType minDate(Object... obj);

    public DataType timeOfDay(Object... obj);

    public DataType eoMonth(Object... obj);

    public DataType workdayIntl(Object... obj);

    public DataType compareDate(Object... obj);

    public DataType currYear(Object... obj);

    public DataType currMonth(Object... obj);

    public DataType currDay(Object... obj);    

    public DataType currWeek(Object... obj);

    public DataType currHour(Object... obj);

    public DataType currMinute(Object... obj);

    public DataType currSecond(Object... obj);
    
    public DataType days(Object... obj);
    
    public DataType date(Object... obj);
    
    public DataType timestampToDate(Object... obj);
    
    public DataType dateToTimestamp(Object... obj);
    
    public DataType lunar(Object... obj);
    
    public DataType quarter(Object... obj);
    
    public DataType yeardelta(Object... obj);
    
    public DataType time(Object... obj);
    
    public DataType currDateTime(Object... obj);

    public DataType getDateValue(Object... obj);

    public DataType timeValue(Object... obj);

    public DataType yearfrac(Object... obj);

    public DataType days360(Object... obj);

    public DataType compareWorkDate(Object... obj);

    public DataType currDate(Object... obj);

    public DataType dateInterval(Object... obj);
}
