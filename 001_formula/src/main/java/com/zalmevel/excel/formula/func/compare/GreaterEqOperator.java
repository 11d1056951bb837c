/*
 * Evaluates the formula ">=" operator over two operands and returns a boolean DataType. The
 * operands are paired into group links, and each link gets a result: option arrays compared
 * element by element after sorting, date components by timestamp, values typed double as numbers,
 * and anything else through the inherited ">=" comparison. The overall content is the first link's
 * result, and every per-link result is attached when the left operand is group data. Filter info
 * is added from the operator name, and GroupDataUtil.executeGroupRow is then given the operands,
 * this operator and the method name.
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
 * 大于等于
 */
public class GreaterEqOperator extends OperatorEqualsLessMore {

    protected final static Logger logger = LoggerFactory.getLogger(GreaterEqOperator.class);

    @Override
    public Object executeInner(Object logicP1, Object logicP2) throws Exception {
        DataType eqResult = new DataType();
        eqResult.setDataType("boolean");
        List<DataType> groupResultList = new ArrayList<DataType>();
        List<Object> leftGroup = GroupDataUtil.getGroupData(logicP1);
        List<Object> rightGroup = GroupDataUtil.getGroupData(logicP2);
        // Each link pairs one left value with one right value for a single group row.
        List<GroupLink> groupLinkList = GroupDataUtil.buildGroupLink(leftGroup, rightGroup, logicP1, logicP2, ">=");
        // Stores ">=" as the last operator in the per-thread map for this thread.
        ThreadLocalMap.get().setData("lastOper", ">=");
        for (GroupLink groupLink : groupLinkList) {
            DataType result = new DataType();
            result.setDataType("boolean");
            Object op1 = groupLink.getSourceData();
            Object op2 = groupLink.getTargetData();
            // Any exception for a link sets that link to false; the remaining links are still
            // evaluated.
            try {
                String datatype = ExcelParamUtil.checkParamType(groupLink.getSourceData());
                // Only the left value's type selects option comparison here.
                if (datatype.equals("option")) {
                    //多选
                    optionEq(result, op1, op2);
                } else {
                    if (op1 instanceof DataType && op2 instanceof DataType) {
                        if (DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
                            Object dateStringOne = null;
                            DataType dataTypeOne = (DataType) op1;
                            dateStringOne = dataTypeOne.getContent();
                            Object dateStringTwo = null;
                            DataType dataTypeTwo = (DataType) op2;
                            dateStringTwo = dataTypeTwo.getContent();
                            boolean dateResult = false;
                            // Null content becomes "" before parsing. Two unparseable dates give
                            // true, an unparseable right date gives true when the left parses, an
                            // unparseable left date gives false, and otherwise the left timestamp
                            // must be at least the right one.
                            Date firstDate = DateUtil.buildDateByDateChar(dateStringOne == null ? "" : dateStringOne + "");
                            Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo == null ? "" : dateStringTwo + "");
                            if (firstDate == null && secondDate == null) {
                                dateResult = true;
                            } else if (firstDate != null) {
                                if (secondDate == null) {
                                    dateResult = true;
                                } else {
                                    dateResult = firstDate.getTime() >= secondDate.getTime();
                                }
                            }
                            result.setContent(dateResult);
                        } else {
                            // ExcelParamUtil.converParamValue normalizes the pair first. If either
                            // original operand has the type "double", the values are compared
                            // numerically; otherwise their extracted contents go to the inherited
                            // comparison.
                            List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
                            boolean r = false;
                            if ("double".equals(ExcelParamUtil.getParamType(op1).toLowerCase()) || "double".equals(ExcelParamUtil.getParamType(op2).toLowerCase())) {
                                r = executeInner(">=", ExcelParamUtil.convertParamValToNumber(dataList.get(0)),
                                        ExcelParamUtil.convertParamValToNumber(dataList.get(1)));
                            } else {
                                r = executeInner(">=", ExcelParamUtil.getParamContent(dataList.get(0), ""),
                                        ExcelParamUtil.getParamContent(dataList.get(1), ""));
                            }
                            result.setContent(r);
                        }
                    } else {
                        // Operands that are not both DataType objects follow the same numeric or
                        // content rule.
                        List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
                        boolean r = false;
                        if ("double".equals(ExcelParamUtil.getParamType(op1).toLowerCase()) || "double".equals(ExcelParamUtil.getParamType(op2).toLowerCase())) {
                            r = executeInner(">=", ExcelParamUtil.convertParamValToNumber(dataList.get(0)),
                                    ExcelParamUtil.convertParamValToNumber(dataList.get(1)));
                        } else {
                            r = executeInner(">=", ExcelParamUtil.getParamContent(dataList.get(0), ""),
                                    ExcelParamUtil.getParamContent(dataList.get(1), ""));
                        }
                        result.setContent(r);
                    }
                }
            } catch (Exception e) {
                logger.error("err", e);
                result.setContent(false);
            }
            result.setGroupRowId(groupLink.getRowid());
            result.setGroupLink(groupLink);
            groupResultList.add(result);
        }
        // The scalar content comes from the first link, so at least one link is expected.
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
        // GroupDataUtil.executeGroupRow, which receives the result object as well.
        GroupDataUtil.executeGroupRow(eqResult, new Object[]{logicP1, logicP2}, this, "executeInner", true);
        return eqResult;
    }

    /**
     * Compares sorted option arrays position by position: [c,b] against [b,a] sorts to [b,c] and
     * [a,b], and b>=a and c>=b give true. Different lengths give false.
     */
    private void optionEq(DataType result, Object op1, Object op2) throws Exception {
        result.setContent(true);
        String[] firstOptions = CompareUtil.genArray(op1, "option");
        String[] secondOptions = CompareUtil.genArray(op2, "option");
        Arrays.sort(firstOptions);
        Arrays.sort(secondOptions);
        if (firstOptions.length == secondOptions.length) {
            for (int i = 0; i < firstOptions.length; i++) {
                // Exceptions from this comparison propagate to the per-link catch, which sets
                // false.
                boolean loopresult = executeInner(">=", firstOptions[i], secondOptions[i]);
                if (loopresult == false) {
                    result.setContent(false);
                    break;
                }
            }
        } else {
            result.setContent(false);
        }
    }

    public GreaterEqOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

    public GreaterEqOperator(String aName) {
        super(aName);
    }

}
