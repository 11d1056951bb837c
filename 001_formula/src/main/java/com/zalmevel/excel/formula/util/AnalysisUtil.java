/*
 * Scans an imported formula for unsupported constructs: curly-brace fragments, and function names
 * missing from FuncNames.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.FuncNames;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Excel 公式导入分析
 */
public class AnalysisUtil {

    /**
     * Matches a brace and everything up to the next closing brace, without nesting; for example,
     * "=SUM({1,2})" yields {1,2}. A null formula yields an empty list.
     */
    private static final Pattern CURLY_BRACES = Pattern.compile("\\{[^}]*\\}");

    /**
     * 公式中的花括号片段(Excel 公式不支持的语法)
     */
    public static List<String> filterCurlyBraces(String formula) {
        List<String> result = new ArrayList<>();
        Matcher matcher = CURLY_BRACES.matcher(formula == null ? "" : formula);
        while (matcher.find()) {
            result.add(matcher.group());
        }
        return result;
    }

    /**
     * 不支持的函数名, 为空则全部支持
     */
    public static List<String> filterFuncNames(List<String> funcNames) {
        List<String> result = new ArrayList<>();
        for (String funcName : funcNames) {
            boolean supported = false;
            for (FuncNames names : FuncNames.values()) {
                // Names are compared ignoring case, so sum matches SUM. A duplicate unsupported
                // name is reported each time it appears.
                supported |= names.name().equalsIgnoreCase(funcName);
            }
            if (!supported) {
                result.add(funcName);
            }
        }
        return result;
    }
}
