/*
 * Turns QLExpress error messages into error positions {line, start, end} within a formula.
 * findSelfErrorFunc pulls the first quoted name from a runtime message, findErrorIdx locates that
 * name in the formula text, and splitErrorMsg reads the range from a syntax error message. Null
 * inputs are treated as empty strings.
 */
package com.zalmevel.excel.formula.core;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 将 QLExpress 的错误信息换算为公式中的错误位置 {行, 开始, 结束}
 */
public class ExpressCheckUtil {

    private static final Pattern QUOTED_NAME = Pattern.compile("\"([^\"]+)\"");

    private static final Pattern MATCH_RANGE = Pattern.compile("最大匹配致\\[(\\d+):(\\d+)]");

    /**
     * 运行期错误信息中出错的函数名, 如 没有找到"FOO"的定义 中的 FOO
     */
    public static String findSelfErrorFunc(String msg) {
        Matcher matcher = QUOTED_NAME.matcher(msg == null ? "" : msg);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Same result as findSelfErrorFunc.
     */
    public static String findErrorFuncName(String msg) {
        return findSelfErrorFunc(msg);
    }

    /**
     * 函数名在公式中最后一次出现的位置, 找不到时标记整条公式
     */
    public static int[] findErrorIdx(String sql, String func, int line) {
        String text = sql == null ? "" : sql;
        // The search ignores case and takes the last occurrence, e.g. sql "sum(a)+SUM(b)" with
        // func "sum" gives start 7 and the result {line, 7, 10}.
        int start = func == null || func.isEmpty() ? -1 : text.toUpperCase().lastIndexOf(func.toUpperCase());
        if (start < 0) {
            return new int[]{line, 0, text.length()};
        }
        return new int[]{line, start, start + func.length()};
    }

    /**
     * 语法错误信息 "最大匹配致[开始:结束]" 中的位置, 无法解析时为 null
     */
    public static int[] splitErrorMsg(String msg, int line) {
        Matcher matcher = MATCH_RANGE.matcher(msg == null ? "" : msg);
        if (!matcher.find()) {
            return null;
        }
        // For example, a message ending in "最大匹配致[3:8]" gives {line, 3, 8}.
        return new int[]{line, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2))};
    }
}
