/*
 * Collects string names for cache keys, message queues and message fields used by the formula
 * module, plus one mutable module setting.
 */
package com.zalmevel.excel.formula.api.utils;

public class ExcelConfigUtil {
    /**
     * excel Key
     */
    public static final String REDIS_EXPRESS_KEY = "excelformula:";
    public static final String REDIS_EXPRESS_ALL_KEY = "excelformulaall:";
    public static final String EXPRESS_MODULE_LIST_KEY = "excelformula:module:list";
    public static final String EXTEND_FORMULA_LIST_KEY = "extendformula:";
    public static final String EXCEL_JS_LIST_KEY = "exceljslist:";
    public static final String EXCEL_DATA_SOURCE_KEY = "exceldatasource";
    public static final String MQ_LOG_QUEUE = "excelMqLogQueue";
    public static final String MQ_JS_LOG_QUEUE = "excelJsMqLogQueue";
    /**
     * Unlike the other fields, this one is neither final nor per-instance, so any write changes it
     * for every thread in the JVM that reads it.
     */
    public static String CURRENT_MODULE = "";
    /**
     * mq传参key
     */
    public static final String MQ_MODULE = "module";

    public static final String MQ_NAME = "funcName";

    public static final String MQ_RETURN_TYPE = "returnType";

    public static final String MQ_DESC = "desc";
}
