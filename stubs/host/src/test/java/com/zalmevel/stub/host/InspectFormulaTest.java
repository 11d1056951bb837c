package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.entity.FormulaAnalysisVars;
import com.zalmevel.excel.formula.entity.FormulaVarIdLink;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Job 7: what a saved formula assigns and reads. */
class InspectFormulaTest extends EngineTestSupport {

    @Test
    void findsTargetsVariablesAndLinks() {
        FormulaVar amount = number("合同.金额", null);
        amount.setTitle("金额");
        ExpressFormula formula = saved("{a}=ROUND({合同.金额}*{b},2)", "EqualAssign", number("a", null), amount, number("b", null));
        List<String> ids = Collections.singletonList(formula.getId() + "");
        String a = FormulaExample.fieldId("a");
        String b = FormulaExample.fieldId("b");

        assertEquals("{a}=ROUND({合同.金额}*{b},2)", runService().findFormulaData(ids, user()).get(0).getExpressFormula().getFormula());
        assertEquals(Collections.singletonList(a), runService().findTargetField(ids, formula.getParameters(), user()).get(formula.getId() + ""));

        FormulaAnalysisVars byId = runService().findAllField(ids, null, user()).get(0);
        assertEquals(Collections.singletonList(a), byId.getTargetFields());
        assertEquals(Arrays.asList(amount.getFieldId(), b), byId.getVarFields());
        FormulaAnalysisVars byFormula = runService().findAllField(Collections.singletonList(formula), user()).get(0);
        assertEquals(formula.getId() + "", byFormula.getFormulaId());
        assertEquals(byId.getVarFields(), byFormula.getVarFields());

        Map<String, List<FormulaVarIdLink>> links = runService().findFormulaIds(ids, user());
        FormulaVarIdLink link = links.get(formula.getId() + "").get(1);
        assertEquals(amount.getFieldId(), link.getFieldId());
        assertEquals("金额", link.getTitle());
        assertEquals("合同", link.getFormName());
        assertEquals("=", link.getFormulaName());
    }
}
