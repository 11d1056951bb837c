/*
 * Evaluates the '+' operator of a formula on top of the expression engine's OperatorAdd.
 * executeInner first unwraps both operands with ExcelParamUtil, then hands any array operand to
 * ExcelMathCalUtil.add and returns that result directly. Otherwise it returns a placeholder when
 * IgnoreParamFilter says not to compute. If either operand is typed string, it joins them as text.
 * If not, it adds them through the superclass and stores the normalized number in a DataType.
 * Multi-row operands also get grouped per-row results, and the non-array paths finish with
 * executeGroupRow. operArray pairs two arrays element by element and adds each pair with the
 * superclass.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorAdd;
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

public class WOperatorAdd extends OperatorAdd {

    protected static final Logger logger = LoggerFactory.getLogger(WOperatorAdd.class);


    @Override
    public Object executeInner(Object[] list) throws Exception {
        // Computed from the raw operands but only consulted after the array check, so array
        // operands are added even when this is false.
        boolean runMath = IgnoreParamFilter.runMathFunc(list);
        DataType dataType = new DataType();
        dataType.setDataType("number");
        Object[] newList = new Object[2];

        Object obj_param1 = null;
        try {
            // A failed unwrap is only logged, and the operand stays null. Later it counts as empty
            // text in the string path and as 0 in the numeric path.
            obj_param1 = ExcelParamUtil.getParamContent(list[0], "");
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        Object obj_param2 = null;
        try {
            // With a one-operand list this index throws. The exception is logged and the second
            // operand stays null.
            obj_param2 = ExcelParamUtil.getParamContent(list[1], "");
        } catch (Exception e) {
            logger.info(e.getMessage());
        }


        try{
            Object calParam1 = 0;
            Object calParam2 = 0;
            boolean isArrayCal = false;//是否是数组计算
            // Scans the raw operands, not the unwrapped contents. A bare Object[] or a DataType
            // whose content is an Object[] switches to element-wise addition.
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
                // An operand that is not supplied is passed as 0.
                if(list.length == 2){
                    calParam1 = list[0];
                    calParam2 = list[1];
                }else if(list.length == 1){
                    calParam1 = list[0];
                }
                return ExcelMathCalUtil.add(calParam1, calParam2);
            }
        }catch (Exception e){
            // Errors in the array path are logged, and evaluation falls through to the scalar
            // path.
            logger.error(e.getMessage(), e);
        }

        newList[0] = obj_param1;
        newList[1] = obj_param2;


        // The placeholder is built from the unwrapped operands rather than from the raw list.
        if(!runMath){//是否执行。
            return  IgnoreParamFilter.buildNullData("number", newList);
        }

        // Types default to empty text, so a failed type lookup counts as non-string and leads to
        // numeric addition.
        String type_param1 = "";
        try {
            type_param1 = ExcelParamUtil.getParamType(list[0]);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }
        String type_param2 = "";
        try {
            type_param2 = ExcelParamUtil.getParamType(list[1]);
        } catch (Exception e) {
            logger.info(e.getMessage());
        }

        try {
            // Concatenates when either side is typed string: "ab" and 3 give "ab3", and a null
            // side contributes nothing.
            if (type_param1.equalsIgnoreCase("string") || type_param2.equalsIgnoreCase("string")) {
                String str_obj_param1 = obj_param1==null ? "" : obj_param1.toString();
                String str_obj_param2 = obj_param2==null ? "" : obj_param2.toString();

                dataType = DataType.genString(str_obj_param1 + str_obj_param2);
            } else {
                // Nulls become 0 before the superclass call, so null + 5 gives 5.
                Object[] loopNewList = new Object[newList.length];
                for(int i=0; i<newList.length; i++){
                    Object p1 = newList[i];
                    if(p1==null){
                        loopNewList[i] = 0;
                    }else {
                        loopNewList[i] = p1;
                    }
                }
                Object result = super.executeInner(loopNewList);
                // The raw sum is rebuilt as a BigDecimal from its string form and then normalized
                // by NumberUtils.transNumberResult.
                Object exeResult = NumberUtils.transNumberResult(new BigDecimal(result.toString()));
                dataType.setContent(exeResult);
                
                // For multi-row operands the DataType is replaced by the grouped sum. The scalar
                // result is therefore set again before per-row values are filled in.
                if(GroupDataUtil.isMutilData(list[0]) || GroupDataUtil.isMutilData(list[1])){//是否需要部分数据运行出来多行数据
                    dataType = GroupDataUtil.groupExecuteSum(list, "plus");
                    dataType.setContent(exeResult);
                    GroupDataUtil.groupRowExecute(list, "plus", dataType);
                }
            }
        }catch (Exception e){
            // A failure here is logged, and the DataType built so far is still grouped and
            // returned.
            logger.error("err", e);
        }
        // 动态分组计算 
        GroupDataUtil.executeGroupRow(dataType, Arrays.stream(list).toArray(), this, "executeInner", false);
        return dataType;
    }

    public WOperatorAdd(String aName) {
        super(aName);
    }

    public WOperatorAdd(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

    /**
     * 处理数组数据的逐项计算
     */
    public Object[] operArray(Object obj1, Object obj2) throws Exception{
        // results is sized by the first array. Each operList entry is one operand pair produced by
        // CommonOper.operAddReduceList.
        Object[] param1 = (Object[]) (Object[]) obj1;
        Object[] results = new Object[param1.length];

        List<Object[]> operList = CommonOper.operAddReduceList(obj1, obj2);
        for(int i=0; i<operList.size(); i++){
            Object[] excuteArray = (Object[]) operList.get(i);
            // Each pair goes to the superclass's plain addition, which skips the DataType
            // unwrapping, string concatenation and grouping of executeInner.
            Object result = super.executeInner(excuteArray);
            results[i] = result;
        }

        return results;
    }
}
