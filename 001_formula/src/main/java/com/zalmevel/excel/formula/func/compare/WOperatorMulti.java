/*
 * Evaluates the '*' operator of a formula on top of OperatorMultiDiv, following the same flow as
 * division. It returns a placeholder when IgnoreParamFilter says not to compute and unwraps
 * operands with empty text as 0. Array operands go to ExcelMathCalUtil.multiply; scalars are
 * multiplied through the superclass. Unlike division, the normalized product is stored exactly as
 * NumberUtils returns it, and a failed multiplication ends early with content 0. Multi-row
 * operands get grouped per-row results, and every scalar path finishes with executeGroupRow.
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
 * 乘法,*
 *
 */
public class WOperatorMulti extends OperatorMultiDiv {

    protected static final Logger logger = LoggerFactory.getLogger(WOperatorMulti.class);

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
            // Blank content multiplies as 0, so a blank cell times 7 gives 0.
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
            // A bare array or a DataType holding an array switches to element-wise multiplication.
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
                return ExcelMathCalUtil.multiply(calParam1, calParam2);
            }
        }catch (Exception e){
            // Logged with its stack trace, after which the scalar path runs.
            logger.error(e.getMessage(), e);
        }

        newList[0] = obj_param1;
        newList[1] = obj_param2;

        Object r =null;
        try{
            // Multiplies through the superclass, then normalizes the product via a BigDecimal
            // built from its string form.
            Object multiResult = super.executeInner(newList);
            r = NumberUtils.transNumberResult(new BigDecimal(multiResult+""));
        }catch (Exception e){
            // On failure the content is 0 and grouping still runs, so this early return has the
            // same shape as the normal path.
            logger.info("Multi Oper error:" + obj_param1 + "->" + obj_param2);
            result.setContent(0);
            GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
            return result;
        }
        if(GroupDataUtil.isMutilData(list[0]) || GroupDataUtil.isMutilData(list[1])){//是否需要部分数据运行出来多行数据
            // The grouped result replaces the plain DataType, and setContent below puts the scalar
            // product back into it.
            result = GroupDataUtil.groupExecuteSum(list, "multi");
            GroupDataUtil.groupRowExecute(list, "multi", result);
        }
        result.setContent(r);

        GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
        return result;
    }

    public WOperatorMulti(String aName) {
        super(aName);
    }

}
