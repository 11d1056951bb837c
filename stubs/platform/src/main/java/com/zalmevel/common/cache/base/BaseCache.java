/* Stand-in for the host platform's BaseCache (see README, "Stand-ins"). */
package com.zalmevel.common.cache.base;

import com.zalmevel.common.cache.base.exception.IllegalCacheAccessException;
import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Component
public class BaseCache {
    private final Map<String, Class<?>> modules = new ConcurrentHashMap<>();

    public void register(String module, Class<?> cls) throws IllegalCacheAccessException, IllegalAccessException {
        if (modules.putIfAbsent(module, cls) != null && modules.get(module) != cls) {
            throw new IllegalCacheAccessException(module);
        }
    }
}
