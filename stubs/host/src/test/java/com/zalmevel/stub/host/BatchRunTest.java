package com.zalmevel.stub.host;

import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.excel.formula.api.entity.ExcelLogEntity;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.entity.parameter.RunExcelParam;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 3: batches run in parallel, and their run logs reach the MQ. */
class BatchRunTest extends EngineTestSupport {

    private static RunExcelParam param(ExpressFormula formula, boolean byId) {
        RunExcelParam param = new RunExcelParam();
        if (byId) {
            param.setFormulaId(formula.getId() + "");
        } else {
            param.setExpressFormula(formula);
        }
        param.setFormulaVarList(values(number("a", "6"), number("b", "3")));
        return param;
    }

    private static TreeSet<String> data(List<ExcelResult> results) {
        return results.stream().map(ExcelResult::getStringData).collect(Collectors.toCollection(TreeSet::new));
    }

    @Test
    void runsByAllDataAndLogsToTheMq() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        ExpressFormula quotient = saved("{a}/{b}", "number", number("a", null), number("b", null));
        Object[] queue = CONTEXT.getBean(AsyncClient.class).getQueue("excelMqMultiLogQueue").toArray();
        assertEquals(new TreeSet<>(Arrays.asList("9", "2")), data(runService().batchRunByAllData(Arrays.asList(sum.getId(), quotient.getId()),
                values(number("a", "6"), number("b", "3")), new HashMap<>(), user())));
        List<RunExcelParam> params = new ArrayList<>(Arrays.asList(param(sum, true), param(quotient, true)));
        assertEquals(new TreeSet<>(Arrays.asList("9", "2")), data(runService().batchRunByAllData(params, new HashMap<>(), user())));
        Object[] logged = CONTEXT.getBean(AsyncClient.class).getQueue("excelMqMultiLogQueue").toArray();
        assertEquals(queue.length + 2, logged.length);
        @SuppressWarnings("unchecked")
        List<ExcelLogEntity> logData = (List<ExcelLogEntity>) ((Map<String, Object>) logged[logged.length - 1]).get("logData");
        assertTrue(logData.stream().anyMatch(log -> log.getFormula().equals("{a}/{b}") && log.getUserId().equals(user().getId() + "")));
    }

    @Test
    void runsAsynchronously() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        ExpressFormula plain = saved("1+1", "number");
        assertEquals(new TreeSet<>(Arrays.asList("9", "2")), data(runService().batchAsynRun(Arrays.asList(param(sum, true), param(plain, false)), user())));
        assertEquals(new TreeSet<>(Arrays.asList("9", "2")), data(runService().batchAsynRun(Arrays.asList(param(sum, false), param(plain, false)), new HashMap<>(), user())));
    }
}
