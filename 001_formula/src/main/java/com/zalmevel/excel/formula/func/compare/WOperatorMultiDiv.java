/*
 * Evaluates the percent operator: the first operand is divided by 100, rounded half-up to two
 * decimals, and returned as text inside a DataType. Empty content or the text "0" short-circuits
 * to 0. A raw array operand yields one number DataType per element and skips grouping, while
 * scalars pass through executeGroupRow. No superclass arithmetic is used; the private execute does
 * the division.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorMultiDiv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 百分比，除以100
 *
 */
public class WOperatorMultiDiv extends OperatorMultiDiv {

    protected static final Logger logger = LoggerFactory.getLogger(WOperatorMultiDiv.class);

    public WOperatorMultiDiv(String aName) {
        super(aName);
    }


    @Override
    public Object executeInner(Object[] list) throws Exception {
        boolean runMath = IgnoreParamFilter.runMathFunc(list);
        if(!runMath){
            return IgnoreParamFilter.buildNullData("number", null);//只是需要组件参数，无需计算,根据需要进行返回类型处理
        }
        DataType result = new DataType();
        result.setDataType("number");
        
        Object obj_param1_content = "";
        try {
            // On failure the content stays empty text, and the next check then returns 0.
            obj_param1_content = ExcelParamUtil.getParamContent(list[0], "");
        }catch (Exception e){
            logger.info(e.getMessage());
        }
        
        // Empty content yields 0 without dividing.
        if(StringUtils.isEmpty(obj_param1_content+"")){
            result.setContent(0);
            // 动态分组计算
            GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
            return result;
        }
        // Only the exact text "0" matches here. "0.0" still goes through execute and gives "0.00".
        if("0".equalsIgnoreCase(obj_param1_content.toString())){
            result.setContent(0);
            // 动态分组计算
            GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
            return result;
        }
        // Checks the raw operand. A bare Object[] is converted element by element, and DataType
        // elements are unwrapped first.
        if(list[0] instanceof Object[]){
            Object[] arrayParam = (Object[]) list[0];
            DataType[] multiResult = new DataType[arrayParam.length];
            for(int i=0; i<arrayParam.length; i++){
                Object param = arrayParam[i];
                String loopResult = "";
                if(param instanceof DataType){
                    loopResult = execute(ExcelParamUtil.getParamContent(param, ""));
                }else{
                    loopResult = execute(param);
                }
                // Each element's text result becomes a number DataType, and the array is returned
                // without executeGroupRow.
                DataType loopDataResult = DataType.genNumber(loopResult);
                multiResult[i] = loopDataResult;
            }
            return multiResult;
        }else{
            // Content is the string from execute, so 50 becomes "0.50".
            result.setContent(execute(obj_param1_content));
            // 动态分组计算
            GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
            return result;
        }


    }

    /**
     * Only the division is guarded. An exception from new BigDecimal on non-numeric text is not
     * caught in this method.
     */
    private String execute(Object obj){
        BigDecimal num1 = new BigDecimal(obj+"");
        BigDecimal num2 = new BigDecimal(100);
        String resultNum = "";
        try{
            // Scale 2 with HALF_UP: 5 gives "0.05", and 12.5 gives 0.125, which rounds to "0.13".
            resultNum = num1.divide(num2, 2, BigDecimal.ROUND_HALF_UP).toString();
        }catch (Exception e){
            logger.info(e.getMessage());
        }
        return resultNum;
    }
    

}
