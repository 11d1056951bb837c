/*
 * Flattens script text onto one line by turning each newline and tab into a space; null or empty
 * input comes back unchanged.
 */
package com.zalmevel.excel.formula.util.standard;

import org.apache.commons.lang3.StringUtils;

/**
 * 自定义javascript 工具类
 */
public class CustomJsUtils {


    public static String replaceChar(String scriptContent) {
        if (StringUtils.isNotEmpty(scriptContent)) {
            scriptContent = scriptContent.replaceAll("\n", " ");
            scriptContent = scriptContent.replaceAll("\t", " ");
            return scriptContent;
        }
        return scriptContent;
    }

}
