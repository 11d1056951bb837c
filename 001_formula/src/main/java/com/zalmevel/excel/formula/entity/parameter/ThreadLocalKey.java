/*
 * Collects shared constants for the formula code: map keys, parameter and module names, type
 * names, field types, place-name text, single-character symbols and a run of ints. Every member is
 * a public static final compile-time constant, so other classes have the value inlined when they
 * compile. A changed value therefore takes effect only in classes recompiled against it. The class
 * holds no state and has no methods.
 */
package com.zalmevel.excel.formula.entity.parameter;

/**
 * @ClassName：ThreadLocalKey
 * @Description：数据存储map中的key
 */
public class ThreadLocalKey {

    /**
     * Keys match by string value, so any other literal or constant with the same text reaches the
     * same map entry.
     */
    public static final String AGG_SOURCE_ID = "aggSourceId";

    public static final String FORMULA_PARAM = "formulaParam";

    public static final String FORMULA_INFO = "formulaInfo";

    public static final String MAIN = "main";

    public static final String DETAIL_1 = "detail_1";

    /**
     * FIELDS and INTERFACE_PARAM_FIELDS are both "fields", so within one map they name a single
     * entry.
     */
    public static final String FIELDS = "fields";

    public static final String INT = "int";

    public static final String DECIMAL = "decimal";

    public static final String DOUBLE = "double";

    public static final String VARCHAR = "varchar";

    public static final String CHAR = "char";

    public static final String STRING = "string";

    /**
     * CHARACTER is the only type name with a capital first letter, so a case-sensitive equals
     * against "character" fails.
     */
    public static final String CHARACTER = "Character";

    public static final String ERROR = "error";

    public static final String MSG = "msg";

    public static final String DATE = "date";

    public static final String ZERO_STRING = "0";

    /**
     * The SYMBOL_MARK_ constants are Strings, not chars, so they suit concatenation, indexOf and
     * split. String.split reads its argument as a regular expression, in which SYMBOL_MARK_SPOT
     * matches almost any character.
     */
    public static final String SYMBOL_MARK_EXCLAMATORY = "!";

    public static final String SYMBOL_MARK_COLON = ":";

    public static final String SYMBOL_MARK_HORIZONTAL = "-";

    public static final String SYMBOL_MARK_UNDERLINE = "_";

    public static final String SYMBOL_MARK_Y = "Y";

    public static final String SYMBOL_MARK_M = "M";

    public static final String SYMBOL_MARK_H = "H";

    public static final String SYMBOL_MARK_I = "I";

    public static final String SYMBOL_MARK_S = "S";

    public static final String SYMBOL_MARK_COMMA = ",";

    /**
     * SYMBOL_MARK_NULL is the text "null", the same text String.valueOf gives for a null
     * reference, not a null value.
     */
    public static final String SYMBOL_MARK_NULL = "null";

    public static final String SYMBOL_MARK_SPOT = ".";

    public static final String SYMBOL_MARK_EQ = "=";

    public static final String SYMBOL_MARK_JING = "#";

    /**
     * The LENGTH_DATA_ ints are named after their values and are listed out of numeric order.
     */
    public static final int LENGTH_DATA_THREE= 3;

    public static final int LENGTH_DATA_SEVENTEEN= 17;

    public static final int LENGTH_DATA_NINETEEN= 19;

    public static final int LENGTH_DATA_TWENTY= 20;

    public static final int LENGTH_DATA_FIFTEEN= 15;

    public static final int LENGTH_DATA_FOURTEEN= 14;

    public static final int LENGTH_DATA_SIXTEEN= 16;

    public static final int LENGTH_DATA_1900= 1900;

    public static final int LENGTH_DATA_EIGHTEEN= 18;

    public static final int LENGTH_DATA_FIVE= 5;

    public static final int LENGTH_DATA_TWO= 2;

    public static final int LENGTH_DATA_FOUR= 4;

    public static final int LENGTH_DATA_NINE= 9;

    public static final int LENGTH_DATA_NINE_THOUSAND_MORE= 9999;


    public static final int LENGTH_DATA_TWELVE= 12;

    public static final int LENGTH_DATA_THIRTY_ONE= 31;

    /**
     * MODULE_FORMIDS is camel-cased while the other MODULE_ values are lowercase, so comparisons
     * must keep each exact spelling.
     */
    public static final String MODULE_WORKFLOW = "workflow";

