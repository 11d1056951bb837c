/*
 * Evaluates the != operator into a boolean DataType. Option arrays differ when their lengths
 * differ or when any pair at the same sorted position differs. Dates differ when exactly one of
 * them fails to parse or when their times differ. Other values are compared by content, and
 * single-character Strings and Characters are compared by their text. Exceptions in these paths
 * are logged and give false, and each result is passed to Compareutils.buildNotEqFilterParam with
 * both operands before it is returned.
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
 * @Description: !=
 */
public class NotEqueOperator extends OperatorEqualsLessMore{


    protected static final Logger logger = LoggerFactory.getLogger(NotEqueOperator.class);

    public Object executeInner(Object op1,Object op2) throws Exception {
        DataType result = new DataType();
        result.setDataType("boolean");
        // Runs before the try, so its exceptions reach the caller.
        IgnoreParamFilter.filterCompareFunc(op1 , op2 ,"!=");
        String datatype = ExcelParamUtil.checkParamType(op1);
        try{
            if(datatype.equals("option")){
                result.setContent(true);
                String[] firstOptions = new String[0];
                String[] secondOptions = new String[0];
                firstOptions = CompareUtil.genArray(op1,"option");
                secondOptions = CompareUtil.genArray(op2,"option");
                // A length mismatch decides the answer without sorting. Equal lengths start from
                // false and switch to true at the first differing pair, so [a,b] against [b,a]
                // sorts to equal arrays and gives false.
                if(firstOptions.length != secondOptions.length){
                    result.setContent(true);
                }else{
                    Arrays.sort(firstOptions);
                    Arrays.sort(secondOptions);
                    result.setContent(false);
                    for (int i=0;i < firstOptions.length;i++){
                        boolean loopresult =  OperatorEqualsLessMore.executeInner("!=",firstOptions[i],secondOptions[i]);
                        if(loopresult){
                            result.setContent(true);
                            break;
                        }
                    }
                }
            }
            //时间比较
            else if(op1 instanceof DataType && op2 instanceof DataType
                    && DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)){

                Object dateStringOne = null;
                if(op1 instanceof DataType){
                    DataType dataTypeOne = (DataType)op1;
                    dateStringOne = dataTypeOne.getContent();
                }else{
                    dateStringOne = op1;
                }

                Object dateStringTwo = null;
                if(op2 instanceof DataType){
                    DataType dataTypeTwo = (DataType)op2;
                    dateStringTwo = dataTypeTwo.getContent();
                }else{
                    dateStringTwo = op2;
                }

                boolean dateResult = false;
                Date firstDate = DateUtil.buildDateByDateChar((dateStringOne==null?"":(dateStringOne+"")));
                Date secondDate = DateUtil.buildDateByDateChar((dateStringTwo==null?"":(dateStringTwo+"")));
                // Two unparseable dates count as equal; one unparseable date against a parsed one
                // counts as different.
                if(firstDate==null && secondDate==null){
                    dateResult = false;
                }else if(firstDate==null && secondDate!=null){
                    dateResult = true;
                }else if(firstDate!=null && secondDate==null){
                    dateResult = true;
                }else{
                    // Compares millisecond values, so two Date instances holding the same instant
                    // are equal.
                    dateResult = firstDate.getTime() != secondDate.getTime();
                }
                result.setContent(dateResult);
            }else{
                List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
                // Both contents are read once with an empty type hint and used by both the
                // single-character shortcut and the general comparison.
                Object firstParam = ExcelParamUtil.getParamContent(dataList.get(0), "");
                Object secondParam = ExcelParamUtil.getParamContent(dataList.get(1), "");
                // Single characters, whether String or Character, are compared through toString,
                // so a Character 'x' and a String "x" give false; this path makes its own filter
                // call and returns early.
                if((firstParam instanceof String || firstParam instanceof Character) && (secondParam instanceof String||secondParam instanceof Character)
                        && firstParam.toString().length()==1 && secondParam.toString().length()==1){
                    boolean r = !(firstParam.toString().equals(secondParam.toString()));
                    result.setContent(r);
                    Compareutils.buildNotEqFilterParam(result,op1,op2);
                    return result;
                }
                // All other contents, such as longer strings and numbers, go to the inherited "!="
                // helper.
                boolean r = OperatorEqualsLessMore.executeInner("!=", firstParam, secondParam);
                result.setContent(r);
            }
        }catch (Exception e){
            // Any failure is logged and reported as false.
            logger.error("err",e);
            result.setContent(false);
        }
        // Unlike the ordering operators, this filter call takes no operator name.
        Compareutils.buildNotEqFilterParam(result,op1,op2);
        return result;
    }

    public NotEqueOperator(String aName) {
        super(aName);
    }

    /**
     *加入一个完整参数
     * @param aAliasName
     * @param aName
     * @param aErrorInfo
     */
    public NotEqueOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
