/*
 * Immutable record of one custom-function run: the ExcelResult with status, data or error, the
 * function that ran, and the script parameters. CustomServiceImpl adds one to the thread's log
 * list for each run when logging is on.
 */
package com.zalmevel.excel.formula.func.custom;

import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;

import java.util.List;

/**
 * 一次自定义函数执行的日志: 执行结果, 函数与参数
 */
public class CustomScriptLog {

    private final ExcelResult excelResult;

    private final CustomFunc customFunc;

    private final List<Object> scriptParamList;

    public CustomScriptLog(ExcelResult excelResult, CustomFunc customFunc, List<Object> scriptParamList) {
        this.excelResult = excelResult;
        this.customFunc = customFunc;
        this.scriptParamList = scriptParamList;
    }

    public ExcelResult getExcelResult() {
        return excelResult;
    }

    public CustomFunc getCustomFunc() {
        return customFunc;
    }

    public List<Object> getScriptParamList() {
        return scriptParamList;
    }
}
