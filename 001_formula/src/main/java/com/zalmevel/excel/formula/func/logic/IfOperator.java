/*
 * Evaluates a three-operand IF, either on one condition or row by row over grouped data.
 * executeInner reads the condition from the first operand. When the condition is a DataType whose
 * group result list or group data type list holds rows with row ids, each row gets its own
 * condition; otherwise the condition collapses to one Boolean. A single condition returns the
 * second or third operand. A grouped condition evaluates both branches, turns each into a list of
 * DataType rows, and lets filterRowData pick, per row id, the value from the branch that row
 * selects. The picks come back wrapped in one grouped DataType.
 */
package com.zalmevel.excel.formula.func.logic;

import com.ql.util.express.ArraySwap;
import com.ql.util.express.InstructionSetContext;
import com.ql.util.express.OperateData;
import com.ql.util.express.instruction.op.OperatorIf;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IfOperator extends OperatorIf {

    private static final long serialVersionUID = -4790234296693765201L;

    protected static final Logger logger = LoggerFactory.getLogger(IfOperator.class);

    /**
     * Only the chosen branch operand is read when the condition is scalar; the grouped path reads
     * both.
     */
    public OperateData executeInner(InstructionSetContext parent, ArraySwap list) throws Exception {
        Object obj = list.get(0).getObject(parent);
        boolean isDataTypeBool = false;
        List<DataType> groupData = null;
        if (obj instanceof DataType) {
            DataType boolDtaType = (DataType) obj;
            // When both lists are non-empty, the group result list wins over the group data type
            // list.
            if (boolDtaType.getGroupResultList() != null && !boolDtaType.getGroupResultList().isEmpty()) {
                groupData = boolDtaType.getGroupResultList();
            } else if (boolDtaType.getGroupDataTypeList() != null && !boolDtaType.getGroupDataTypeList().isEmpty()) {
                groupData = boolDtaType.getGroupDataTypeList();
            }
            if (groupData != null) {
                groupData.forEach(val -> {
                    logger.info("groupData:" + val.getGroupRowId() + "-->" + val.getContent());
                });
                // A single row without a row id is not real grouping, so the condition falls back
                // to scalar handling; for example, one entry with an empty row id sets groupData
                // to null.
                if (groupData.size() == 1 && StringUtils.isEmpty(groupData.get(0).getGroupRowId())) {
                    groupData = null;
                }
            }
            if (boolDtaType.getContent() != null && boolDtaType.getContent() instanceof Boolean) {
                isDataTypeBool = true;
                obj = boolDtaType.getContent();
            } else {
                // The DataType's own string form is compared with exactly "true" and "false"; any
                // other text leaves isDataTypeBool false.
                switch (obj + "") {
                case "true":
                    obj = true;
                    isDataTypeBool = true;
                    break;
                case "false":
                    obj = false;
                    isDataTypeBool = true;
                    break;
                default:
                    break;
                }
            }
        } else if (obj instanceof Boolean) {
            isDataTypeBool = true;
        }

        // After this chain obj is always a Boolean. Null, non-Boolean non-DataType values, and
        // DataTypes that did not resolve to a Boolean all count as false, so the cast below cannot
        // fail.
        if (obj == null) {
            obj = false;
        } else if (!(obj instanceof Boolean) && !(obj instanceof DataType)) {
            obj = false;
        } else if (!isDataTypeBool) {
            obj = false;
        }

        if (groupData == null || groupData.isEmpty()) {
            if (((Boolean) obj).booleanValue() == true) {
                OperateData operateData = list.get(1);
                Object object = operateData.getObject(parent);
                if (object instanceof DataType) {
                    DataType trueData = (DataType) object;
                    if (trueData.getDataType().equalsIgnoreCase("option")) {
                        return new OperateData(trueData, operateData.getType(parent));
                    }
                }
                return new OperateData(object, operateData.getType(parent));
            } else {
                OperateData operateData = list.get(2);
                Object object = operateData.getObject(parent);
                if (object instanceof DataType) {
                    DataType falseData = (DataType) object;
                    if (falseData.getDataType().equalsIgnoreCase("option")) {
                        return new OperateData(falseData, operateData.getType(parent));
                    }
                }
                return new OperateData(object, operateData.getType(parent));
            }
        } else {
            // Both branches are evaluated up front because each row may select either one.
            Object resultTrue = list.get(1).getObject(parent);
            Object resultFalse = list.get(2).getObject(parent);

            List<DataType> trueGroupData = new ArrayList<DataType>();
            List<DataType> falseGroupData = new ArrayList<DataType>();
            // A grouped branch contributes its group data type list ahead of its group result
            // list, the reverse of the condition's order. A plain DataType becomes a one-row list,
            // and any other value is wrapped in a DataType typed by ExcelParamUtil.getParamType. A
            // branch whose group lists are non-null but empty stays an empty list and matches no
            // row.
            if (resultTrue instanceof DataType) {
                DataType trueData = (DataType) resultTrue;
                if (trueData.getGroupDataTypeList() != null || trueData.getGroupResultList() != null) {
                    if (trueData.getGroupDataTypeList() != null && !trueData.getGroupDataTypeList().isEmpty()) {
                        trueGroupData = trueData.getGroupDataTypeList();
                    } else if (trueData.getGroupResultList() != null && !trueData.getGroupResultList().isEmpty()) {
                        trueGroupData = trueData.getGroupResultList();
                    }
                } else {
                    trueGroupData.add(trueData);
                }
            } else {
                trueGroupData.add(new DataType(ExcelParamUtil.getParamType(resultTrue), resultTrue));
            }

            if (resultFalse instanceof DataType) {
                DataType falseData = (DataType) resultFalse;
                if (falseData.getGroupDataTypeList() != null || falseData.getGroupResultList() != null) {
                    if (falseData.getGroupDataTypeList() != null && !falseData.getGroupDataTypeList().isEmpty()) {
                        falseGroupData = falseData.getGroupDataTypeList();
                    } else if (falseData.getGroupResultList() != null && !falseData.getGroupResultList().isEmpty()) {
                        falseGroupData = falseData.getGroupResultList();
                    }
                } else {
                    falseGroupData.add(falseData);
                }
            } else {
                falseGroupData.add(new DataType(ExcelParamUtil.getParamType(resultFalse), resultFalse));
            }

            List<DataType> resultDataType = filterRowData(groupData, trueGroupData, falseGroupData);
            DataType result = new DataType();
            // The wrapper copies type, content, component key, form ids and module from the first
            // selected row and holds all rows. For example, condition rows r1=true and r2=false
            // with a constant true branch of 5 give a first row of 5 tagged r1.
            if (!resultDataType.isEmpty()) {
                result.setDataType(resultDataType.get(0).getDataType());
                result.setContent(resultDataType.get(0).getContent());
                result.setComponentKey(resultDataType.get(0).getComponentKey());
                result.setGroupDataTypeList(resultDataType);
                result.setGroupData(true);
                result.setFormId(resultDataType.get(0).getFormId());
                result.setSubFormId(resultDataType.get(0).getSubFormId());
                result.setModule(resultDataType.get(0).getModule());
            } else {
                // When no row was selected, the result is "nulldata" with empty content.
                result.setDataType("nulldata");
                result.setContent("");
            }

            // The returned operand type is always the true branch's, whichever rows were picked.
            return new OperateData(result, list.get(1).getType(parent));
        }
    }

    public IfOperator(String aName) {
        super(aName);
    }

    public IfOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

    /**
     * 按groupData中每行的真假值, 从trueData或falseData中取出同一行的数据<br/>
     * trueData或falseData只有一条且没有行号时视为常量, 为每行复制一份
     */
    private List<DataType> filterRowData(List<DataType> groupData, List<DataType> trueData, List<DataType> falseData) {
        // Rows come back in condition order, with at most one entry per condition row.
        List<DataType> resultDataList = new ArrayList<>();
        DataType constTrue = null;
        DataType constFalse = null;
        boolean isMain2Detail = false;

        if (groupData != null) {
            if (trueData != null && trueData.size() == 1 && StringUtils.isEmpty(trueData.get(0).getGroupRowId())) {
                constTrue = trueData.get(0);
            }
            if (falseData != null && falseData.size() == 1 && StringUtils.isEmpty(falseData.get(0).getGroupRowId())) {
                constFalse = falseData.get(0);
            }

            for (DataType boolData : groupData) {
                if (boolData.getContent() != null) {
                    // Non-Boolean content counts as true only when its string form is exactly
                    // "true", so "TRUE" or 1 select the false branch.
                    boolean cndBool = boolData.getContent() instanceof Boolean ? (Boolean) boolData.getContent() : "true".equals(boolData.getContent() + "");
                    if (cndBool) {
                        if (constTrue != null) {
                            // A constant copy carries only type and content plus the current row
                            // id; other fields of the constant are not carried over.
                            DataType currentConst = new DataType(constTrue.getDataType(), constTrue.getContent());
                            currentConst.setGroupRowId(boolData.getGroupRowId());
                            resultDataList.add(currentConst);
                        } else if (trueData != null) {
                            for (DataType loop : trueData) {
                                // Rows are matched by case-insensitive row id and the first match
                                // wins. A condition row with no matching branch row adds nothing,
                                // so the result can be shorter than groupData, as it is for rows
                                // with null content.
                                if (boolData.getGroupRowId().equalsIgnoreCase(loop.getGroupRowId())) {
                                    resultDataList.add(loop);
                                    break;
                                }
                            }
                        }
                    } else {
                        if (constFalse != null) {
                            DataType currentConst = new DataType(constFalse.getDataType(), constFalse.getContent());
                            currentConst.setGroupRowId(boolData.getGroupRowId());
                            resultDataList.add(currentConst);
                        } else if (falseData != null) {
                            for (DataType loop : falseData) {
                                if (boolData.getGroupRowId().equalsIgnoreCase(loop.getGroupRowId())) {
                                    resultDataList.add(loop);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return resultDataList;
    }
}
