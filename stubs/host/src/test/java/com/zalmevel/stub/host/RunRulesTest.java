package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSON;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.core.singleton.ExpressSingletonPool;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

/** The rules and error paths that running and checking rest on. */
class RunRulesTest extends EngineTestSupport {

    @Test
    void anUnknownOrDeletedFormulaIsReportedDeleted() {
        assertEquals("公式已被删除", assertThrows(RuntimeException.class,
                () -> runService().run(987654321L, null, values(), user())).getMessage());
        ExpressFormula deleted = saved("1+1", "number");
        deleted.setIsDelete(1);
        assertEquals("公式已被删除", assertThrows(RuntimeException.class,
                () -> runService().run(deleted.getId(), null, values(), user())).getMessage());
    }

    @Test
    void anEmptyOrMissingNumberCountsAsZero() {
        ExpressFormula sum = saved("{a}+{b}", "number", number("a", null), number("b", null));
        assertEquals("1", runService().run(sum.getId(), null, values(number("a", "1"), number("b", "")), user()).getStringData());
        assertEquals("1", runService().run(sum.getId(), null, values(number("a", "1")), user()).getStringData());
    }

    @Test
    @SuppressWarnings("unchecked")
    void aRunnerThatFailedToLoadIsNotKept() {
        SimpleEmployee withoutScripts = JSON.parseObject(JSON.toJSONString(user()), SimpleEmployee.class);
        withoutScripts.setTenantKey("t_plain");
        long extension = saved("default({s})", null, text("s", null)).getId();
        RedisGenericCacheManager<Object> redis = CONTEXT.getBean(RedisGenericCacheManager.class);
        Object extensions = redis.getGeneric("extendformula:");
        CONTEXT.getBean(ExpressSingletonPool.class).clear("t_plain");
        redis.setGeneric("extendformula:", "unreadable", 0);
        assertFalse(runService().run(extension, null, values(text("s", "x")), withoutScripts).isStatus());
        redis.setGeneric("extendformula:", extensions, 0);
        assertEquals("x", runService().run(extension, null, values(text("s", "x")), withoutScripts).getStringData());
    }

    @Test
    void variablesThatDoNotMatchTheFormula() {
        ExcelResult extra = runService().varifyRun("{a}+{b}", values(number("a", null), number("b", null), number("c", null)),
                new ArrayList<>(), new ArrayList<>(), user(), "number", "", null);
        assertFalse(extra.isStatus());
        assertEquals("参数列表与执行语句不一致", extra.getErrorMsg());
        ExcelResult missing = runService().varifyRun("{a}+{b}", values(number("a", null)), new ArrayList<>(), new ArrayList<>(),
                user(), "number", "", null);
        assertFalse(missing.isStatus());
        assertEquals("[+] 操作符参数不能为空", missing.getErrorMsg());
    }
}
