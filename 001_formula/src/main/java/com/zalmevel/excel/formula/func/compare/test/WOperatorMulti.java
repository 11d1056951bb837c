/*
 * Handles the * operator after IgnoreParamFilter.checkNumberOper. Empty contents give a number
 * DataType of 0. Arrays on either side are multiplied pair by pair by the inherited
 * OperatorMultiDiv logic into a raw result array. Two scalars are multiplied by the parent, and
 * the product is stored as returned, with the combined sub-form ids.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.instruction.op.OperatorMultiDiv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description:WOperatorMulti 重写*
 */
public class WOperatorMulti extends OperatorMultiDiv {
    protected static final Logger logger = LoggerFactory.getLogger(WOperatorMulti.class);

    public Object executeInner(Object[] list) throws Exception {
        DataType result = new DataType();
        result.setDataType("number");
        //list 是乘法的入参 list [ 1(参与计算), 2]
        Object[] newList = new Object[2];
        //空值不参与加减乘除计算
        IgnoreParamFilter.checkNumberOper(list, "*");
        //处理子字段的情况 明细1.参与计算 明细2.参与计算
        Object firstParam = ExcelParamUtil.getParamContent(list[0], "");
        Object secondParam = ExcelParamUtil.getParamContent(list[1], "");
        // A null content prints as "null" and so counts as non-empty; unlike division there is no
        // shortcut for a zero operand.
        if(!StringUtils.isEmpty(firstParam+"") && !StringUtils.isEmpty(secondParam+"")){
            if(firstParam instanceof Object[] || secondParam instanceof Object[]){
                // No try here, so a failure while pairing or multiplying array elements reaches
                // the caller.
                List<Object[]> operList = CommonOper.operDivMultiList(firstParam,secondParam,"*");
                Object[] results = new Object[operList.size()];
                //参与计算
                for(int i=0;i<operList.size();i++){
                    Object[] excuteArray = operList.get(i);
                    results[i] = super.executeInner(excuteArray);//调用父类的计算方法
                }
                return results;
            }else{//正常处理
                newList[0] = firstParam;
                newList[1] = secondParam;
                Object r = null;
                try {
                    // A scalar failure is logged and returns 0 before sub-form ids are set.
                    r = super.executeInner(newList);//调用父类的计算方法
                } catch (Exception e) {
                    logger.error("err",e);
                    result.setContent(0);
                    return result;
                }
                result.setSubFormIds(ExcelParamUtil.contactSubFormId(list[0] , list[1]));
                // Stores the parent's value unchanged, unlike the division operator, which
                // converts it to a Double.
                result.setContent(r);
            }
            return result;
        }else{
            result.setContent(0);
            return result;
        }
    }

    public WOperatorMulti(String name) {
        super(name);
    }

}
