/*
 * Dry-runs a formula on a validation runner and reports its result. executeTest builds a test
 * runner and puts the formula context and current user into the thread-local ParamContext. It
 * marks the thread as checking a new formula, then checks function syntax, strips braces, rewrites
 * percent signs and executes against a QLExpressContext over the map and the Spring context.
 * Failures pass through functionError, so callers see the innermost runtime exception.
 */
package com.zalmevel.excel.formula.core;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.DynamicParamsUtil;
import com.ql.util.express.ExpressRunner;
import com.zalmevel.excel.formula.data.func.QLExpressContext;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamContext;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalData;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.ExpressRegularUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

import java.util.Map;

/**
 * 公式校验: 在校验用的 runner 上试运行公式, 返回 {execute, data, dataType}; 出错时抛出函数自己的异常
 */
@Component
public class AttendanceQlExpressTest {

    @Autowired
    private ApplicationContext applicationContext;
    @Autowired
    RunnerInit runnerInit;

    public Object execute(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee) throws Exception {
        Object obj = executeTest(statement, context, simpleEmployee, false);
        JSONObject resultObj = new JSONObject();
        resultObj.put("execute", true);
        resultObj.put("data", obj instanceof DataType ? ((DataType) obj).getContent() : obj);
        resultObj.put("dataType", ExcelParamUtil.getParamType(obj));
        return resultObj;
    }

    /**
     * The thread-local values are set before execution and are not cleared here, so they stay on
     * the current thread after the call.
     */
    Object executeTest(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee, boolean isAssgine) throws Exception {
        ExpressRunner runner = runnerInit.initTestRunner(new ExpressRunner(true, false), false, isAssgine, simpleEmployee);
        // supportDynamicParams is a static flag of QLExpress, so setting it affects every runner
        // in the JVM, not just this one.
        DynamicParamsUtil.supportDynamicParams = true;
        ThreadLocalData threadLocalData = new ThreadLocalData();
        threadLocalData.setExpressContext(context);
        ParamContext.get().setValue("formulaParam", threadLocalData);
        ParamContext.get().setValue("currentUser", simpleEmployee);
        // 校验的是将要保存的新公式
        ThreadLocalMap.get().setData("isSaveNew", true);
        ExpressRegularUtil.checkFuncExpress(statement);
        // Field references lose their braces, e.g. {a}+{b} becomes a+b.
        String expressSql = statement.replaceAll("\\{", "").replaceAll("}", "");
        expressSql = ExpressRegularUtil.replacePercent(expressSql);
        try {
            // The arguments after the context are QLExpress's error list (none), cache the
            // compiled expression (true) and trace (false).
            return runner.execute(expressSql, new QLExpressContext(context, applicationContext), null, true, false);
        } catch (Exception e) {
            throw functionError(e);
        }
    }

    /**
     * 函数抛出的异常在 QLExpress 的异常里, 取出最里层的那个
     */
    private static Exception functionError(Exception e) {
        // The loop walks the whole cause chain, including e itself, and keeps the last
        // RuntimeException, which is the deepest one. For example, an Exception wrapping an
        // IllegalArgumentException yields the IllegalArgumentException.
        RuntimeException inner = null;
        for (Throwable cause = e; cause != null; cause = cause.getCause()) {
            if (cause instanceof RuntimeException) {
                inner = (RuntimeException) cause;
            }
        }
        if (inner != null) {
            return inner;
        }
        // If the chain has no RuntimeException, a message with QLExpress's line marker is rethrown
        // as a plain RuntimeException; otherwise the original is returned. String.valueOf keeps a
        // null message from failing contains.
        String message = String.valueOf(e.getMessage());
        return message.contains("run QlExpress Exception at line") ? new RuntimeException(message) : e;
    }
}
