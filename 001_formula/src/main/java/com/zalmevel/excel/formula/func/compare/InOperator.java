/*
 * Evaluates an IN test. The left operand holds one value or a comma-separated option list, and the
 * right operand holds the candidates, either in a DataType or as a raw Object array. Each left
 * value is checked against the same candidate list through the inherited OperatorIn check. The
 * boolean result is true only when every left value is found. The result then goes to LogicUtils
 * for filter parameters and to GroupDataUtil, which can call executeInner again for grouped rows.
 */
package com.zalmevel.excel.formula.func.compare;

import com.ql.util.express.instruction.op.OperatorIn;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.func.logic.LogicUtils;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class InOperator extends OperatorIn {

    private static final long serialVersionUID = -3980938917033303526L;
    protected static final Logger logger = LoggerFactory.getLogger(InOperator.class);

    /**
     * Expects list[0] to be the tested value and list[1] to be the candidates. A null or empty
     * candidate list returns false and skips the filter and group steps below.
     */
    @Override
    public Object executeInner(Object[] list) throws Exception {
        DataType result = new DataType();
        result.setDataType("boolean");
        List<Object> paramList = new ArrayList();
        // 0：参数1，只支持单个逻辑 1：参数2，
        paramList.add(list[0]);
        Object[] objectArray;
        // 属性为固定名称的参数
        if (list[1] instanceof DataType) {
            DataType arrayData = (DataType)list[1];
            // An option operand is one string split at commas, so "a,b" gives the candidates "a"
            // and "b". Any other DataType must already hold an Object array.
            if (arrayData.getDataType().equalsIgnoreCase("option")) {
                objectArray = arrayData.getContent().toString().split(",");
            } else {
                objectArray = (Object[])((DataType)list[1]).getContent();
            }
        } else {
            objectArray = (Object[])list[1];
        }

        if (objectArray == null || objectArray.length == 0) {
            result.setContent(false);
        } else {
            // 第一个参数是多组数据的情况，应返回多个返回值
            boolean isMultiData = ExcelParamUtil.isMutityData(list[0]);
            // The list is rebuilt with a null slot at index 0. The check loop below overwrites
            // that slot with each left value, while index 1 onward keeps the candidates.
            paramList = new ArrayList();
            paramList.add(null);

            List<Object> dataArray = new ArrayList<Object>();
            if (list[0] instanceof DataType) {
                DataType dataType = (DataType)list[0];
                if (dataType.getDataType().equals("option")) {
                    if (dataType.getContent() != null) {
                        String opContent = dataType.getContent().toString();
                        // A trailing comma is cut off before the split, so "a,b," yields the
                        // values "a" and "b".
                        if ((StringUtils.isNotEmpty(opContent) && (opContent.lastIndexOf(",") == opContent.length() - 1))) {
                            opContent = opContent.substring(0, opContent.length() - 1);
                        }
                        String[] arrys = opContent.split(",");
                        Collections.addAll(dataArray, arrys);
                    }
                } else {
                    dataArray.add(ExcelParamUtil.getParamContent(dataType, "string"));
                }
            } else {
                dataArray.add(ExcelParamUtil.getParamContent(list[0], "string"));
            }

            for (Object o : objectArray) {
                if (o instanceof DataType) {
                    DataType dataType = (DataType)o;
                    // When the left operand is multi-row data, each candidate's content is a
                    // comma-joined list and only its last element is kept, so "x,y,z," becomes
                    // "z".
                    if (isMultiData) {
                        String content = ExcelParamUtil.getParamContent(o, "").toString();
                        if (StringUtils.isNotEmpty(content) && (content.lastIndexOf(",") == content.length() - 1)) {
                            content = content.substring(0, content.length() - 1);
                        }
                        String[] contentArray = content.split(",");
                        paramList.add(contentArray[contentArray.length - 1]);
                    } else {
                        if (dataType.getDataType().equalsIgnoreCase("option")) {
                            paramList.add(ExcelParamUtil.getParamContent(o, ""));
                        } else {
                            paramList.add(ExcelParamUtil.getParamContent(o, "string"));
                        }
                    }
                } else {
                    paramList.add(ExcelParamUtil.getParamContent(o, "string"));
                }
            }
            // Every left value must be found. Left "a,b" against candidates [a, c] is true for
            // "a", then false for "b", and the loop stops there. If no left value was collected,
            // the result stays false.
            boolean hasIn = false;
            for (Object object : dataArray) {
                paramList.remove(0);
                paramList.add(0, object);
                boolean isIn = (Boolean)super.executeInner(paramList.toArray());
                if (!isIn) {
                    hasIn = false;
                    break;
                } else {
                    hasIn = true;
                }
            }
            result.setContent(hasIn);
            // 构建聚合参数
            LogicUtils.buildInFilterParam(result, list);
            // For multi-row data, the caller's list[1] is replaced with the flattened candidate
            // strings, without the slot at index 0, before the grouped rerun reads it.
            if (isMultiData) {
                paramList.remove(0);
                list[1] = paramList.toArray();
            }
            // Receives a copy of the argument array, which already holds any replaced candidates.
            GroupDataUtil.executeGroupRow(result, Arrays.stream(list).toArray(), this, "executeInner", false);
        }

        return result;
    }

    public InOperator(String aName) {
        super(aName);
    }

    public InOperator(String aAliasName, String aName, String aErrorInfo) {
        super(aAliasName, aName, aErrorInfo);
    }
}
