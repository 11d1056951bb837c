/*
 * Turns two operator operands into a list of two-element argument pairs, one pair per array
 * position, so a caller can apply a scalar operation element by element. operDivMultiList pairs
 * one array with a scalar and keeps the scalar on its original side. operAddReduceList zips two
 * equal-length arrays and unwraps DataType elements to their content. Both are stateless static
 * helpers.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonOper {
    /**
     * Exactly one of obj1 and obj2 must be an Object[]; if both or neither are arrays it throws
     * the localized message prefixed by oper. Example: obj1 = [a, b], obj2 = 5 gives [[a, 5], [b,
     * 5]], while obj1 = 5, obj2 = [a, b] gives [[5, a], [5, b]].
     */
    public static List<Object[]> operDivMultiList(Object obj1, Object obj2, String oper) {
        List<Object[]> resultList = new ArrayList<>();
        if ((obj1 instanceof Object[] && !(obj2 instanceof Object[])) || (obj2 instanceof Object[] && !(obj1 instanceof Object[]))) {
            Object[] arrayParam;
            Object param;
            boolean firstArray = false;
            if (obj1 instanceof Object[]) {
                arrayParam = (Object[]) obj1;
                param = obj2;
                firstArray = true;
            } else {
                arrayParam = (Object[]) obj2;
                param = obj1;
            }
            for (int i = 0; i < arrayParam.length; ++i) {
                Object[] excuteArray = new Object[2];
                if (firstArray) {
                    excuteArray[0] = arrayParam[i];
                    excuteArray[1] = param;
                } else {
                    excuteArray[1] = arrayParam[i];
                    excuteArray[0] = param;
                }
                resultList.add(excuteArray);
            }
            return resultList;
        } else {
            throw new RuntimeException("'" + oper + SystemEnv.getHtmlLabelName(199135L, "'不支持操作两个数组参数"));
        }
    }

    public static List<Object[]> operAddReduceList(Object obj1, Object obj2) {
        List<Object[]> resultList = new ArrayList<>();
        // Both operands are cast without a check, so a non-array argument raises
        // ClassCastException before the length comparison.
        Object[] param1 = (Object[]) obj1;
        Object[] param2 = (Object[]) obj2;
        if (param1.length != param2.length) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198821L, "参数列表长度不一致"));
        }
        for (int i = 0; i < param1.length; ++i) {
            Object[] excuteArray = new Object[2];
            // DataType elements are replaced by ExcelParamUtil.getParamContent(dataType, "") and
            // other elements pass through unchanged; [1, 2] and [3, 4] become [[1, 3], [2, 4]].
            if (param1[i] instanceof DataType) {
                DataType dataType = (DataType) param1[i];
                excuteArray[0] = ExcelParamUtil.getParamContent(dataType, "");
            } else {
                excuteArray[0] = param1[i];
            }
            if (param2[i] instanceof DataType) {
                DataType dataType = (DataType) param2[i];
                excuteArray[1] = ExcelParamUtil.getParamContent(dataType, "");
            } else {
                excuteArray[1] = param2[i];
            }
            resultList.add(excuteArray);
        }
        return resultList;
    }
}
