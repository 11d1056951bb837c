/*
 * Evaluates the '/' operator of a formula on top of the engine's OperatorMultiDiv. When
 * IgnoreParamFilter says not to compute, it returns a placeholder at once. Otherwise both operands
 * are unwrapped, with empty text turned into 0. An array operand is divided element-wise by
 * ExcelMathCalUtil.divide and returned directly. Scalars are divided by the superclass, and
 * multi-row operands also get grouped per-row results. The quotient is normalized, stored as an
 * int when it has no fractional part, and executeGroupRow runs before returning.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorMultiDiv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.ExcelMathCalUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.NumberUtils;

import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 比例操作
 *
 */
public class WOperatorDiv extends OperatorMultiDiv {

    private static final long serialVersionUID = 6577078914846074991L;
    protected static final Logger logger = LoggerFactory.getLogger(WOperatorDiv.class);

    @Override
    public Object executeInner(Object[] list) throws Exception {
        boolean runMath = IgnoreParamFilter.runMathFunc(list);
        if(!runMath){
            return IgnoreParamFilter.buildNullData("number", null);//只是需要组件参数，无需计算,根据需要进行返回类型处理
        }
        DataType result = new DataType();
        result.setDataType("number");
        Object[] newList = new Object[2];

        Object obj_param1 = "";
        try {
            obj_param1 = ExcelParamUtil.getParamContent(list[0], "");
            // Empty content counts as 0, so a blank cell divided by 4 gives 0. Null content throws
            // on toString; the exception is logged and the operand stays null.
            obj_param1 = StringUtils.isEmpty(obj_param1.toString())?0 :obj_param1;
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        Object obj_param2 = "";
        try {
            obj_param2 = ExcelParamUtil.getParamContent(list[1], "");
            obj_param2 = StringUtils.isEmpty(obj_param2.toString())?0 :obj_param2;
        } catch (Exception e) {
            logger.info(e.getMessage());
        }

        try{
            Object calParam1 = 0;
            Object calParam2 = 0;
            boolean isArrayCal = false;//是否是数组计算
            // Same detection as the other operators: either a bare array or a DataType holding an
            // array.
            for(Object paramObj : list){
                if(paramObj instanceof Object[]){
                    isArrayCal = true;
                    break;
                }
                if(paramObj instanceof DataType){
                    DataType loopDataType = (DataType) paramObj;
                    if(loopDataType.getContent() instanceof Object[]){
                        isArrayCal = true;
                        break;
                    }
                }
            }
            if(isArrayCal){
                if(list.length == 2){
                    calParam1 = list[0];
                    calParam2 = list[1];
                }else if(list.length == 1){
                    calParam1 = list[0];
                }
                return ExcelMathCalUtil.divide(calParam1, calParam2);
            }
        }catch (Exception e){
            // Array-path failures are logged, and the scalar path runs instead.
            logger.info(e.getMessage());
        }

        newList[0] = obj_param1;
        newList[1] = obj_param2;

        // Stays 0 when the superclass division throws, so any failure yields a content of 0.
        Object r = 0;
        try{
            r = super.executeInner(newList);
            if(GroupDataUtil.isMutilData(list[0]) || GroupDataUtil.isMutilData(list[1])){//是否需要部分数据运行出来多行数据
                // For multi-row operands, result is replaced by the grouped result. Its content is
                // then overwritten with the scalar quotient below.
                result = GroupDataUtil.groupExecuteSum(list, "div");
                GroupDataUtil.groupRowExecute(list, "div", result);
            }
        }catch (Exception e){
            logger.info(e.getMessage());
        }
        BigDecimal numberResult = NumberUtils.transNumberResult(new BigDecimal(r+""));
        // compareTo ignores scale, so a quotient of 2.00 matches and is stored as Integer 2, while
        // 3.5 stays a BigDecimal. A value outside the int range never matches after intValue
        // truncation, so it also stays a BigDecimal.
        if(new BigDecimal(numberResult.intValue()).compareTo(numberResult) == 0){
            result.setContent(numberResult.intValue());
        }else {
            result.setContent(numberResult);
        }

        GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
        return result;
    }

    public WOperatorDiv(String aName) {
        super(aName);
    }

}
