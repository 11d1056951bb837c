/*
 * Checks an assignment formula, then dry-runs it. The braces are stripped and the text is checked
 * by the validation util on a fresh runner. The shared test path in AttendanceQlExpressTest then
 * runs it with the assignment flag set, and the result is wrapped as {execute, data}.
 */
package com.zalmevel.excel.formula.core;

import com.alibaba.fastjson.JSONObject;
import com.ql.util.express.ExpressRunner;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.util.ExcelValidateFormulaUtil;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.Map;

/**
 * 字段赋值公式校验: 每行一条赋值, 返回 {execute, data}
 */
@Component
public class AttendanceQlExpress4AssigTest {

    @Autowired
    private AttendanceQlExpressTest attendanceQlExpressTest;
    @Autowired
    private ExcelValidateFormulaUtil excelValidateFormulaUtil;

    /**
     * If the validation throws, the formula never reaches the runner and the exception goes
     * straight to the caller.
     */
    public Object execute(String statement, Map<String, Object> context, SimpleEmployee simpleEmployee) throws Exception {
        // 一条赋值公式中只能有一个等号
        excelValidateFormulaUtil.valid(new ExpressRunner(true, false), statement.replaceAll("\\{", "").replaceAll("}", ""));
        Object obj = attendanceQlExpressTest.executeTest(statement, context, simpleEmployee, true);
        JSONObject resultObj = new JSONObject();
        resultObj.put("execute", true);
        // A DataType result is reduced to its content, so callers get the plain value.
        resultObj.put("data", obj instanceof DataType ? ((DataType) obj).getContent() : obj);
        return resultObj;
    }
}
