package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.core.thread.ExcelDataSourceService;
import com.zalmevel.excel.formula.core.thread.entity.ExcelModuleParam;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Job 10: the values of another module's record that a formula depends on. */
class ModuleDataTest extends EngineTestSupport {

    private static Map<String, String> moduleData(String module, String dataId, String dataSourceId, ExpressFormula formula) {
        ExcelModuleParam param = new ExcelModuleParam();
        param.setModule(module);
        param.setDataId(dataId);
        param.setDataSourceId(dataSourceId);
        param.setExpressFormula(formula);
        List<FormulaVar> vars = CONTEXT.getBean(ExcelDataSourceService.class).getModuleData(Collections.singletonList(param), user());
        return vars.stream().collect(Collectors.toMap(FormulaVar::getFieldId, var -> var.getContent() == null ? "" : var.getContent(), (a, b) -> a));
    }

    private static FormulaVar field(String fieldId, String formId) {
        FormulaVar var = text(fieldId, null);
        var.setFieldId(fieldId);
        var.setFormId(formId);
        return var;
    }

    @Test
    void readsAFormReportRecord() {
        Map<String, String> values = moduleData("formdatareport", "7002", "5001", saved("{金额}", "number", field("6001", "5001")));
        assertEquals("250", values.get("6001"));
        assertEquals("乙", values.get("6003"));
    }

    @Test
    void readsAWorkflowRequestWithItsSystemFields() {
        Map<String, String> values = moduleData("workflow", "91", "5002", saved("{报销金额}+{打印次数}", "number",
                field("6101", "5002"), field("printCount", "5002")));
        assertEquals("320", values.get("6101"));
        assertEquals("2", values.get("printCount"));
        assertEquals("1", values.get("creator"));
    }

    @Test
    void readsADataSetRow() {
        Map<String, String> values = moduleData("dataset", "2", "8001", saved("{城市}", "string", field("city", "8001"), field("amount", "8001")));
        assertEquals("上海", values.get("city"));
        assertEquals("30", values.get("amount"));
    }

    @Test
    void anUnknownRecordGivesNoValues() {
        assertEquals(Collections.emptyMap(), moduleData("formdatareport", "9999", "5001", saved("{金额}", "number", field("6001", "5001"))));
    }
}
