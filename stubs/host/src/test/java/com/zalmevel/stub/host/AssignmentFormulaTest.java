package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Job 2: assignment formulas give each target field its value, one assignment a line. */
class AssignmentFormulaTest extends EngineTestSupport {

    @Test
    void assignsOneLine() {
        ExpressFormula assign = saved("{a}={b}+1", "EqualAssign", number("a", null), number("b", null));
        ExcelResult result = runService().runForAssig(assign, values(number("a", ""), number("b", "41")), user());
        assertEquals(FormulaExample.fieldId("a"), result.getFieldId());
        assertEquals(new BigDecimal("42"), new BigDecimal(result.getData().toString()));
    }

    @Test
    void laterLinesSeeEarlierAssignments() {
        ExpressFormula assign = saved("{a}={b}+1\n{c}={a}*2", "EqualAssign",
                number("a", null), number("b", null), number("c", null), number("a", null));
        ExcelResult result = runService().run(assign, values(number("a", ""), number("b", "4"), number("c", "")), user());
        assertEquals(2, result.getExcelResultList().size());
        assertEquals(FormulaExample.fieldId("c"), result.getExcelResultList().get(1).getFieldId());
        assertEquals(new BigDecimal("10"), new BigDecimal(result.getExcelResultList().get(1).getData().toString()));
    }
}
