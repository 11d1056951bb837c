/* Stand-in for the host platform's ModuleCacheInterface (see README, "Stand-ins"). */
package com.zalmevel.common.cache.base;

import com.zalmevel.common.cache.base.exception.IllegalCacheAccessException;

public interface ModuleCacheInterface {
    void register() throws IllegalCacheAccessException, IllegalAccessException;
}
