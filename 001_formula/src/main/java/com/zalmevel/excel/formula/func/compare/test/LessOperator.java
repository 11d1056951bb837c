/*
 * Evaluates the strict < operator into a boolean DataType using the same three paths as the <=
 * operator. Option arrays are sorted and compared pair by pair. Parsed dates are compared by time.
 * Other values are compared as numbers or as content, depending on whether either operand is typed
 * double. Exceptions inside these paths are logged and give false, and each result that gets past
 * the filter is passed to Compareutils.buildLessMoreFilterParam before it is returned.
 */
package com.zalmevel.excel.formula.func.compare.test;

import com.ql.util.express.instruction.op.OperatorEqualsLessMore;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.CompareUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description: <
 */
public class LessOperator extends OperatorEqualsLessMore{

    private static final long serialVersionUID = -5354954117145692971L;
    protected static final Logger logger = LoggerFactory.getLogger(LessOperator.class);

    public Object executeInner(Object op1,Object op2) throws Exception {
        DataType result = new DataType();
        result.setDataType("boolean");

        // Called outside the try, so an exception here propagates instead of producing false.
        IgnoreParamFilter.filterCompareFunc(op1 , op2 ,"<");
        String datatype = ExcelParamUtil.checkParamType(op1);
        try {
            if(datatype.equals("option")){
                // Starts true, so two empty option arrays give true even though the operator is
                // strict.
                result.setContent(true);
                String[] firstOptions = new String[0];
                String[] secondOptions = new String[0];
                firstOptions = CompareUtil.genArray(op1,"option");
                secondOptions = CompareUtil.genArray(op2,"option");
                // After sorting, every option of op1 must be strictly smaller than the one at the
                // same position in op2, so any shared value, such as [a] against [a], gives false.
                Arrays.sort(firstOptions);
                Arrays.sort(secondOptions);
                // Different lengths give false without comparing any items.
                if(firstOptions.length == secondOptions.length){
                    for (int i=0;i < firstOptions.length;i++){
                        boolean loopresult =  OperatorEqualsLessMore.executeInner("<",firstOptions[i],secondOptions[i]);
                        if(!loopresult){
                            result.setContent(false);
                            break;
                        }
                    }
                }else{
                    result.setContent(false);
                }
            }
            //时间比较
            else if(op1 instanceof DataType && op2 instanceof DataType
                    && DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)){
                // The branch condition requires both operands to be DataType, so these casts hold.
                DataType dataTypeOne = (DataType)op1;
                Object dateStringOne = dataTypeOne.getContent();
                DataType dataTypeTwo = (DataType)op2;
                Object dateStringTwo = dataTypeTwo.getContent();
                Date firstDate = DateUtil.buildDateByDateChar((dateStringOne==null?"":(dateStringOne+"")));
                Date secondDate = DateUtil.buildDateByDateChar((dateStringTwo==null?"":(dateStringTwo+"")));
                boolean dateResult = false;
                // A date that does not parse sorts first but never below itself: both missing
                // gives false, only the first missing gives true, only the second missing gives
                // false.
                if(firstDate==null && secondDate==null){
                    dateResult = false;
                } else if(firstDate==null){
                    dateResult = true;
                }else if(secondDate==null){
                    dateResult = false;
                }else{
                    dateResult = firstDate.getTime() < secondDate.getTime();
                }

                result.setContent( dateResult );
            }else{
                List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
                boolean r ;
                //如果是数字类型
                if("double".equals(ExcelParamUtil.getParamType(op1).toLowerCase()) || "double".equals(ExcelParamUtil.getParamType(op2).toLowerCase())){
                    r = OperatorEqualsLessMore.executeInner("<", ExcelParamUtil.convertParamValToNumber(dataList.get(0)), ExcelParamUtil.convertParamValToNumber(dataList.get(1)));
                }else {
                    //非数字类型
                    r = OperatorEqualsLessMore.executeInner("<", ExcelParamUtil.getParamContent(dataList.get(0), ""), ExcelParamUtil.getParamContent(dataList.get(1), ""));
                }
                result.setContent(r);
            }
        }catch (Exception e){
            // Any failure is logged and reported as false.
            logger.error("err",e);
            result.setContent(false);
        }
        // Runs after both the normal and the caught-exception path.
        Compareutils.buildLessMoreFilterParam(result,this.name,op1,op2);
        return result;
    }

    /**
     * @param aName
     */
    public LessOperator(String aName) {
        super(aName);
    }

    /**
     *加入一个完整参数
     * @param aAliasName
     * @param aName
     * @param aErrorInfo
     */
    public LessOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
