package com.zalmevel.stub.host;

import com.zalmevel.common.form.data.detail.FormDataDetail;
import com.zalmevel.common.form.data.option.FormDataOption;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.form.metadata.field.FormField;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.util.ExcelApiTransUtil;
import com.zalmevel.excel.formula.util.standard.ExcelTransUtil;
import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** Job 13: form data, options included, becomes the variables a run uses. */
class FormDataTest extends EngineTestSupport {

    private static FormDataDetail detail(long fieldId, String componentKey, String content, FormDataOption... options) {
        FormField field = new FormField();
        field.setId(fieldId);
        field.setFormId(5001L);
        field.setComponentKey(componentKey);
        FormDataDetail detail = new FormDataDetail();
        detail.setFormField(field);
        detail.setContent(content);
        detail.setDataOptions(Arrays.asList(options));
        return detail;
    }

    private static FormDataOption option(long id, String content, String score) {
        FormDataOption option = new FormDataOption();
        option.setOptionId(id);
        option.setContent(content);
        option.setScore(score);
        return option;
    }

    private static FormulaVar param(String name, String fieldId, String componentKey) {
        FormulaVar var = var(name, componentKey, null);
        var.setFieldId(fieldId);
        var.setFormId("5001");
        return var;
    }

    @Test
    void formDataRunsAsVariables() {
        List<FormDataDetail> details = Arrays.asList(detail(6001, "NumberComponent", "120"),
                detail(6004, "Select", null, option(1, "红", "2"), option(2, "蓝", "3")));
        ExpressFormula formula = saved("CONCAT({金额}*2,{颜色})", "string", param("金额", "6001", "NumberComponent"), param("颜色", "6004", "Select"));

        List<FormulaVar> vars = CONTEXT.getBean(ExcelTransUtil.class).transFieldForForm(details, null, 5001L, ModuleSource.biaoge, user());
        assertEquals("1,2", vars.get(1).getContent());
        assertEquals("红,蓝", vars.get(1).getOptionContent());
        assertEquals(5.0, vars.get(1).getScore());
        assertEquals("240红,蓝", runService().run(formula.getId(), null, vars, user()).getStringData());

        List<FormulaVar> apiVars = CONTEXT.getBean(ExcelApiTransUtil.class).transFieldForForm(details, null, 5001L, ModuleSource.biaoge, user());
        assertEquals("1,2", apiVars.get(1).getContent());
        assertEquals("240红,蓝", runService().run(formula.getId(), null, apiVars, user()).getStringData());
        assertEquals(Collections.singletonList("120"), Collections.singletonList(
                CONTEXT.getBean(ExcelTransUtil.class).transField(details, null, 5001L, ModuleSource.biaoge, user()).get(0).getContent()));
    }

    @Test
    void aFieldWithTwoPersonsNamesBoth() {
        ExpressFormula formula = saved("GETHRMNAME({人员})", "string", param("人员", "6005", "Employee"));
        List<FormulaVar> vars = CONTEXT.getBean(ExcelApiTransUtil.class).transFieldForForm(Collections.singletonList(
                detail(6005, "Employee", null, option(1, "张三", null), option(2, "李四", null))), null, 5001L, ModuleSource.biaoge, user());
        assertEquals("张三,李四", runService().run(formula.getId(), null, vars, user()).getStringData());
    }

    @Test
    void aDetailWithoutItsFieldStopsTheConversion() {
        FormDataDetail detail = detail(6001, "NumberComponent", "1");
        detail.setFormField(null);
        assertEquals("函数数据转换失败，找不到表单字段数据", assertThrows(RuntimeException.class, () -> CONTEXT.getBean(ExcelTransUtil.class)
                .transFieldForForm(Collections.singletonList(detail), null, 5001L, ModuleSource.biaoge, user())).getMessage());
    }
}
