/*
 * Implements "!=" for formula operands, including grouped data. Operands are expanded into group
 * rows, paired into GroupLinks and compared pair by pair, and the first pair's result becomes the
 * overall content. Option sets, date components, text values and other values each follow their
 * own inequality rule. Per-pair results are attached when the left operand is group data.
 * Not-equal filter parameters are then built, and executeInner is rerun for grouped rows.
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

public class NotEqueOperator extends OperatorEqualsLessMore {

    private static final long serialVersionUID = 2259552247217291501L;
    protected static final Logger logger = LoggerFactory.getLogger(NotEqueOperator.class);

    public Object executeInner(Object logicP1, Object logicP2) throws Exception {
        DataType eqResult = new DataType();
        eqResult.setDataType("boolean");

        List<DataType> groupResultList = new ArrayList<>();

        List<Object> leftGroup;
        List<Object> rightGroup;

        // 分组数据支持（无分组，一对一，一对多方式关联）
        leftGroup = GroupDataUtil.getGroupData(logicP1);
        rightGroup = GroupDataUtil.getGroupData(logicP2);

        List<GroupLink> groupLinkList = GroupDataUtil.buildGroupLink(leftGroup, rightGroup, logicP1, logicP2, "!=");
        ThreadLocalMap.get().setData("lastOper", "!=");

        // Each pair yields one result. Reading the first one after the loop requires at least one
        // pair.
        for (GroupLink groupLink : groupLinkList) {
            DataType result = new DataType();
            result.setDataType("boolean");

            try {
                Object op1 = groupLink.getSourceData();
                Object op2 = groupLink.getTargetData();

                String datatype = ExcelParamUtil.checkParamType(op1);
                // Option sets differ when their sizes differ or when any position differs after
                // sorting. So [a, b] against [b, a] gives false, and [a] against [a, b] gives
                // true.
                if (datatype.equals("option")) {
                    result.setContent(true);
                    String [] firstOptions = CompareUtil.genArray(op1, "option");
                    String [] secondOptions = CompareUtil.genArray(op2, "option");
                    if (firstOptions.length == secondOptions.length) {
                        Arrays.sort(firstOptions);
                        Arrays.sort(secondOptions);
                        // Reset to false for equal-size sets, so two empty sets count as equal.
                        result.setContent(false);
                        for (int i = 0; i < firstOptions.length; i++) {
                            boolean loopresult = OperatorEqualsLessMore.executeInner("!=", firstOptions[i], secondOptions[i]);
                            if(loopresult){
                                result.setContent(true);
                                break;
                            }
                        }
                    } else {
                        result.setContent(true);
                    }
                } else if (op1 instanceof DataType && op2 instanceof DataType && DateUtil.isDateComponent(op1)
                        && DateUtil.isDateComponent(op2)) {
                    DataType dataTypeOne = (DataType)op1;
                    DataType dataTypeTwo = (DataType)op2;
                    Object dateStringOne = dataTypeOne.getContent();
                    Object dateStringTwo = dataTypeTwo.getContent();
                    Date firstDate = DateUtil.buildDateByDateChar(dateStringOne == null ? "" : (dateStringOne + ""));
                    Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo == null ? "" : (dateStringTwo + ""));
                    // Empty dates: both empty gives false and exactly one empty gives true.
                    // Otherwise the millisecond values are compared.
                    boolean dateResult;
                    // 至少一个日期为空时的处理
                    if (firstDate == null && secondDate == null) {
                        dateResult = false;
                    } else if (firstDate == null || secondDate == null) {
                        dateResult = true;
                    } else {
                        dateResult = firstDate.getTime() != secondDate.getTime();
                    }
                    result.setContent(dateResult);
                } else {
                    List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
                    Object firstParam = ExcelParamUtil.getParamContent(dataList.get(0), "");
                    Object secondParam = ExcelParamUtil.getParamContent(dataList.get(1), "");
                    // Two strings or characters are compared by exact text, so "A" and "a" differ.
                    // Mixed or non-text values go through the inherited "!=" comparison.
                    if ((firstParam instanceof String || firstParam instanceof Character) && (secondParam instanceof String || secondParam instanceof Character)) {
                        // 字符串与字符串比较，按完全相同比较
                        boolean r = !firstParam.toString().equals(secondParam.toString());
                        result.setContent(r);
                    } else {
                        boolean r = OperatorEqualsLessMore.executeInner("!=", firstParam, secondParam);
                        result.setContent(r);
                    }
                }
            } catch (Exception e) {
                // Any failure is logged and the pair counts as not different.
                logger.error("err",e);
                result.setContent(false);
            }

            result.setGroupRowId(groupLink.getRowid());
            result.setGroupLink(groupLink);
            groupResultList.add(result);
        }

        // 返回无分组，则用第一组结果作为结果
        eqResult.setContent(groupResultList.get(0).getContent());

        // The per-pair list is attached only for group data on the left side.
        if (logicP1 != null && logicP1 instanceof DataType) {
            DataType dataType = (DataType)logicP1;
            if (dataType.isGroupData()) {
                eqResult.setGroupResultList(groupResultList);
                eqResult.setGroupData(true);
            }
        }

        // Unlike the ordering operators, this filter builder receives no operator name, only the
        // result and both operands.
        Compareutils.buildNotEqFilterParam(eqResult, logicP1, logicP2);
        GroupDataUtil.executeGroupRow(eqResult, new Object[] {logicP1, logicP2}, this, "executeInner", true);

        return eqResult;
    }

    public NotEqueOperator(String aName) {
        super(aName);
    }

    public NotEqueOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

}
