/*
 * Null-safe emptiness checks for lists, where a null list counts the same as an empty one.
 */
package com.zalmevel.excel.formula.util;

import java.util.List;

/**
 * 集合判空工具
 */
public class LogicTools {

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmptyList(List<?> list) {
        return !isEmptyList(list);
    }
}
