/*
 * Callable that runs a formula batch through ExcelRunService on whichever thread executes it.
 * Before running, it records the sub-execution flag and a multi-expression marker in
 * ThreadLocalMap, and it stamps the request key on the returned result.
 */
package com.zalmevel.excel.formula.core.thread;

import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.excute.ExcelRunService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;
import java.util.concurrent.Callable;

public class ExcelRunnable implements Callable<ExcelResult> {

    ExcelRunService excelRunService;

    RunExcelParam runExcelParam;
    Map<String, Object> runConfig;
    SimpleEmployee simpleEmployee;

    public ExcelRunnable(RunExcelParam runExcelParam, Map<String, Object> runConfig, SimpleEmployee simpleEmployee, ExcelRunService excelRunService) {
        this.runExcelParam = runExcelParam;
        this.runConfig = runConfig;
        this.simpleEmployee = simpleEmployee;
        this.excelRunService = excelRunService;
    }

    @Override
    public ExcelResult call() {
        // Set inside call rather than the constructor, so the values are recorded by the thread
        // that executes the task.
        ThreadLocalMap.get().setData("isSubExe", runExcelParam.isSubExe());
        //标记为多表达式执行模式
        ThreadLocalMap.get().setData("isMulti", true);
        ExcelResult excelResult = excelRunService.run(runExcelParam.getExcelFormulaAllData(), runExcelParam.getFormulaVarList(), simpleEmployee);
        // Copying the key lets a caller that submitted several tasks match each result to its
        // request.
        excelResult.setKey(runExcelParam.getKey());
        return excelResult;
    }
}
