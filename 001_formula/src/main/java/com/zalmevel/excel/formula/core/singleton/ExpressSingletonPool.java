/*
 * Keeps one ExpressRunner per company string in a process-wide map and uses a Redis entry as its
 * validity flag. A cached runner is reused only while Redis holds "CACHE" for the company key
 * under ONLY_KEY. Otherwise the supplied handler builds a new runner, which replaces the map
 * entry, and the flag is written again with 86400 as the expiry argument.
 */
package com.zalmevel.excel.formula.core.singleton;

import com.ql.util.express.ExpressRunner;
import com.zalmevel.common.distribution.genid.IdGenerator;
import com.zalmevel.common.form.util.handler.HandlerObject;
import com.zalmevel.excel.formula.redis.ExcelRedisCacheManages;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>
 * 单例对象池
 * </p>
 */
@Component
public class ExpressSingletonPool {
    /**
     * Computed once when the class loads, and flags are read and written under this value. A flag
     * written under any other value does not count here.
     */
    private static final String ONLY_KEY = IdGenerator.generate() + "";

    /**
     * Static, so every instance of the component shares it, and entries are only ever overwritten,
     * never removed.
     */
    private static final Map<String, ExpressRunner> RUNNER_POOL = new ConcurrentHashMap<>();

    @Autowired
    private ExcelRedisCacheManages excelRedisCacheManages;

    /**
     * 单例模式获取ExpressRunner
     *
     * @param company         company
     * @param handlerObject method
     * @return ExpressRunner
     */
    public ExpressRunner getInstance(String company, HandlerObject<String, ExpressRunner> handlerObject) {
        String key = "EXPRESS_SINGLETON_" + company;
        String cacheObj = (String) excelRedisCacheManages.getGeneric(key, ONLY_KEY);
        // A missing or different flag yields null, so any runner already in the map is bypassed
        // and rebuilt.
        ExpressRunner service = "CACHE".equals(cacheObj) ? RUNNER_POOL.get(company) : null;
        if (null == service) {
            service = handlerObject.handler(company);
            RUNNER_POOL.put(company, service);
            excelRedisCacheManages.setGeneric(key, ONLY_KEY, "CACHE", 86400L);
        }
        return service;
    }

    public void clear(String company) {
        // Deletes only the Redis flags, not map entries. For example, clear("abc") removes
        // EXPRESS_SINGLETON_ABC_true and EXPRESS_SINGLETON_ABC_false, so a later
        // getInstance("ABC_true") finds no flag and rebuilds.
        excelRedisCacheManages.del("EXPRESS_SINGLETON_DEF_true");
        excelRedisCacheManages.del("EXPRESS_SINGLETON_DEF_false");
        excelRedisCacheManages.del("EXPRESS_SINGLETON_" + company.toUpperCase() + "_true");
        excelRedisCacheManages.del("EXPRESS_SINGLETON_" + company.toUpperCase() + "_false");
    }
}
