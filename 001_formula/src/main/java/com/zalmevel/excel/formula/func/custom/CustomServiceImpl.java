/*
 * Runs a tenant's JavaScript custom function. execute checks the script, replaces tabs with
 * spaces, converts arguments, and checks for disallowed calls. It then runs the script with the
 * base class's scriptExecute and wraps the result by the declared type. After the try starts,
 * success or failure adds a log entry when the config asks for one.
 */
package com.zalmevel.excel.formula.func.custom;

import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.cfg.ExcelBaseConfig;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.IgnoreFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 执行租户自定义函数(javascript), 按函数的返回类型包装结果; 需要时记录执行日志
 */
public class CustomServiceImpl extends CustomServiceTestImpl {

    private final ExcelBaseConfig excelBaseConfig;

    public CustomServiceImpl(CustomFunc customFunc, ExcelBaseConfig excelBaseConfig) {
        super(customFunc);
        this.excelBaseConfig = excelBaseConfig;
    }

    @Override
    public DataType execute(Object... objects) {
        String scriptContent = customFunc.getFuncContent();
        // 校验代码
        checkContent(scriptContent);
        scriptContent = scriptContent.replaceAll("\t", " ");
        Object[] scriptParams = buildParamByDataType(objects);
        // 校验敏感方法
        IgnoreFilter.checkInvalidFormula(scriptContent);
        ExcelResult excelResult = new ExcelResult();
        try {
            Object result = scriptExecute(scriptContent, scriptParams);
            String dataType = customFunc.getExcelDataType();
            // For a function carrying this marker description, the type is inferred: string
            // results become "char" and all others "number".
            if ("##E9迁移##".equalsIgnoreCase(customFunc.getFuncDesc())) {
                dataType = "string".equalsIgnoreCase(ExcelParamUtil.getParamType(result)) ? "char" : "number";
            }
            // A null result becomes empty content for either type; e.g. 5 with type "number" gives
            // a number DataType with content 5.
            DataType dataTypeResult = "char".equalsIgnoreCase(dataType)
                    ? new DataType("string", result == null ? "" : result.toString())
                    : new DataType("number", result == null ? "" : result);
            excelResult.setStatus(true);
            excelResult.setData(dataTypeResult.getContent());
            return dataTypeResult;
        } catch (RuntimeException e) {
            excelResult.setStatus(false);
            excelResult.setErrorMsg(e.getMessage());
            throw e;
        } finally {
            writeLog(excelResult, scriptParams);
        }
    }

    @SuppressWarnings("unchecked")
    private void writeLog(ExcelResult excelResult, Object[] scriptParams) {
        if (excelBaseConfig != null && excelBaseConfig.needExecuteLogJs()) {
            Object logList = ThreadLocalMap.get().getData("customScriptLogList");
            if (logList == null) {
                logList = new ArrayList<CustomScriptLog>();
                ThreadLocalMap.get().setData("customScriptLogList", logList);
            }
            ((List<CustomScriptLog>) logList).add(new CustomScriptLog(excelResult, customFunc, new ArrayList<>(Arrays.asList(scriptParams))));
        }
    }
}
