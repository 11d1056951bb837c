/*
 * Evaluates the formula "=" operator over two operands and returns a boolean DataType.
 * GroupDataUtil.buildGroupLink pairs the two sides into links, and each link gets its own boolean
 * result. Option values are compared as sorted sets, two date components by their parsed
 * timestamps, values typed double as numbers, and anything else through the inherited
 * three-argument comparison. The overall content is the first link's result; the per-link results
 * are attached when the left operand is group data or the two operands come from different forms.
 * Filter descriptions are added to the overall result and to each group row whose row id matches a
 * row on the right side.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.ArraySwap;
import com.ql.util.express.InstructionSetContext;
import com.ql.util.express.OperateData;
import com.ql.util.express.instruction.op.OperatorEqualsLessMore;
import com.zalmevel.common.form.component.base.ComponentConfig;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.excel.formula.core.exception.ErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.util.CompareUtil;
import com.zalmevel.excel.formula.util.DateUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 等于=
 */
public class EqOperator extends OperatorEqualsLessMore {

    private static final long serialVersionUID = -3367879178331778058L;

    protected final static Logger logger = LoggerFactory.getLogger(EqOperator.class);


    /**
     * Passes the operator name straight to the QLExpress base class; the three-argument
     * constructor also passes an alias and error text.
     */
    public EqOperator(String aName) {
        super(aName);
    }

