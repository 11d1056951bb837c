/*
 * Implements the strict "<" comparison for formula operands, including grouped data. Both operands
 * are expanded into group rows and paired into GroupLink objects. Each pair is compared as sorted
 * option sets, as date components, or as numbers or content, producing a boolean DataType tagged
 * with the link's row id. The first pair's result is the overall content, and the per-pair list is
 * attached for left-side group data. Filter parameters and a grouped rerun of executeInner follow.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorEqualsLessMore;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.CompareUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LessOperator extends OperatorEqualsLessMore {
    protected static final Logger logger = LoggerFactory.getLogger(LessOperator.class);
    public Object executeInner(Object logicP1, Object logicP2) throws Exception {
        DataType eqResult = new DataType();
        eqResult.setDataType("boolean");

        List<DataType> groupResultList = new ArrayList<>();

        List<Object> leftGroup;
        List<Object> rightGroup;

        // 分组数据支持（无分组，一对一，一对多方式关联）
        leftGroup = GroupDataUtil.getGroupData(logicP1);
        rightGroup = GroupDataUtil.getGroupData(logicP2);

        List<GroupLink> groupLinkList = GroupDataUtil.buildGroupLink(leftGroup, rightGroup, logicP1, logicP2, "<");
        ThreadLocalMap.get().setData("lastOper", "<");

        // Each pair yields one result. Reading get(0) after the loop needs at least one pair.
        for (GroupLink groupLink : groupLinkList) {
            Object op1 = groupLink.getSourceData();
            Object op2 = groupLink.getTargetData();

            // The option test is made per pair, on that pair's own left value.
            String datatype = ExcelParamUtil.checkParamType(op1);

            DataType result = new DataType();
            result.setDataType("boolean");

            try {
                if (datatype.equals("option")) {
                    optionEq(result, op1, op2);
                } else if (op1 instanceof DataType && op2 instanceof DataType && DateUtil.isDateComponent(op1)
                        && DateUtil.isDateComponent(op2)){
                    DataType dataTypeOne = (DataType)op1;
                    Object dateStringOne = dataTypeOne.getContent();
                    DataType dataTypeTwo = (DataType)op2;
                    Object dateStringTwo = dataTypeTwo.getContent();
                    // 支持"小于"，比较两个日期控件
                    Date firstDate = DateUtil.buildDateByDateChar(dateStringOne==null?"":(dateStringOne +""));
                    Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo==null?"":(dateStringTwo +""));
                    boolean dateResult;
                    // Empty dates: an empty left date counts as less only when the right date is
                    // present. An empty right date, or both empty, gives false.
                    if (firstDate == null) {
                        dateResult = secondDate != null;
                    }else if(secondDate == null) {
                        dateResult = false;
                    }else{
                        dateResult = firstDate.getTime() < secondDate.getTime();
                    }
                    result.setContent(dateResult);
                } else {
                    List<Object> dataList = ExcelParamUtil.converParamValue(op1,op2);
                    boolean r;
                    // 有数字数据和其它数据比较，先转数字
                    if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1)) || "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2))) {
                        // When either side is typed double (checked case-insensitively), both
                        // converted values are compared as numbers; otherwise their contents are
                        // compared as they are.
                        r = OperatorEqualsLessMore.executeInner("<",
                                ExcelParamUtil.convertParamValToNumber(dataList.get(0)), ExcelParamUtil.convertParamValToNumber(dataList.get(1)));
                    } else {
                        // 非数字数据，按参数内容比较
                        r = OperatorEqualsLessMore.executeInner("<",
                            ExcelParamUtil.getParamContent(dataList.get(0), "") , ExcelParamUtil.getParamContent(dataList.get(1), ""));
                    }
                    result.setContent(r);
                }
            } catch (Exception e) {
                // A failing pair is logged and recorded as false instead of stopping the loop.
                logger.error("err",e);
                result.setContent(false);
            }

            result.setGroupRowId(groupLink.getRowid());
            result.setGroupLink(groupLink);
            groupResultList.add(result);
        }

        // 返回无分组，则用第一组结果作为结果
        eqResult.setContent(groupResultList.get(0).getContent());

        // The per-pair list is attached only when the left operand is group data.
        if (logicP1 != null && logicP1 instanceof DataType) {
            DataType dataType = (DataType)logicP1;
            if (dataType.isGroupData()) {
                eqResult.setGroupResultList(groupResultList);
                eqResult.setGroupData(true);
            }
        }

        // 命中规则和聚合方式穿透
        Compareutils.buildLessMoreFilterParam(eqResult, name, logicP1, logicP2);
        GroupDataUtil.executeGroupRow(eqResult, new Object[] {logicP1, logicP2}, this, "executeInner", true);

        return eqResult;
    }

    /**
     * Sorted option sets of equal size pass only if every position is strictly less. Two identical
     * non-empty sets therefore give false: [a] against [a] fails on "a" < "a". Different sizes
     * give false, and two empty sets give true because the loop never runs.
     */
    public void optionEq(DataType result, Object op1, Object op2) throws Exception {
        //多选框排序后逐项比较
        result.setContent(true);
        String [] firstOptions = CompareUtil.genArray(op1, "option");
        String [] secondOptions = CompareUtil.genArray(op2, "option");
        Arrays.sort(firstOptions);
        Arrays.sort(secondOptions);
        if (firstOptions.length == secondOptions.length) {
            for (int i = 0; i < firstOptions.length; i++) {
                boolean loopresult = OperatorEqualsLessMore.executeInner("<", firstOptions[i], secondOptions[i]);
                if(!loopresult){
                    result.setContent(false);
                    break;
                }
            }
        } else {
            result.setContent(false);
        }
    }

    public LessOperator(String aName) {
        super(aName);
    }

    public LessOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

}
