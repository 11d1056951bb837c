package com.zalmevel.stub.host;

import com.zalmevel.common.async.producer.client.AsyncClient;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.core.thread.entity.ExcelJsLogMqEntity;
import com.zalmevel.excel.formula.core.thread.entity.ExcelLogMqEntity;
import org.junit.jupiter.api.Test;

import java.util.Collections;
import java.util.Queue;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Job 12: run logs and custom-script logs reach their queues with the formula, its parameters, the user and the outcome. */
class ExecutionLogTest extends EngineTestSupport {

    private static Object last(String queue) {
        Queue<Object> messages = CONTEXT.getBean(AsyncClient.class).getQueue(queue);
        return messages.toArray()[messages.size() - 1];
    }

    @Test
    void runLogs() {
        ExpressFormula formula = saved("{a}*2", "number", number("a", null));
        runService().run(formula.getId(), null, values(number("a", "4")), user());
        ExcelLogMqEntity log = (ExcelLogMqEntity) last("excelMqLogQueue");
        assertEquals(formula.getId(), log.getExpressFormula().getId());
        assertEquals(user().getId(), log.getExpressFormula().getCreator().getId());
        assertEquals("4", log.getModuleVarList().get(0).getContent());
        assertNull(log.getErrorMsg());
        assertTrue(log.isSuccess());

        ExpressFormula broken = saved("ROUND({a}", "number", number("a", null));
        runService().run(broken.getId(), null, values(number("a", "4")), user());
        log = (ExcelLogMqEntity) last("excelMqLogQueue");
        assertEquals("'('括号没有闭合", log.getErrorMsg());
        assertFalse(log.isSuccess());
    }

    @Test
    void customScriptLogs() {
        runService().run(saved("DOUBLEIT({a})", "number", number("a", null)).getId(), null, values(number("a", "21")), user());
        ExcelJsLogMqEntity log = (ExcelJsLogMqEntity) last("excelJsMqLogQueue");
        assertEquals("DOUBLEIT", log.getScriptInfo().getString("funcName"));
        assertEquals(Collections.singletonList(21.0), log.getParams());
        assertTrue(log.getSuccess());
        assertEquals(user().getId(), log.getSimpleEmployee().getId());
    }
}
