package com.zalmevel.stub.host;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.core.cache.CacheUtil;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import org.junit.jupiter.api.Test;

import java.util.Collections;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Job 11: after the cache is cleared, the next run reads the formula anew from the store. */
class CacheTest extends EngineTestSupport {

    private static String run(ExpressFormula formula) {
        return runService().run(formula.getId(), null, values(number("a", "1")), user()).getStringData();
    }

    @Test
    void removingAFormulasCacheReadsItAnew() {
        ExpressFormula formula = saved("{a}+1", "number", number("a", null));
        assertEquals("2", run(formula));
        ExpressFormula changed = saved("{a}+100", "number", number("a", null));
        changed.setId(formula.getId());
        store().saveFormulaData(changed);
        assertEquals("2", run(formula));
        CONTEXT.getBean(CacheUtil.class).removeCache(Collections.singletonList(formula.getId() + ""));
        assertEquals("101", run(formula));
    }

    @Test
    void removingATenantsCacheDropsItsCustomFunctions() {
        RedisGenericCacheManager<?> redis = CONTEXT.getBean(RedisGenericCacheManager.class);
        runService().run(saved("DOUBLEIT({a})", "number", number("a", null)).getId(), null, values(number("a", "21")), user());
        assertNotNull(redis.getGeneric("exceljslist:" + user().getTenantKey()));
        CONTEXT.getBean(CacheUtil.class).removeCache(user().getTenantKey(), true, true);
        assertNull(redis.getGeneric("exceljslist:" + user().getTenantKey()));
    }
}
