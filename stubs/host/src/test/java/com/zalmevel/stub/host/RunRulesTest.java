package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The rules and error paths that running and checking rest on. */
class RunRulesTest extends EngineTestSupport {

    @Test
    void anUnknownOrDeletedFormulaIsReportedDeleted() {
        assertEquals("公式已被删除", assertThrows(RuntimeException.class,
                () -> runService().run(987654321L, null, values(), user())).getMessage());
        ExpressFormula deleted = saved("1+1", "number");
        deleted.setIsDelete(1);
        assertEquals("公式已被删除", assertThrows(RuntimeException.class,
                () -> runService().run(deleted.getId(), null, values(), user())).getMessage());
    }

    @Test
    void anEmptyOrMissingNumberCountsAsZero() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        assertEquals("1", runService().run(sum.getId(), null, values(number("a", "1"), number("b", "")), user()).getStringData());
        assertEquals("1", runService().run(sum.getId(), null, values(number("a", "1")), user()).getStringData());
    }

    @Test
    void variablesThatDoNotMatchTheFormula() {
        ExcelResult extra = runService().varifyRun("{a}+{b}", values(number("a", null), number("b", null), number("c", null)),
                new ArrayList<>(), new ArrayList<>(), user(), "number", "", null);
        assertFalse(extra.isStatus());
        assertEquals("参数列表与执行语句不一致", extra.getErrorMsg());
        ExcelResult missing = runService().varifyRun("{a}+{b}", values(number("a", null)), new ArrayList<>(), new ArrayList<>(),
                user(), "number", "", null);
        assertFalse(missing.isStatus());
        assertEquals("[+] 操作符参数不能为空", missing.getErrorMsg());
    }
}
