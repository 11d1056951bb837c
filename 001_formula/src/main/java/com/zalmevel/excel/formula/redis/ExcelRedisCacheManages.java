/*
 * Stores one field map per key in Redis through RedisGenericCacheManager. Each access reads or
 * writes the whole map, so a field update is a read-modify-write of the full hash.
 */
package com.zalmevel.excel.formula.redis;

import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Redis 哈希缓存: 每个 key 一个 field -> value 的哈希
 */
@Component
public class ExcelRedisCacheManages {

    @Autowired
    private RedisGenericCacheManager<Map<String, Object>> redisGenericCacheManager;

    public Object getGeneric(String key, String field) {
        Map<String, Object> hash = redisGenericCacheManager.getGeneric(key);
        return hash == null ? null : hash.get(field);
    }

    /**
     * Synchronizing on this bean serialises the read-modify-write within one JVM, so two writers
     * here do not drop each other's fields. Each write passes ttlSeconds for the whole map, not
     * for one field.
     */
    public synchronized void setGeneric(String key, String field, Object value, long ttlSeconds) {
        Map<String, Object> hash = redisGenericCacheManager.getGeneric(key);
        hash = hash == null ? new ConcurrentHashMap<>() : hash;
        hash.put(field, value);
        redisGenericCacheManager.setGeneric(key, hash, ttlSeconds);
    }

    /**
     * Removes every field under the key at once.
     */
    public void del(String key) {
        redisGenericCacheManager.del(key);
    }
}
