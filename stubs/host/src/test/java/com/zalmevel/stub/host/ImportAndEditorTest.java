package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.data.service.ExcelDataService;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;
import com.zalmevel.excel.formula.entity.parameter.ImportFormulaResult;
import com.zalmevel.excel.formula.entity.parameter.ImportField;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.standard.front.ExcelFuncEntity;
import com.zalmevel.excel.formula.excute.ExcelImportService;
import com.zalmevel.excel.formula.util.standard.ExcelDataType;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Jobs 8 and 9: an Excel formula is imported as a saved formula; the editor lists functions, categories and data sources. */
class ImportAndEditorTest extends EngineTestSupport {

    private static ImportField field(String fieldId, String fieldName) {
        ImportField field = new ImportField();
        field.setFieldId(fieldId);
        field.setFieldName(fieldName);
        field.setExcelDataType(ExcelDataType.number);
        return field;
    }

    private static ImportFormulaResult importFormula(String excelFormula) {
        Map<String, ImportField> fieldMap = new HashMap<>();
        fieldMap.put("A1", field("6001", "金额"));
        fieldMap.put("B1", field("6002", "年度"));
        fieldMap.put("S3", field("6001", "金额"));
        return CONTEXT.getBean(ExcelImportService.class).importForExcel("导入", "5001", "biaoge", ExcelDataType.number, excelFormula, fieldMap, user());
    }

    @Test
    void importsAnExcelFormula() {
        ImportFormulaResult result = importFormula("SUM(A1,B1)*2");
        assertTrue(result.isImportStatus());
        ExpressFormula saved = store().queryById(Long.valueOf(result.getFormulaId()), user().getTenantKey());
        assertEquals("SUM({金额},{年度})*2", saved.getFormula());
        assertEquals(Arrays.asList("6001", "6002"), saved.getParameters().stream().map(var -> var.getFieldId()).collect(Collectors.toList()));
        FormulaVar amount = number("金额", "1");
        amount.setFieldId("6001");
        amount.setFormId("5001");
        FormulaVar year = number("年度", "2");
        year.setFieldId("6002");
        year.setFormId("5001");
        assertEquals(new BigDecimal("6"), runService().run(saved.getId(), null, values(amount, year), user()).getNumberData());

        saved = store().queryById(Long.valueOf(importFormula("DAYS360(S3,B1)").getFormulaId()), user().getTenantKey());
        assertEquals("DAYS360({金额},{年度})", saved.getFormula());
        amount.setContent("2023-01-01");
        year.setContent("2023-03-01");
        assertEquals(new BigDecimal("60"), runService().run(saved.getId(), null, values(amount, year), user()).getNumberData());
    }

    @Test
    void anUnsupportedFunctionFailsTheImport() {
        ImportFormulaResult result = importFormula("VLOOKUP(A1,B1)");
        assertFalse(result.isImportStatus());
        assertEquals(Collections.singletonList("VLOOKUP"), result.getUnsupportedFuncs());
        result = importFormula("ROUND(STDEV(A1,B1),2)");
        assertFalse(result.isImportStatus());
        assertEquals(Collections.singletonList("STDEV"), result.getUnsupportedFuncs());
    }

    @Test
    void listsFunctionGroupsCategoriesAndDataSources() {
        ExcelDataService dataService = CONTEXT.getBean(ExcelDataService.class);
        List<ExcelFuncEntity> groups = dataService.funcList(user(), false);
        Map<String, List<String>> names = groups.stream().collect(Collectors.toMap(ExcelFuncEntity::getName,
                group -> group.getFuncList().stream().map(ExcelFunc::getName).collect(Collectors.toList())));
        assertTrue(names.get("聚合函数").contains("SUM"));
        assertTrue(names.get("查找函数").contains("VLOOKUPS"));
        assertTrue(names.get("逻辑函数").contains("IFS"));
        assertEquals(Collections.singletonList("DOUBLEIT"), names.get("自定义JS脚本函数"));
        assertEquals(11, groups.size());

        List<String> categories = dataService.categoryList(user()).stream().map(FormulaCategory::getName).collect(Collectors.toList());
        assertEquals(Arrays.asList("流程表格", "上报表格", "薪资"), categories);
        List<FormulaDataSource> biaoge = dataService.dataSourceList("biaoge", "c1", 1, 10, user());
        assertEquals("合同表", biaoge.get(0).getTitle());
        assertEquals("报销流程", dataService.dataSourceList("workflow", null, 1, 10, user()).get(0).getTitle());
    }
}
