/* Stand-in for the host platform's ComInfoCache (see README, "Stand-ins"). */
package com.zalmevel.common.cache.tablecache.impl;

import org.springframework.stereotype.Component;

@Component
public class ComInfoCache {
    public <T> T getCacheById(Class<T> type, Object id) {
        return null;
    }
}
