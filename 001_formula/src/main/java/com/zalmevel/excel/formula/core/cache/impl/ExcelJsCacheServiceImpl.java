/*
 * Caches a tenant's whole list of CustomFunc objects in Redis under "exceljslist:" plus the
 * lower-cased tenant key, for one day. The single-item get and set do nothing. Deleting also
 * clears the tenant's entry in ExpressSingletonPool, so the pool is reset together with the list.
 */
package com.zalmevel.excel.formula.core.cache.impl;

import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.core.singleton.ExpressSingletonPool;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service(value = "excelJsCache")
public class ExcelJsCacheServiceImpl implements ExcelDataCacheService<CustomFunc> {
    private static final long TIME = 24 * 60 * 60;
    @Autowired
    private RedisGenericCacheManager<List<CustomFunc>> redisGenericCacheManager;

    @Autowired
    private ExpressSingletonPool expressSingletonPool;

    @Override
    public CustomFunc getCache(String cacheKey) {
        return null;
    }

    @Override
    public List<CustomFunc> getCacheList(List<String> cacheKeys) {
        // Only the first key is read, and it is not lower-cased. A caller must pass the lower-case
        // tenant key to find entries written by the setCacheList methods. An empty key list
        // throws.
        return redisGenericCacheManager.getGeneric("exceljslist:" + cacheKeys.get(0));
    }

    @Override
    public List<CustomFunc> getListByCache(List<String> cacheKeys, SimpleEmployee simpleEmployee) {
        return null;
    }

    @Override
    public void setCache(CustomFunc customFunc) {

    }

    @Override
    public void setCacheList(List<CustomFunc> cacheList) {
        if (LogicTools.isNotEmptyList(cacheList)) {
            // The tenant is taken from the first function, and the whole list is stored under it.
            // A null or empty list writes nothing.
            String tenantKey = cacheList.get(0).getTenantKey().toLowerCase();
            redisGenericCacheManager.setGeneric("exceljslist:" + tenantKey, cacheList, TIME);
        }
    }

    @Override
    public void setCacheList(String cacheKey, List<CustomFunc> cacheList) {
        // A null list is not stored, but an empty list is stored as is.
        if (cacheList != null) {
            redisGenericCacheManager.setGeneric("exceljslist:" + cacheKey.toLowerCase(), cacheList, TIME);
        }
    }

    @Override
    public void delCache(String cacheKey) {
        redisGenericCacheManager.del("exceljslist:" + cacheKey.toLowerCase());
        // The pool is cleared with the key exactly as passed, while the Redis key is always
        // lower-cased.
        expressSingletonPool.clear(cacheKey);
    }
}
