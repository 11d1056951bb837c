package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.excute.ExcelRunService;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Spring context that the example builds, started once for all tests, and formulas saved in its store. */
abstract class EngineTestSupport {

    static final AnnotationConfigApplicationContext CONTEXT = start();

    private static AnnotationConfigApplicationContext start() {
        try {
            return FormulaExample.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static ExcelRunService runService() {
        return CONTEXT.getBean(ExcelRunService.class);
    }

    static FormulaStoreStandIn store() {
        return CONTEXT.getBean(FormulaStoreStandIn.class);
    }

    static SimpleEmployee user() {
        return FormulaExample.currentUser();
    }

    /** A formula saved in the store; its i-th {placeholder} is bound to the i-th variable. */
    static ExpressFormula saved(String formula, String returnType, FormulaVar... parameters) {
        ExpressFormula expressFormula = new ExpressFormula();
        expressFormula.setName("test");
        expressFormula.setModule("excel");
        expressFormula.setFormula(formula);
        expressFormula.setReturnType(returnType);
        expressFormula.setParameters(Arrays.asList(parameters));
        JSONObject parameter = new JSONObject();
        parameter.put("formulavars", Arrays.asList(parameters));
        expressFormula.setParameter(parameter.toJSONString());
        return store().saveFormulaData(expressFormula);
    }

    /** A field variable named like its {placeholder}; a content makes it a value. */
    static FormulaVar var(String name, String componentKey, String content) {
        FormulaVar formulaVar = new FormulaVar();
        formulaVar.setFieldId(FormulaExample.fieldId(name));
        formulaVar.setName(name);
        formulaVar.setComponentKey(componentKey);
        formulaVar.setFieldType(componentKey);
        formulaVar.setContent(content);
        return formulaVar;
    }

    static FormulaVar number(String fieldId, String content) {
        return var(fieldId, "NumberComponent", content);
    }

    static FormulaVar text(String fieldId, String content) {
        return var(fieldId, "Text", content);
    }

    static List<FormulaVar> values(FormulaVar... values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
