/*
 * Type-checks the + operator instead of computing a sum. When both operand contents are arrays,
 * each element pair is added by the inherited OperatorAdd logic. Otherwise the result is a
 * placeholder string DataType if either side is typed string. If neither is, it is a number
 * DataType whose content is 1 when the types could be read and 0 when reading them failed, and it
 * carries the combined sub-form ids of both operands.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.instruction.op.OperatorAdd;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description:WeaverOperator 公式+运算
 */
public class WOperatorAdd extends OperatorAdd{

    protected static final Logger logger = LoggerFactory.getLogger(WOperatorAdd.class);

    public Object executeInner(Object[] list) throws Exception {
        DataType dataType = new DataType();
        dataType.setDataType("number");
        Object[] newList = new Object[2];
        // Validation runs first and may throw before any content is read.
        IgnoreParamFilter.checkNumberOper(list, "+");
        //处理子字段的情况 明细1.参与计算 明细2.参与计算
        Object firstParam = ExcelParamUtil.getParamContent(list[0], "");
        Object secondParam = ExcelParamUtil.getParamContent(list[1], "");
        // Only two arrays take the element-wise path; one array with one scalar falls through to
        // the normal path.
        if(firstParam instanceof Object[] && secondParam instanceof Object[]){
           return operArray(firstParam, secondParam);
        }else{//正常处理
            newList[0] = firstParam;
            newList[1] = secondParam;
            //有字符串参与时返回字符串类型，类型检查出错时为0，否则为1
            Object exeResult = 1;
            try {
                String type1 = ExcelParamUtil.getParamType(list[0]);
                String type2 = ExcelParamUtil.getParamType(list[1]);
                // Any string operand makes the whole result a string, returned before sub-form ids
                // are attached.
                if(type1.equalsIgnoreCase("string") || type2.equalsIgnoreCase("string")){
                    dataType = DataType.genString("abc");
                    return dataType;
                }
            } catch (Exception e) {
                logger.error("err",e);
                exeResult = 0;
            }
            dataType.setContent(exeResult);
            dataType.setSubFormIds(ExcelParamUtil.contactSubFormId(list[0] , list[1]));
        }
        return dataType;
    }

    public WOperatorAdd(String name) {
        super(name);
    }

    /**
     * 加入一个完整参数
     * @param aAliasName
     * @param aName
     * @param aErrorInfo
     */
    public WOperatorAdd(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }


    /**
     * 处理数组在加法中的应用问题
     * 1.参与计算 + 2.参与计算
     * @param obj1
     * @param obj2
     * @return
     * @throws Exception
     */
    public Object[] operArray(Object obj1,Object obj2) throws Exception {
        //1.处理obj1
        Object[] param1 = (Object[]) obj1;
        // One slot per element of obj1, so the pair list from operAddReduceList must be no longer
        // than obj1.
        Object[] results = new Object[param1.length];//返回结果
        // 1.参与计算 + 2.参与计算
        List<Object[]> operList = CommonOper.operAddReduceList(obj1,obj2);
        //参与计算
        for(int i=0;i<operList.size();i++){
            Object[] excuteArray = operList.get(i);
            // Each pair is added by OperatorAdd itself, so array elements get a real sum rather
            // than the 1/0 type check.
            results[i] = super.executeInner(excuteArray);//调用父类的计算方法
        }
        //返回计算结果
        return results;
    }

}
