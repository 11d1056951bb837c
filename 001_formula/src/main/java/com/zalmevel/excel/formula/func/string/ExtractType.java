/*
 * String constants naming the province, city and town address levels.
 */
package com.zalmevel.excel.formula.func.string;

public class ExtractType {
    //省份
    public static final String PROVINCE = "PROVINCE";

    //城市
    public static final String CITY = "CITY";

    //乡镇
    public static final String TOWN = "TOWN";
}
