/*
 * Validates an IF call without choosing a branch. It first appends a trace entry for the call to
 * the "executeList" held in ThreadLocalMap. It then requires exactly three operands, a condition
 * that resolves to a Boolean, and matching branch types whenever either branch is an option. It
 * returns the second operand untouched. Rule failures throw RuntimeException carrying the message
 * built by ErrorUtil, and a wrong operand count throws ExcelRunTimeException.
 */
package com.zalmevel.excel.formula.func.logic;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.ArraySwap;
import com.ql.util.express.InstructionSetContext;
import com.ql.util.express.OperateData;
import com.ql.util.express.instruction.op.OperatorIf;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ExcelRunTimeException;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.ErrorUtil;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IfTestOperator extends OperatorIf {

    private static final long serialVersionUID = -1703249870590517888L;

    protected static final Logger logger = LoggerFactory.getLogger(IfTestOperator.class);

    /**
     * Separator written before each non-null argument in a trace entry.
     */
    private static final String VAR_C = "<EXCEL_PARAM:>";

    public OperateData executeInner(InstructionSetContext parent, ArraySwap list) throws Exception {
        // Tracing runs before the operand count is checked; any failure inside it is logged, not
        // thrown.
        setLocalTreadLog(parent, list);
        Integer number = IgnoreParamFilter.getSetFuncNumber("IF");
        if (list != null && list.length == 3) {
            Object obj = list.get(0).getObject(parent);
            boolean isDataTypeBool = false;
            if (obj instanceof DataType) {
                DataType boolDtaType = (DataType) obj;
                // The condition is coerced as in IfOperator: Boolean content is used, or the
                // DataType's string form must be exactly "true" or "false".
                if (boolDtaType.getContent() != null && boolDtaType.getContent() instanceof Boolean) {
                    isDataTypeBool = true;
                    obj = boolDtaType.getContent();
                } else {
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
            if (obj == null) {
                JSONObject errorJson = ErrorUtil.buildError("IF", number, number, SystemEnv.getHtmlLabelName(198639L, "IF函数参数不能为空"));
                throw new RuntimeException(errorJson.getString("msg"));
            } else if (obj instanceof Boolean || obj instanceof DataType) {
                if (!isDataTypeBool) {
                    JSONObject errorJson = ErrorUtil.buildError("IF", number, number, SystemEnv.getHtmlLabelName(198602L, "IF函数判断条件必须是真假值"));
                    throw new RuntimeException(errorJson.getString("msg"));
                } else {
                    OperateData operateData1 = list.get(1);
                    Object object1 = operateData1.getObject(parent);
                    OperateData operateData2 = list.get(2);
                    Object object2 = operateData2.getObject(parent);
                    String type1 = ExcelParamUtil.getParamType(object1);
                    String type2 = ExcelParamUtil.getParamType(object2);
                    // "DOUBLE" is renamed "number", and a "nulldata" branch adopts the other
                    // branch's type, so an empty branch never causes a mismatch. For example,
                    // "option" against "nulldata" becomes "option" against "option" and passes.
                    type1 = "DOUBLE".equalsIgnoreCase(type1) ? "number" : type1;
                    type2 = "DOUBLE".equalsIgnoreCase(type2) ? "number" : type2;
                    if (type1.equalsIgnoreCase("nulldata")) {
                        type1 = type2;
                    } else if (type2.equalsIgnoreCase("nulldata")) {
                        type2 = type1;
                    }
                    // Differing types are rejected only when an option is involved; number against
                    // text passes.
                    if (type1.equalsIgnoreCase("option") || type2.equalsIgnoreCase("option")) {
                        if (!type1.equalsIgnoreCase(type2)) {
                            JSONObject errorJson = ErrorUtil.buildError("IF", number, number, SystemEnv.getHtmlLabelName(198849L,"IF函数返回值必须一致"));
                            throw new RuntimeException(errorJson.getString("msg"));
                        }
                    }
                    // Whatever the condition's value, the true branch operand is returned.
                    return operateData1;
                }
            } else {
                // Reached when the condition is neither null, Boolean nor DataType.
                JSONObject errorJson = ErrorUtil.buildError("IF", number, number, SystemEnv.getHtmlLabelName(198602L, "IF函数判断条件必须是真假值"));
                throw new RuntimeException(errorJson.getString("msg"));
            }
        } else {
            throw new ExcelRunTimeException(SystemEnv.getHtmlLabelName(198724L, "IF函数只允许三个参数"));
        }
    }

    /**
     * Builds "IF" followed by the separator and each non-null argument, using a DataType's name
     * rather than its content. For example, arguments true, a DataType named x, and null give
     * "IF<EXCEL_PARAM:>true<EXCEL_PARAM:>x".
     */
    private void setLocalTreadLog(InstructionSetContext parent, ArraySwap list) {
        try {
            String funcname = "IF";
            Object localData = ThreadLocalMap.get().getData("executeList");
            if (localData == null) {
                localData = new ArrayList<String>();
            }
            List<String> executeList = (List<String>) localData;
            StringBuilder logData = new StringBuilder(funcname);
            Object[] params;
            if (list != null) {
                Object param1 = list.get(0) != null ? list.get(0).getObject(parent) : null;
                Object resultTrue = list.get(1) != null ? list.get(1).getObject(parent) : null;
                Object resultFalse = list.get(2) != null ? list.get(2).getObject(parent) : null;
                params = new Object[]{param1, resultTrue, resultFalse};
            } else {
                params = new Object[]{};
            }
            for (Object curr : params) {
                if (curr != null) {
                    if (curr instanceof DataType) {
                        DataType currDataType = (DataType) curr;
                        logData.append(VAR_C).append(currDataType.getName());
                    } else {
                        logData.append(VAR_C).append(curr);
                    }
                }
            }
            executeList.add(logData.toString());
            // Storing the list back is what registers a list that was created fresh above.
            ThreadLocalMap.get().setData("executeList", executeList);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    public IfTestOperator(String aName) {
        super(aName);
    }

    public IfTestOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
