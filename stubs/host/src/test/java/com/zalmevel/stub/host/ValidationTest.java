package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.utils.ExcelParamUtil;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 4: formula text is checked on the validation runner, with the error's message and position. */
class ValidationTest extends EngineTestSupport {

    /** Checks a formula over {a} (a number) and {b} (a text), in the order they stand. */
    static ExcelResult verify(String formula, String returnType, String validateType) {
        List<FormulaVar> vars = new ArrayList<>();
        for (String name : ExcelParamUtil.extractMessageByRegular(formula)) {
            vars.add("a".equals(name) ? number("a", null) : text(name, null));
        }
        return runService().varifyRun(formula, vars, new ArrayList<>(), new ArrayList<>(), user(), returnType, validateType, null);
    }

    @Test
    void acceptsOrdinaryAssignmentAndConditionFormulas() {
        ExcelResult ordinary = verify("ROUND({a}*2,1)", "number", "");
        assertTrue(ordinary.isStatus(), ordinary.getErrorMsg());
        ExcelResult assignment = verify("{a}=LEN({b})", "number", "EqualAssign");
        assertTrue(assignment.isStatus(), assignment.getErrorMsg());
        assertTrue(verify("AND({a}>5,{b}==\"x\")", "boolean", "cnd").isStatus());
    }

    @Test
    void aMistakeGivesItsMessageAndPosition() {
        ExcelResult result = verify("ROUND({a}*2,1", "number", "");
        assertFalse(result.isStatus());
        assertEquals("'('括号没有闭合", result.getErrorMsg());
        ExcelResult unknown = verify("1+FOO({a})", "number", "");
        assertFalse(unknown.isStatus());
        assertEquals("FOO语法错误，不满足语法规范", unknown.getErrorMsg());
        // Line 0, from index 2 to 5: where FOO stands.
        assertArrayEquals(new int[]{0, 2, 5}, unknown.getErrorIdx());
    }
}
