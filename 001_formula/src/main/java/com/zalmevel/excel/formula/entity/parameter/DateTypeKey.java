/*
 * Defines string key constants built from the letters Y, M, D, H, m and S, plus WK. Values are
 * case-sensitive: M is "M" while MI is "m", and YMDHMI is "YMDHm", so comparisons must use exact
 * case.
 */
package com.zalmevel.excel.formula.entity.parameter;

public class DateTypeKey {

    public static final String Y = "Y";
    public static final String YM = "YM";
    public static final String YMD = "YMD";
    public static final String YMDH = "YMDH";
    public static final String YMDHMI = "YMDHm";
    public static final String YMDHMIS = "YMDHmS";
    public static final String M = "M";
    public static final String MD = "MD";
    public static final String MDH = "MDH";
    public static final String MDHMI = "MDHm";
    public static final String MDHMIS = "MDHmS";
    public static final String D = "D";
    public static final String DH = "DH";
    public static final String DHMI = "DHm";
    public static final String DHMIS = "DHmS";
    public static final String H = "H";
    public static final String HMI = "Hm";
    public static final String HMIS = "HmS";
    public static final String MI = "m";
    public static final String MIS = "mS";
    public static final String S = "S";
    public static final String WK = "WK";

}
