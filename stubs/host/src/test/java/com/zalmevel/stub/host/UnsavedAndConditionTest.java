package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.dto.ExcelParamDto;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Jobs 5 and 6: a condition formula becomes filter rows; unsaved text and DTOs run. */
class UnsavedAndConditionTest extends EngineTestSupport {

    @Test
    void conditionBecomesFilterRows() {
        ExpressFormula condition = saved("AND({a}>5,{b}=\"x\")", "boolean", number("a", null), text("b", null));
        List<FormulaFilterData> filters = runService().buildCndFilter(condition, values(number("a", ""), text("b", "")), user());
        assertEquals(2, filters.size());
        assertEquals(FormulaExample.fieldId("a"), filters.get(0).getFieldId());
        assertEquals("gt", filters.get(0).getTerm());
        assertEquals("5", filters.get(0).getContent());
        assertEquals(FormulaExample.fieldId("b"), filters.get(1).getFieldId());
        assertEquals("eq", filters.get(1).getTerm());
        assertEquals("x", filters.get(1).getContent());
    }

    @Test
    void runsUnsavedTextAndDtos() {
        assertEquals("6", runService().run("SUM(1,2,3)", values(), user()).getData());
        ExcelParamDto concat = ExcelParamDto.buildFuncDto(FuncNames.CONCAT, true,
                ExcelParamDto.buildVarDto(FormulaExample.fieldId("a"), "a", null), ExcelParamDto.buildVarDto("", "", "x"));
        ExcelResult result = runService().runByDto(Collections.singletonList(concat), values(number("a", "4")), user());
        assertEquals("4x", result.getStringData());
    }
}
