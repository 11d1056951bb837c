/*
 * Spring component that registers its own class with BaseCache under the EXCEL_MODULE name and
 * defines the cache key prefixes for Excel custom fields by id and by name.
 */
package com.zalmevel.excel.formula.api.cache;

import com.zalmevel.common.cache.base.BaseCache;
import com.zalmevel.common.cache.base.ModuleCacheInterface;
import com.zalmevel.common.cache.base.exception.IllegalCacheAccessException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelCacheModuleKey implements ModuleCacheInterface {
    @Autowired
    private BaseCache baseCache;

    public static final String EXCEL_ID = "EXCEL_ID"; //excel自定义字段ID缓存前缀
    public static final String EXCEL_NAME = "EXCEL_NAME"; //excel自定义字段name缓存前缀

    /**
     * Call only after injection; baseCache is null until Spring wires it.
     */
    public void register() throws IllegalCacheAccessException, IllegalAccessException {
        this.baseCache.register(ExcelModuleKey.EXCEL_MODULE, this.getClass());
    }
}
