/*
 * Defines one cache contract per cached type, covering single and batch reads, a batch read that
 * also takes the calling employee, single and batch writes, and deletion by key.
 */
package com.zalmevel.excel.formula.core.cache;

import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * 缓存接口类
 *
 * @param <T>
 */
public interface ExcelDataCacheService<T> {

    T getCache(String cacheKey);

    List<T> getCacheList(List<String> cacheKeys);

    List<T> getListByCache(List<String> cacheKeys, SimpleEmployee simpleEmployee);

    void setCache(T t);

    void setCacheList(List<T> cacheList);

    /**
     * The default ignores the call, so only implementations that override it store a list under a
     * key chosen by the caller.
     */
    default void setCacheList(String cacheKey, List<T> cacheList) {
    }

    void delCache(String cacheKey);
}
