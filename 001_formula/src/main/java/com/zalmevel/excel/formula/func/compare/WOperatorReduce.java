/*
 * Evaluates the '-' operator on top of OperatorReduce. Unlike addition, it first checks the
 * unwrapped contents: when both are arrays, operArray subtracts them element-wise and a plain
 * Object[] is returned. Otherwise it returns a placeholder built from the operands when
 * IgnoreParamFilter says not to compute. Remaining array operands go to ExcelMathCalUtil.subtract,
 * and scalars are subtracted through the superclass, with 0 on failure. Multi-row operands get
 * grouped per-row results, and the scalar path ends with executeGroupRow.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorReduce;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.excute.ExcelMathCalUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.excel.formula.util.NumberUtils;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WOperatorReduce extends OperatorReduce {
    protected static final Logger logger = LoggerFactory.getLogger(WOperatorReduce.class);
    @Override
    public Object executeInner(Object[] list) throws Exception {
        boolean runMath = IgnoreParamFilter.runMathFunc(list);
        DataType result = new DataType();
        result.setDataType("number");

        Object[] newList = new Object[2];

        // If unwrapping throws, the operand stays 0 and the error is logged with its stack trace.
        Object obj_param1 = 0;
        try {
            obj_param1 = ExcelParamUtil.getParamContent(list[0], "");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        Object obj_param2 = 0;
        try {
            obj_param2 = ExcelParamUtil.getParamContent(list[1], "");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        
        // Runs before the runMath check, so a pair of arrays is always subtracted.
        if(obj_param1 instanceof Object[] && obj_param2 instanceof Object[]){
            return operArray(obj_param1, obj_param2);
        }

        newList[0] = obj_param1;
        newList[1] = obj_param2;


        // The placeholder is built from the unwrapped operands.
        if(!runMath){//是否执行。
            return  IgnoreParamFilter.buildNullData("number", newList);
        }

        try{
            Object calParam1 = 0;
            Object calParam2 = 0;
            boolean isArrayCal = false;//是否是数组计算
            // Catches array cases the check above misses, such as only one side holding an array.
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
                return ExcelMathCalUtil.subtract(calParam1, calParam2);
            }
        }catch (Exception e){
            logger.error(e.getMessage(), e);
        }


        Object r =null;
        try {
            // A failed subtraction gives 0 and is logged together with both operands.
            Object reduceResult = super.executeInner(newList);
            r =  NumberUtils.transNumberResult(new BigDecimal(reduceResult+""));
        }catch (Exception e){
            logger.info("Reduce Oper error:" + obj_param1 + "->" + obj_param2);
            r =  0;
        }
        
        if(GroupDataUtil.isMutilData(list[0]) || GroupDataUtil.isMutilData(list[1])){//是否需要部分数据运行出来多行数据
            // The grouped result replaces the plain DataType, and its content is then set to the
            // scalar difference.
            result = GroupDataUtil.groupExecuteSum(list, "subtract");
            GroupDataUtil.groupRowExecute(list, "subtract", result);
        }
        result.setContent(r);

        // 动态分组计算
        GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
        return result;
    }

    public WOperatorReduce(String aName) {
        super(aName);
    }

    /**
     * 处理数组数据的逐项计算
     */
    public Object[] operArray(Object obj1, Object obj2) throws Exception{
        // results is sized by the first array. Each operList entry is an operand pair from
        // CommonOper.operAddReduceList.
        Object[] param1 = (Object[]) (Object[]) obj1;
        Object[] results = new Object[param1.length];

        List<Object[]> operList = CommonOper.operAddReduceList(obj1, obj2);
        for(int i=0; i<operList.size(); i++){
            Object[] excuteArray = (Object[]) operList.get(i);
            // Each pair uses the superclass's plain subtraction, so results holds raw values
            // rather than DataType objects.
            Object result = super.executeInner(excuteArray);
            results[i] = result;
        }

        return results;
    }
}
