/*
 * Caches bare ExpressFormula objects in Redis under "excelformula:" plus the formula id, for one
 * day, and keeps the all-data and data-source caches in step with them. Every write or delete of a
 * formula here also deletes that id's entries in those two caches. getListByCache fills all cache
 * misses with one RPC call for the employee's tenant and writes the fetched formulas back through
 * setCache.
 */
package com.zalmevel.excel.formula.core.cache.impl;

import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service(value = "excelSimpleCache")
public class ExcelCacheServiceImpl implements ExcelDataCacheService<ExpressFormula> {
    protected final static Logger logger = LoggerFactory.getLogger(ExcelCacheServiceImpl.class);

    @Autowired
    private RedisGenericCacheManager<ExpressFormula> redisGenericCacheManager;


    private static final long TIME = 24 * 60 * 60;

    /**
     * Raw-typed handle on the all-data cache. Only delCache is called on it, to drop entries
     * derived from a formula.
     */
    @Autowired
    @Qualifier("excelAllDataCache")
    ExcelDataCacheService excelAllDataCacheService;

    @Autowired
    @Qualifier("excelDataSourceCache")
    ExcelDataCacheService<List<ExpressFormulaDataSource>> excelDataSourceCacheService;

    @RpcReference
    private RemoteExcelformulaService remoteExcelformulaService;

    @Override
    public ExpressFormula getCache(String key) {
        return redisGenericCacheManager.getGeneric("excelformula:" + key);
    }

    @Override
    public List<ExpressFormula> getCacheList(List<String> cacheKeys) {
        List<ExpressFormula> expressFormulaList = new ArrayList<>();
        List<Long> unCacheIds = new ArrayList<>();
        if (LogicTools.isNotEmptyList(cacheKeys)) {
            for (String cacheKey : cacheKeys) {
                ExpressFormula expressFormula = getCache(cacheKey);
                if (expressFormula != null) {
                    expressFormulaList.add(expressFormula);
                } else {
                    // A miss on a non-numeric key throws NumberFormatException here. The returned
                    // list holds cache hits only.
                    unCacheIds.add(Long.parseLong(cacheKey));
                }
            }
        }
        return expressFormulaList;
    }

    @Override
    public List<ExpressFormula> getListByCache(List<String> cacheKeys, SimpleEmployee simpleEmployee) {
        List<ExpressFormula> expressFormulaList = new ArrayList<>();
        List<Long> unCacheIds = new ArrayList<>();
        if (LogicTools.isNotEmptyList(cacheKeys)) {
            for (String cacheKey : cacheKeys) {
                ExpressFormula expressFormula = getCache(cacheKey);
                if (expressFormula != null) {
                    expressFormulaList.add(expressFormula);
                } else {
                    // Here a non-numeric key on a miss is logged and dropped instead of thrown, so
                    // it is never requested remotely.
                    try {
                        unCacheIds.add(Long.parseLong(cacheKey));
                    } catch (NumberFormatException e) {
                        logger.error("缓存获取失败后转换cacheKey失败：" + e.getMessage() + "，Key为：" + cacheKey, e);
                    }
                }
            }
            if (LogicTools.isNotEmptyList(unCacheIds)) {
                // All misses go in one queryByIds call scoped to the employee's tenant key, so
                // simpleEmployee must be non-null whenever something is missing. For keys
                // ["5","6"] with only 5 cached, [6] is sent, and the result lists hits first, then
                // RPC results.
                List<ExpressFormula> rpcFormulaList = remoteExcelformulaService.queryByIds(unCacheIds, simpleEmployee.getTenantKey());
                if (LogicTools.isNotEmptyList(rpcFormulaList)) {
                    expressFormulaList.addAll(rpcFormulaList);
                    // Writing back through setCache also clears the all-data and data-source
                    // entries for each fetched id.
                    setCacheList(rpcFormulaList);
                } else {
                    logger.info("缓存获取失败后，RPC获取公式数据为空");
                }
            }
        }
        return expressFormulaList;
    }

    @Override
    public void setCache(ExpressFormula expressFormula) {
        // Dropping the dependent entries before storing makes the next all-data or data-source
        // read for this id miss, instead of returning data built from an earlier formula. A null
        // formula throws here.
        excelAllDataCacheService.delCache(String.valueOf(expressFormula.getId()));
        excelDataSourceCacheService.delCache(String.valueOf(expressFormula.getId()));
        redisGenericCacheManager.setGeneric("excelformula:" + expressFormula.getId(), expressFormula, TIME);
    }

    @Override
    public void setCacheList(List<ExpressFormula> cacheList) {
        cacheList.forEach(this::setCache);
    }

    @Override
    public void delCache(String cacheKey) {
        // The delete cascades to the other two caches under the same key string, including when
        // CacheUtil passes a tenant key.
        redisGenericCacheManager.del("excelformula:" + cacheKey);
        excelAllDataCacheService.delCache(cacheKey);
        excelDataSourceCacheService.delCache(cacheKey);
    }
}
