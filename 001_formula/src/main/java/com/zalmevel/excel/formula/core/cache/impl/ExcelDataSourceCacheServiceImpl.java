/*
 * Stores the data-source list of one formula in Redis under "exceldatasource" followed directly by
 * the formula id, with no separator, for one day. Only the single get, set and delete methods act.
 * The batch methods return null or do nothing.
 */
package com.zalmevel.excel.formula.core.cache.impl;

import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "excelDataSourceCache")
public class ExcelDataSourceCacheServiceImpl implements ExcelDataCacheService<List<ExpressFormulaDataSource>> {

    @Autowired
    private RedisGenericCacheManager<List<ExpressFormulaDataSource>> redisGenericCacheManager;

    private static final long TIME = 24 * 60 * 60;

    @Override
    public List<ExpressFormulaDataSource> getCache(String cacheKey) {
        return redisGenericCacheManager.getGeneric("exceldatasource" + cacheKey);
    }

    @Override
    public List<List<ExpressFormulaDataSource>> getCacheList(List<String> cacheKeys) {
        return null;
    }

    @Override
    public List<List<ExpressFormulaDataSource>> getListByCache(List<String> cacheKeys, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public void setCache(List<ExpressFormulaDataSource> expressFormulaDataSources) {
        // The key comes from the first element's formulaId, so an empty list throws
        // IndexOutOfBoundsException. The whole list is stored under that one id, whatever the
        // other elements hold.
        long cacheKey = expressFormulaDataSources.get(0).getFormulaId();
        redisGenericCacheManager.setGeneric("exceldatasource" + cacheKey, expressFormulaDataSources, TIME);
    }

    @Override
    public void setCacheList(List<List<ExpressFormulaDataSource>> cacheList) {
    }

    @Override
    public void delCache(String cacheKey) {
        // ExcelCacheServiceImpl calls this whenever it writes or deletes a formula, so the list is
        // dropped each time that formula changes there.
        redisGenericCacheManager.del("exceldatasource" + cacheKey);
    }
}
