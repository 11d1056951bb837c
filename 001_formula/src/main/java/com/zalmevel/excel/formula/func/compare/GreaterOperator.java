/*
 * Evaluates the formula ">" operator over two operands and returns a boolean DataType. For each
 * group link it compares option arrays element by element after sorting, date components by
 * timestamp, values typed double as numbers, and anything else through the inherited ">"
 * comparison. The first link's result becomes the overall content, and all per-link results are
 * attached when the left operand is group data. It then adds filter info, calls
 * GroupDataUtil.executeGroupRow and logs the final content.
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

/**
 * 大于
 */
public class GreaterOperator extends OperatorEqualsLessMore {

    private static final long serialVersionUID = 2925302800176419192L;
    protected final static Logger logger = LoggerFactory.getLogger(GreaterOperator.class);


    /**
     * Unlike the ">=" operator, this method compares the linked values directly, without
     * normalizing the pair through ExcelParamUtil.converParamValue.
     */
    @Override
    public Object executeInner(Object logicP1, Object logicP2) throws Exception {
        DataType eqResult = new DataType();
        eqResult.setDataType("boolean");
        List<DataType> groupResultList = new ArrayList<DataType>();
        List<Object> leftGroup = GroupDataUtil.getGroupData(logicP1);
        List<Object> rightGroup = GroupDataUtil.getGroupData(logicP2);
        // Links pair left and right values row by row, tagged with ">".
        List<GroupLink> groupLinkList = GroupDataUtil.buildGroupLink(leftGroup, rightGroup, logicP1, logicP2, ">");
        ThreadLocalMap.get().setData("lastOper", ">");
        for (GroupLink groupLink : groupLinkList) {
            DataType result = new DataType();
            result.setDataType("boolean");
            Object op1 = groupLink.getSourceData();
            Object op2 = groupLink.getTargetData();
            try {
                // Only the left value's type decides whether option comparison is used.
                String datatype = ExcelParamUtil.checkParamType(op1);
                if (datatype.equals("option")) {
                    //多选
                    optionEq(result, op1, op2);
                } else {
                    if (op1 instanceof DataType && op2 instanceof DataType) {
                        if (DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
                            //日期
                            DataType dataTypeOne = (DataType) op1;
                            Object dateStringOne = dataTypeOne.getContent();
                            DataType dataTypeTwo = (DataType) op2;
                            Object dateStringTwo = dataTypeTwo.getContent();
                            Date firstDate = DateUtil.buildDateByDateChar(dateStringOne == null ? "" : dateStringOne + "");
                            Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo == null ? "" : dateStringTwo + "");
                            boolean dateResult = false;
                            // Two unparseable dates, or an unparseable left date, give false,
                            // because an empty date is never greater.
                            if (firstDate == null && secondDate == null) {
                                dateResult = false;
                            } else if (firstDate == null) {
                                dateResult = false;
                            } else {
                                // Otherwise the left timestamp must be strictly later than the
                                // right one.
                                dateResult = firstDate.getTime() > secondDate.getTime();
                            }
                            result.setContent(dateResult);
                        } else {
                            boolean r = false;
                            // If either operand has the type "double", both are converted to
                            // numbers; otherwise their extracted contents are compared.
                            if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1)) || "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2))) {
                                r = executeInner(">", ExcelParamUtil.convertParamValToNumber(op1), ExcelParamUtil.convertParamValToNumber(op2));
                            } else {
                                r = executeInner(">", ExcelParamUtil.getParamContent(op1, ""), ExcelParamUtil.getParamContent(op2, ""));
                            }
                            result.setContent(r);
                        }
                    } else {
                        boolean r = false;
                        // Operands that are not both DataType objects follow the same numeric or
                        // content rule.
                        if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1)) || "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2))) {
                            r = executeInner(">", ExcelParamUtil.convertParamValToNumber(op1), ExcelParamUtil.convertParamValToNumber(op2));
                        } else {
                            r = executeInner(">", ExcelParamUtil.getParamContent(op1, ""), ExcelParamUtil.getParamContent(op2, ""));
                        }
                        result.setContent(r);
                    }
                }
            } catch (Exception e) {
                // Any failure for a link counts as false for that link only.
                logger.error("err", e);
                result.setContent(false);
            }

            result.setGroupRowId(groupLink.getRowid());
            result.setGroupLink(groupLink);
            groupResultList.add(result);
        }
        // The scalar content is the first link's result, so at least one link is expected.
        eqResult.setContent(groupResultList.get(0).getContent());
        if (logicP1 != null && logicP1 instanceof DataType) {
            DataType dataType = (DataType) logicP1;
            if (dataType.isGroupData()) {
                eqResult.setGroupResultList(groupResultList);
                eqResult.setGroupData(true);
            }
        }
        //字段过滤信息
        Compareutils.buildLessMoreFilterParam(eqResult, name, logicP1, logicP2);
        // Passes both operands, this operator and the method name "executeInner" to
        // GroupDataUtil.executeGroupRow, together with the result.
        GroupDataUtil.executeGroupRow(eqResult, new Object[]{logicP1, logicP2}, this, "executeInner", true);
        // Logs the final content at info level on every evaluation.
        logger.info("函数大于计算结果：" + eqResult.getContent());
        return eqResult;
    }

    /**
     * Sorts both option arrays and requires every position to be strictly greater: [b,c] against
     * [a,b] gives true, [a,b] against [a,b] gives false, and different lengths give false.
     */
    public void optionEq(DataType result, Object op1, Object op2) throws Exception {
        result.setContent(true);
        String[] firstOptions = CompareUtil.genArray(op1, "option");
        String[] secondOptions = CompareUtil.genArray(op2, "option");
        Arrays.sort(firstOptions);
        Arrays.sort(secondOptions);
        // Arrays of different sizes are never greater; exceptions propagate to the caller's
        // per-link catch.
        if (firstOptions.length == secondOptions.length) {
            for (int i = 0; i < firstOptions.length; i++) {
                boolean loopresult = executeInner(">", firstOptions[i], secondOptions[i]);
                if (loopresult == false) {
                    result.setContent(false);
                    break;
                }
            }
        } else {
            result.setContent(false);
        }
    }

    public GreaterOperator(String aName) {
        super(aName);
    }


    public GreaterOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }


}
