/*
 * Subtraction used while checking formulas. After the operands are checked for "-", two array
 * operands (detail fields) are paired by CommonOper.operAddReduceList and each pair is subtracted.
 * Any other pair is not subtracted; the result is the number 1 tagged with both operands' sub-form
 * ids.
 */
package com.zalmevel.excel.formula.func.compare.test;


import com.ql.util.express.instruction.op.OperatorReduce;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import java.util.List;

/**
 * @Description:WeaverOperator 公式-运算(校验)
 */
public class WOperatorReduce extends OperatorReduce {

    public Object executeInner(Object[] list) throws Exception {
        IgnoreParamFilter.checkNumberOper(list, "-");
        //处理子字段的情况 明细1.参与计算 - 明细2.参与计算
        Object firstParam = ExcelParamUtil.getParamContent(list[0], "");
        Object secondParam = ExcelParamUtil.getParamContent(list[1], "");
        if (firstParam instanceof Object[] && secondParam instanceof Object[]) {
            List<Object[]> operList = CommonOper.operAddReduceList(firstParam, secondParam);
            // One result per pair, each computed by the QLExpress subtraction in the base class.
            Object[] results = new Object[operList.size()];
            for (int i = 0; i < operList.size(); i++) {
                results[i] = super.executeInner(operList.get(i));
            }
            return results;
        }
        DataType dataType = DataType.genNumber(1);
        dataType.setSubFormIds(ExcelParamUtil.contactSubFormId(list[0], list[1]));
        return dataType;
    }

    public WOperatorReduce(String name) {
        super(name);
    }
}
