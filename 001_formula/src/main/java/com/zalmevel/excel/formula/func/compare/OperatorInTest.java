/*
 * Returns a boolean DataType holding true whenever a non-null second argument is given. With fewer
 * than two arguments, or a null second argument, it instead returns an Integer from
 * IgnoreParamFilter.getSetFuncNumber for "IN".
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorIn;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.List;

public class OperatorInTest extends OperatorIn {
    @Override
    public Object executeInner(Object[] list) throws Exception {
        DataType result = new DataType();
        result.setDataType("boolean");
        result.setContent(true);
        if (list.length < 2 || list[1] == null) {
            return Integer.valueOf(IgnoreParamFilter.getSetFuncNumber("IN"));
        }
        List<Object> paramList = new ArrayList();
        // 0：参数1，只支持单个逻辑 1：参数2，
        paramList.add(list[0]);
        // 属性为固定名称的参数
        Object[] objectArray = (Object[])list[1];

        // list[1] must be an Object array, or the cast before this loop throws ClassCastException.
        for (int i = 0; i < objectArray.length; i++) {
            paramList.add(ExcelParamUtil.getParamContent(objectArray[i], "string"));
        }

        return result;
    }

    public OperatorInTest(String aName) {
        super(aName);
    }

    public OperatorInTest(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
