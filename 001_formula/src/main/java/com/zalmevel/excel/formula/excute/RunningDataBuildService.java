/*
 * Records function calls made during formula checking in the current thread's "executeList". Each
 * entry is a function name followed by its arguments, each preceded by VAR_C. The newest entry
 * maps back to a formula name, which ExpressCheckUtil.findErrorIdx turns into an error position.
 * Entries stay on the thread until other code clears them.
 */
package com.zalmevel.excel.formula.excute;

import com.zalmevel.excel.formula.core.ExpressCheckUtil;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.List;

/**
 * 校验期的函数调用记录(当前线程的 "executeList"): 函数名 + 每个参数的 "<EXCEL_PARAM:>名称或值"
 */
@Service
public class RunningDataBuildService {

    private static final String VAR_C = "<EXCEL_PARAM:>";

    @SuppressWarnings("unchecked")
    public void addExecuteLog(String func, Object... args) {
        Object localData = ThreadLocalMap.get().getData("executeList");
        // The first call creates the list and stores it at the end; a value of another type under
        // the key would fail the cast.
        List<String> executeList = localData == null ? new ArrayList<>() : (List<String>) localData;
        StringBuilder logData = new StringBuilder(func);
        for (Object arg : args == null ? new Object[0] : args) {
            // DataType arguments are logged by name and others as text, e.g. "sumNumber", x, 3
            // gives sumNumber<EXCEL_PARAM:>x<EXCEL_PARAM:>3.
            logData.append(VAR_C).append(arg instanceof DataType ? ((DataType) arg).getName() : arg);
        }
        executeList.add(logData.toString());
        ThreadLocalMap.get().setData("executeList", executeList);
    }

    @SuppressWarnings("unchecked")
    public String getLastExecuteLog() {
        Object localData = ThreadLocalMap.get().getData("executeList");
        List<String> executeList = localData == null ? new ArrayList<>() : (List<String>) localData;
        return executeList.isEmpty() ? "" : executeList.get(executeList.size() - 1);
    }

    /**
     * 最后调用的函数在公式中的名称, 没有时为空串
     */
    public String findLastFunc() {
        return formulaName(getLastExecuteLog());
    }

    public int[] findErrorIdx(String sql, String lastLog, int line) {
        return ExpressCheckUtil.findErrorIdx(sql, formulaName(lastLog), line);
    }

    /**
     * 调用记录中的函数在公式中的名称, 如 sumNumber 为 SUM
     */
    private static String formulaName(String log) {
        // Text before the first marker is the function name. Names not in FuncNames are just
        // upper-cased, e.g. myFunc becomes MYFUNC.
        String func = log == null ? "" : log.split(VAR_C, 2)[0];
        for (FuncNames funcName : FuncNames.values()) {
            if (funcName.getName().equalsIgnoreCase(func) || funcName.name().equalsIgnoreCase(func)) {
                return funcName.name();
            }
        }
        return func.toUpperCase();
    }
}
