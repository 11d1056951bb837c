/*
 * Filters an untyped collection into a list of one element type.
 */
package com.zalmevel.excel.formula.api.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ExcelUtil {

    /**
     * 将集合对象转换为指定元素类型的列表, 非该类型的元素跳过
     */
    public static <T> List<T> castList(Object obj, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        // A null or a non-collection gives an empty list, and null elements fail isInstance, so
        // they are dropped.
        if (obj instanceof Collection<?>) {
            for (Object o : (Collection<?>) obj) {
                if (clazz.isInstance(o)) {
                    result.add(clazz.cast(o));
                }
            }
        }
        return result;
    }
}