    public EqOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }

    @Override
    public OperateData executeInner(InstructionSetContext context, ArraySwap list) throws Exception {
        return super.executeInner(context, list);
    }


    @Override
    public Object executeInner(Object... list) throws Exception {
        DataType eqResult = new DataType();
        eqResult.setDataType("boolean");
        List<DataType> groupResultList = new ArrayList<DataType>();
        // The operator accepts exactly two operands; any other count fails at once with the
        // MAX_VAR_COUNT error name, tagged with "[=]".
        if (list.length != 2) {
            throw new RuntimeException("[=]" + ErrorType.MAX_VAR_COUNT.name());
        }
        List<Object> leftGroup = GroupDataUtil.getGroupData(list[0]);
        List<Object> rightGroup = GroupDataUtil.getGroupData(list[1]);
        boolean isMultiData = false;
        // A multi-valued left operand (as ExcelParamUtil.isMutityData reports it) changes how the
        // right side is read: each right value is reduced to an option id through getLastOption.
        isMultiData = ExcelParamUtil.isMutityData(list[0]);
        if (isMultiData) { // 多值数据：右侧参数转换为选项ID数组
            List<Object> idList = new ArrayList<>();
            // An array on the right contributes one id per element; a single value contributes one
            // id.
            if (list[1] instanceof Object[]) {
                Object[] rightObgs = (Object[]) list[1];
                for (Object loopObj : rightObgs) {
                    idList.add(ExcelParamUtil.getLastOption(ExcelParamUtil.getParamContent(loopObj, "").toString()));
                }
            } else {
                idList.add(ExcelParamUtil.getLastOption(ExcelParamUtil.getParamContent(list[1], "").toString()));
            }
            // The right group becomes a single entry holding the whole id array, so every left row
            // is matched against the same set of ids.
            rightGroup = new ArrayList<>();
            rightGroup.add(idList.toArray());
            // The operand itself is also replaced, so the filter built later joins these ids with
            // commas instead of using the raw right value.
            list[1] = idList.toArray();
        }
        List<GroupLink> groupLinkList = GroupDataUtil.buildGroupLink(leftGroup, rightGroup, list[0], list[1], "=");
        // Stores "=" as the last operator in the per-thread map before any per-link comparison
        // runs.
        ThreadLocalMap.get().setData("lastOper", "=");
        for (GroupLink val : groupLinkList) {

            DataType result = new DataType();
            result.setDataType("boolean");
            Object op1 = val.getSourceData();
            Object op2 = val.getTargetData();
            //如果op2是数组
            String datatype = ExcelParamUtil.checkParamType(val.getSourceData());
            // When the right side is an array, the type of its first element stands for the whole
            // array, and that type decides whether the option branch is taken.
            String dataType2 = ExcelParamUtil.checkParamType(val.getTargetData());
            if (op2 instanceof Object[]) {
                Object[] objectParams = (Object[]) op2;
                if (objectParams[0] instanceof DataType) {
                    DataType paramDataType = (DataType) objectParams[0];
                    dataType2 = paramDataType.getDataType();
                } else {
                    dataType2 = ExcelParamUtil.checkParamType(objectParams[0]);
                }
            }

            // If either side is an option, the values are compared as sets of option ids and not
            // as scalars.
            if (datatype.equals("option") || dataType2.equals("option")) {
                //多选
                buildEqOptionResult(result, op1, op2);
            } else {
                if (op1 instanceof DataType && op2 instanceof DataType) {
                    // For two date components, null content becomes "" before parsing. Two
                    // unparseable dates count as equal, exactly one unparseable date counts as
                    // unequal, and otherwise the millisecond values must match.
                    if (DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
                        DataType dataTypeOne = (DataType) op1;
                        DataType dataTypeTwo = (DataType) op2;
                        Date firstDate = DateUtil.buildDateByDateChar(dataTypeOne.getContent() == null ? "" : dataTypeOne.getContent() + "");
                        Date secondDate = DateUtil.buildDateByDateChar(dataTypeTwo.getContent() == null ? "" : dataTypeTwo.getContent() + "");
                        boolean dateResult = false;
                        if (firstDate == null && secondDate == null) {
                            dateResult = true;
                        } else if (firstDate != null && secondDate != null) {
                            dateResult = firstDate.getTime() == secondDate.getTime();
                        }
                        result.setContent(dateResult);
                    } else {
                        buildEqResult(result, op1, op2);
                    }
                } else {
                    // Any pair that is not two DataType objects goes through the generic
                    // comparison.
                    buildEqResult(result, op1, op2);
                }
            }
            // Each link result carries its row id and link, so later steps can match it against
            // the right operand's group rows.
            result.setGroupRowId(val.getRowid());
            result.setGroupLink(val);
            groupResultList.add(result);
        }
        // The scalar content always comes from the first link, so buildGroupLink must return at
        // least one link.
        eqResult.setContent(groupResultList.get(0).getContent());
        if (list[0] != null && list[0] instanceof DataType) {
            DataType dataType = (DataType) list[0];
            // Group data on the left keeps every per-row result, not only the first.
            if (dataType.isGroupData()) {
                eqResult.setGroupResultList(groupResultList);
                eqResult.setGroupData(true);
            } else {
                // For two non-group DataType operands, different form ids (compared
                // case-insensitively) also produce a grouped result. If either form id is null,
                // the result stays scalar.
                if (list[0] instanceof DataType && list[1] instanceof DataType) {
                    //两侧表单不同时按分组结果返回
                    try {
                        DataType sourceDataType = (DataType) list[0];
                        DataType targetDataType = (DataType) list[1];
                        if (sourceDataType.getFormId() != null
                                && targetDataType.getFormId() != null) {
                            if (!sourceDataType.getFormId().equalsIgnoreCase(targetDataType.getFormId())) {
                                eqResult.setGroupResultList(groupResultList);
                                eqResult.setGroupData(true);
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, and the result keeps its scalar form.
                        logger.error(e.getMessage(), e);
                    }
                }
            }
        }
        // The top-level filter uses the original left operand and the possibly rewritten right
        // operand.
        buildFilterParam(eqResult, list[0], list[1]);
        // 按分组行为每个结果构建过滤条件
        try {
            // Row-level filters are added only when a group list exists and the right operand is a
            // DataType that has its own group rows.
            if (eqResult.getGroupResultList() != null && !eqResult.getGroupResultList().isEmpty()) {
                if (list[1] instanceof DataType) {
                    DataType cndData = (DataType) list[1];
                    for (DataType loopData : eqResult.getGroupResultList()) {
                        if (cndData.getGroupDataTypeList() != null) {
                            for (DataType loopCndData : cndData.getGroupDataTypeList()) {
                                // Rows are matched by group row id, ignoring case. Only the first
                                // matching right row is used for each result.
                                if (loopData.getGroupRowId().equalsIgnoreCase(loopCndData.getGroupRowId())) {
                                    buildFilterParam(loopData, list[0], loopCndData);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Failures while building row-level filters are logged at info level and do not stop
            // the result from being returned.
            logger.info(e.getMessage(), e);
        }
        return (Object) eqResult;
    }

    /**
     * Sets result content to true only when both sides hold the same option ids, ignoring order
     * and counting duplicates. Any exception sets false instead of propagating.
     */
    void buildEqOptionResult(DataType result, Object op1, Object op2) {
        try {
            // Starts from true; a length difference or any pair that is not equal turns it to
            // false.
            result.setContent(true);
            boolean isMultiData = ExcelParamUtil.isMutityData(op1);
            String[] firstOptions = CompareUtil.genArray(op1, "option");
            String[] secondOptions;
            // A multi-valued left side reads the right values as ids through getLastOption, in the
            // same way as executeInner(Object...); otherwise CompareUtil.genArray builds the right
            // array.
            if (isMultiData) {
                if (op2.getClass().isArray()) {
                    Object[] constObjs = (Object[]) op2;
                    List<String> constIdList = new ArrayList<>();
                    for (Object loopObj : constObjs) {
                        String opContent = ExcelParamUtil.getParamContent(loopObj, "").toString();
                        constIdList.add(ExcelParamUtil.getLastOption(opContent));
                    }
                    secondOptions = constIdList.toArray(new String[0]);
                } else {
                    String opContent = ExcelParamUtil.getParamContent(op2, "").toString();
                    secondOptions = new String[]{ExcelParamUtil.getLastOption(opContent)};
                }

            } else {
                secondOptions = CompareUtil.genArray(op2, "option");
            }
            // Sorting both arrays makes order irrelevant: {"b","a"} against {"a","b"} sorts to
            // [a,b] on both sides and gives true, while {"a"} against {"a","b"} fails on length.
            Arrays.sort(firstOptions);
            Arrays.sort(secondOptions);
            if (firstOptions.length == secondOptions.length) {
                for (int i = 0; i < firstOptions.length; i++) {
                    // Each pair of ids is compared with the inherited "=" comparison; the first
                    // mismatch stops the loop.
                    boolean loopresult = executeInner("=", firstOptions[i], secondOptions[i]);
                    if (loopresult == false) {
                        result.setContent(false);
                        break;
                    }
                }
            } else {
                result.setContent(false);
            }
        } catch (Exception e) {
            // On any error the pair counts as not equal.
            logger.error("err", e);
            result.setContent(false);
        }
    }

    /**
     * Sets result content to the equality of one linked pair after ExcelParamUtil.converParamValue
     * has normalized the two values. Errors are logged and give false.
     */
    void buildEqResult(DataType result, Object op1, Object op2) {
        try {
            boolean r = false;
            List<Object> dataList = ExcelParamUtil.converParamValue(op1, op2);
            // If either original operand has the type "double", both normalized values are
            // converted to numbers and compared numerically.
            if ("double".equalsIgnoreCase(ExcelParamUtil.getParamType(op1)) || "double".equalsIgnoreCase(ExcelParamUtil.getParamType(op2))) {
                r = executeInner("=", ExcelParamUtil.convertParamValToNumber(dataList.get(0)),
                        ExcelParamUtil.convertParamValToNumber(dataList.get(1)));
                result.setContent(r);
            } else {
                // Two date components are compared by parsed timestamps taken from the raw
                // operands, not from the normalized list. The null and unparseable rules match
                // those in executeInner(Object...).
                if (op1 instanceof DataType && op2 instanceof DataType) {
                    if (DateUtil.isDateComponent(op1) && DateUtil.isDateComponent(op2)) {
                        DataType dataTypeOne = (DataType) op1;
                        Object dateStringOne = dataTypeOne.getContent();
                        DataType dataTypeTwo = (DataType) op2;
                        Object dateStringTwo = dataTypeTwo.getContent();
                        Date firstDate = DateUtil.buildDateByDateChar(dateStringOne == null ? "" : dateStringOne + "");
                        Date secondDate = DateUtil.buildDateByDateChar(dateStringTwo == null ? "" : dateStringTwo + "");
                        boolean dateResult = false;
                        if (firstDate == null && secondDate == null) {
                            dateResult = true;
                        } else if (firstDate != null && secondDate != null) {
                            dateResult = firstDate.getTime() == secondDate.getTime();
                        }
                        result.setContent(dateResult);
                    } else {
                        Object firstParam = ExcelParamUtil.getParamContent(dataList.get(0), "");
                        Object secondParam = ExcelParamUtil.getParamContent(dataList.get(1), "");
                        // If either extracted content is not a String or a Character, the
                        // inherited "=" comparison decides.
                        if (!((firstParam instanceof String) || (firstParam instanceof Character))
                                || !((secondParam instanceof String) || (secondParam instanceof Character))) {
                            r = executeInner("=", firstParam, secondParam);
                            result.setContent(r);
                        } else {
                            // Two one-character texts are compared as strings, so a Character 'x'
                            // and a String "x" are equal; longer texts go to the inherited
                            // comparison.
                            if (firstParam.toString().length() == 1 && secondParam.toString().length() == 1) {
                                r = firstParam.toString().equals(secondParam.toString());
                                result.setContent(r);
                            } else {
                                r = executeInner("=", firstParam, secondParam);
                                result.setContent(r);
                            }
                        }

                    }
                } else {
                    // Mixed or non-DataType operands follow the same text rules as the non-date
                    // branch above.
                    Object firstParam = ExcelParamUtil.getParamContent(dataList.get(0), "");
                    Object secondParam = ExcelParamUtil.getParamContent(dataList.get(1), "");
                    if (!((firstParam instanceof String) || (firstParam instanceof Character))
                            || !((secondParam instanceof String) || (secondParam instanceof Character))) {
                        r = executeInner("=", firstParam, secondParam);
                        result.setContent(r);
                    } else {
                        if (firstParam.toString().length() == 1 && secondParam.toString().length() == 1) {
                            r = firstParam.toString().equals(secondParam.toString());
                            result.setContent(r);
                        } else {
                            r = executeInner("=", firstParam, secondParam);
                            result.setContent(r);
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Any failure during conversion or comparison counts as not equal.
            logger.error("err", e);
            result.setContent(false);
        }
    }

    /**
     * Builds one equality filter from a DataType left operand and the right value, and stores it
     * on the given result together with the left operand's component key and sub-form id. Nothing
     * is set when the left operand is not a DataType.
     */
    private void buildFilterParam(DataType dataType, Object obj1, Object obj2) {
        List<FormulaFilterData> filterFormDataList = new ArrayList<>();
        FormulaFilterData filterData = new FormulaFilterData();
        try {
            if (obj1 instanceof DataType) {
                DataType dataType1 = (DataType) obj1;
                // A missing component key on the left operand is filled with its data type name;
                // this changes the operand itself.
                if (StringUtils.isEmpty(dataType1.getComponentKey())) {
                    dataType1.setComponentKey(dataType1.getDataType());
                }

                String content;
                // The right value becomes text: a DataType's content (null gives ""), an array
                // joined with commas, or anything else concatenated with "" (a plain null gives
                // the text "null").
                if (obj2 instanceof DataType) {
                    DataType paramDataType = (DataType) obj2;
                    if (paramDataType.getContent() == null) {
                        content = "";
                    } else {
                        content = paramDataType.getContent() + "";
                    }
                } else if (obj2 instanceof Object[]) {
                    content = StringUtils.join((Object[]) obj2, ",");
                } else {
                    content = obj2 + "";
                }
                filterData.setFieldId(dataType1.getFieldId());
                // The sub-form id is copied only when present.
                if (dataType1.getSubFormId() != null) {
                    filterData.setSubFormId(dataType1.getSubFormId());
                }
                filterData.setComponentKey(dataType1.getComponentKey());
                // Empty text produces a "null" term; anything else produces an "eq" term.
                if (StringUtils.isEmpty(content)) {
                    filterData.setTerm("null");
                } else {
                    filterData.setTerm("eq");
                    // With no component key, the eq filter carries neither content nor ids.
                    if (StringUtils.isNotEmpty(dataType1.getComponentKey())) {
                        // Number, date and time components, and the plain keys string, number,
                        // date and boolean, take the text as content.
                        if (ComponentConfig.isNumberComponent(dataType1.getComponentKey())
                                || dataType1.getComponentKey().equals(ComponentType.DateComponent.toString())
                                || dataType1.getComponentKey().equals(ComponentType.TimeComponent.toString())
                                || dataType1.getComponentKey().equalsIgnoreCase("string")
                                || dataType1.getComponentKey().equalsIgnoreCase("number")
                                || dataType1.getComponentKey().equalsIgnoreCase("date")
                                || dataType1.getComponentKey().equalsIgnoreCase("boolean")) {
                            filterData.setContent(content);
                        } else if (ComponentConfig.isOptionComponent(dataType1.getComponentKey())) {
                            List<String> ids = new ArrayList<>();
                            String[] idsArray = content.split(",");
                            for (String idStr : idsArray) {
                                if (StringUtils.isNotBlank(idStr)) {
                                    ids.add(idStr);
                                }
                            }
                            filterData.setIds(ids);
                        } else {
                            filterData.setContent(content);
                        }
                    }
                }
                // The single filter replaces any filter list already on the result.
                filterFormDataList.add(filterData);
                dataType.setFormulaFilterDataList(filterFormDataList);
                dataType.setComponentKey(dataType1.getComponentKey());
                dataType.setSubFormId(dataType1.getSubFormId());
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
    }

}