    public static final String MODULE_FORMIDS = "formIds";

    public static final String MODULE_FORMDATAREPORT = "formdatareport";

    public static final String MODULE_HRMSALARY = "hrmsalary";

    public static final String MODULE_EBUILDERFORM = "ebuilderform";

    public static final String EXCEL_KEY_FORMULAVARS = "formulavars";

    public static final String EXCEL_KEY_LIST = "list";

    public static final String EXCEL_KEY_FILTERFORMDATAS = "filterFormDatas";

    public static final String EXCEL_KEY_CONDITION = "condition";


    /**
     * INTERFACE_PARAM_ values mix camel case, a leading capital in "EqualAssign" and all capitals
     * for MAX, MIN, AVG and SUM, and each matches only with its exact case.
     */
    public static final String INTERFACE_PARAM_SUPPORT_DATA_SOURCE = "supportDataSource";

    public static final String INTERFACE_PARAM_DATA_ID = "dataId";

    public static final String INTERFACE_PARAM_NEED_LOG = "needLog";

    public static final String INTERFACE_PARAM_MODULE = "module";

    public static final String INTERFACE_PARAM_EQUALASSIGN = "EqualAssign";

    public static final String INTERFACE_PARAM_ROW_DATA = "rowData";

    public static final String INTERFACE_PARAM_CND = "cnd";

    public static final String INTERFACE_PARAM_EXECUTE = "execute";

    public static final String INTERFACE_PARAM_DATA = "data";

    public static final String INTERFACE_PARAM_DATA_SOURCE_IDS = "dataSourceIds";

    public static final String INTERFACE_PARAM_CURRENT_EXPRESS = "currentExpress";

    public static final String INTERFACE_PARAM_DATA_TYPE = "dataType";

    public static final String INTERFACE_PARAM_ID = "id";

    public static final String INTERFACE_PARAM_NAME = "name";

    public static final String INTERFACE_PARAM_SMARTPROCESS = "smartProcess";

    public static final String INTERFACE_PARAM_COUNT = "count";

    public static final String INTERFACE_PARAM_TOTALCOUNT = "totalCount";

    public static final String INTERFACE_PARAM_FIELDS = "fields";

    public static final String INTERFACE_PARAM_MAX = "MAX";

    public static final String INTERFACE_PARAM_MIN = "MIN";

    public static final String INTERFACE_PARAM_AVG = "AVG";

    public static final String INTERFACE_PARAM_SUM = "SUM";

    public static final String INTERFACE_PARAM_OPTION = "option";

    /**
     * FIELD_TYPE_DATECOMPONENT and FIELD_TYPE_DATEINTERVAL start with capitals, unlike the
     * lowercase, underscored employee and department types.
     */
    public static final String FIELD_TYPE_DATECOMPONENT = "DateComponent";

    public static final String FIELD_TYPE_DATEINTERVAL = "DateInterval";

    public static final String FIELD_TYPE_EMPLOYEE = "employee";

    public static final String FIELD_TYPE_OPERATOR = "operator";

    public static final String FIELD_TYPE_CURRENT_SUPERIOR = "current_superior";

    public static final String FIELD_TYPE_CURRENT_USER = "current_user";

    public static final String FIELD_TYPE_CURRENT_DEPARTMENT = "current_department";

    public static final String FIELD_TYPE_DEPARTMENT = "department";

    /**
     * The Chinese PLACE_PARAM_ values match character for character, while CITY, PROVINCE and TOWN
     * hold lowercase English words.
     */
    public static final String PLACE_PARAM_HONGKONG = "香港";

    public static final String PLACE_PARAM_MACAO = "澳门";

    public static final String PLACE_PARAM_TAIWAN = "台湾";

    public static final String PLACE_PARAM_ZIZHIQU = "自治区";

    public static final String PLACE_PARAM_NEIMENGGU = "内蒙古";

    public static final String PLACE_PARAM_CITY = "city";

    public static final String PLACE_PARAM_PROVINCE = "province";

    public static final String PLACE_PARAM_SHANGHAI = "上海市";

    public static final String PLACE_PARAM_CHONGQING = "重庆市";

    public static final String PLACE_PARAM_BEIJING = "北京市";

    public static final String PLACE_PARAM_TIANJING = "天津市";

    public static final String PLACE_PARAM_TOWN = "town";

    public static final String CONST_NUMBER = "number";
}
