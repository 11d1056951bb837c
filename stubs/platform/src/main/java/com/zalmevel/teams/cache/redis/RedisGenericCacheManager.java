/* Stand-in for the host platform's RedisGenericCacheManager (see README, "Stand-ins"). */
package com.zalmevel.teams.cache.redis;

import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Component
public class RedisGenericCacheManager<T> {
    private final Map<String, Object[]> entries = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public T getGeneric(String key) {
        Object[] entry = entries.get(key);
        if (entry == null) {
            return null;
        }
        if ((long) entry[1] > 0 && (long) entry[1] < System.currentTimeMillis()) {
            entries.remove(key);
            return null;
        }
        return (T) entry[0];
    }

    public void setGeneric(String key, T value, long ttlSeconds) {
        entries.put(key, new Object[]{value, ttlSeconds > 0 ? System.currentTimeMillis() + ttlSeconds * 1000 : -1L});
    }

    public void del(String... keys) {
        for (String key : keys) {
            entries.remove(key);
        }
    }
}
