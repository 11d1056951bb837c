package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Job 1: a saved formula runs with variable values, by id, by formula, by all data and in batches, with temp and global variables. */
class RunSavedFormulaTest extends EngineTestSupport {

    @Test
    void runsBySavedIdFormulaAndAllData() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        assertEquals(new BigDecimal("3"), runService().run(sum.getId(), null, values(number("a", "1"), number("b", "2")), user()).getNumberData());
        assertEquals(new BigDecimal("7"), runService().run(sum, values(number("a", "3"), number("b", "4")), user()).getNumberData());
        ExcelFormulaAllData allData = new ExcelFormulaAllData();
        allData.setExpressFormula(sum);
        assertEquals(new BigDecimal("11"), runService().run(allData, values(number("a", "5"), number("b", "6")), user()).getNumberData());
    }

    @Test
    void runsBatches() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        ExpressFormula product = saved("{a}*{b}", "number", number("a", null), number("b", null));
        List<ExcelResult> byIds = runService().batchRunByIds(Arrays.asList(sum.getId(), product.getId()), null,
                values(number("a", "3"), number("b", "4")), user());
        assertEquals(Arrays.asList("7", "12"), Arrays.asList(byIds.get(0).getStringData(), byIds.get(1).getStringData()));
        RunExcelParam param = new RunExcelParam();
        param.setExpressFormula(product);
        param.setFormulaVarList(values(number("a", "2"), number("b", "5")));
        assertEquals("10", runService().batchRun(Collections.singletonList(param), user()).get(0).getStringData());
    }

    @Test
    void tempAndGlobalVariablesRunFirst() {
        ExpressFormula temp = saved("{a}*10", "number", number("a", null));
        ExpressFormula global = saved("{a}+100", "number", number("a", null));
        FormulaVar tempVar = number("t", null);
        tempVar.setFieldId(temp.getId() + "");
        FormulaVar globalVar = number("g", null);
        globalVar.setFieldId(global.getId() + "");
        ExpressFormula main = saved("{t}+{g}", "number", tempVar, globalVar);
        main.setTempList(new ArrayList<>(Collections.singletonList(temp)));
        main.setGlobalList(new ArrayList<>(Collections.singletonList(global)));
        assertEquals(new BigDecimal("122"), runService().run(main, values(number("a", "2")), user()).getNumberData());
    }

    @Test
    void optionAndDateTempVariablesCarryTheirValues() {
        ExpressFormula option = saved("{o}", "option", FunctionFamiliesTest.option("o", null, null));
        FormulaVar optionVar = FunctionFamiliesTest.option("t", null, null);
        optionVar.setFieldId(option.getId() + "");
        ExpressFormula date = saved("{d}", "date", FunctionFamiliesTest.date("d", null));
        FormulaVar dateVar = text("u", null);
        dateVar.setFieldId(date.getId() + "");
        ExpressFormula main = saved("CONCAT({t},{u})", "string", optionVar, dateVar);
        main.setTempList(new ArrayList<>(Arrays.asList(option, date)));
        RunExcelParam param = new RunExcelParam();
        param.setExpressFormula(main);
        param.setFormulaVarList(values(FunctionFamiliesTest.option("o", "7", "seven"), FunctionFamiliesTest.date("d", "2023-09-08")));
        assertEquals("72023-09-08", runService().run(main, param.getFormulaVarList(), user()).getStringData());
        assertEquals("72023-09-08", runService().batchAsynRun(Collections.singletonList(param), user()).get(0).getStringData());
    }
}
