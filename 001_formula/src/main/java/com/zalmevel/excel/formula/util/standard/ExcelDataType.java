/*
 * Enumerates the value kinds an Excel formula field can hold, from booleans and dates to employees
 * and departments.
 */
package com.zalmevel.excel.formula.util.standard;

public enum ExcelDataType {

    bool("布尔类型"),

    string("字符类型"),

    number("数字类型"),

    date("日期类型"),

    option("选项类型"),

    form("表格类型"),

    dataSource("数据源类型"),

    employee("人员"),

    department("部门");

    ExcelDataType(String name) {

    }
}
