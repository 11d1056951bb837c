/*
 * Collects option ids from a comparison operand as one flat string array.
 */
package com.zalmevel.excel.formula.util;

import com.zalmevel.excel.formula.entity.parameter.DataType;

import java.util.ArrayList;
import java.util.List;

/**
 * 比较运算工具
 */
public class CompareUtil {

    /**
     * 取运算参数的选项id数组: 内容按逗号拆分, 数组逐项拆分
     */
    public static String[] genArray(Object operand, String type) {
        List<String> ids = new ArrayList<>();
        // Arrays, and DataTypes with array content, are walked recursively. Any other operand's
        // content, read in the given kind, is comma-split, so ["1,2", "3"] gives 1, 2, 3.
        if (operand instanceof Object[]) {
            for (Object item : (Object[]) operand) {
                for (String id : genArray(item, type)) {
                    ids.add(id);
                }
            }
        } else if (operand instanceof DataType && ((DataType) operand).getContent() instanceof Object[]) {
            return genArray(((DataType) operand).getContent(), type);
        } else {
            ids.addAll(ExcelParamUtil.spliteContent(ExcelParamUtil.getParamContent(operand, type)));
        }
        return ids.toArray(new String[0]);
    }
}
