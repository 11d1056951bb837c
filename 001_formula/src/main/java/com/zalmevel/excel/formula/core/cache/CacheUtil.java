/*
 * Clears the Redis-backed formula caches on demand, either for a whole tenant or for a list of
 * formula ids. It holds the cache services by qualifier and only forwards each key to their
 * delCache methods. It keeps no state of its own.
 */
package com.zalmevel.excel.formula.core.cache;

import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * 缓存工具类
 */
@Component
public class CacheUtil {

    @Autowired
    @Qualifier("excelAllDataCache")
    ExcelDataCacheService<ExcelFormulaAllData> excelAllDataCacheService;

    @Autowired
    @Qualifier("excelSimpleCache")
    ExcelDataCacheService<ExpressFormula> excelCacheService;

    @Autowired
    @Qualifier("excelDataSourceCache")
    ExcelDataCacheService<List<ExpressFormulaDataSource>> excelDataSourceCacheService;

    @Autowired
    @Qualifier("excelJsCache")
    ExcelDataCacheService<CustomFunc> excelJsCacheService;

    /**
     * 根据租户key清空缓存
     *
     * @param tenantKey
     */
    public void removeCache(String tenantKey, boolean rmFormula, boolean rmJs) {
        // A null or empty tenant key deletes nothing. Both the lower-case and the upper-case form
        // are deleted, so an entry stored under either casing is dropped. A mixed-case key such as
        // "AbC" is deleted only as "abc" and "ABC".
        if (StringUtils.isNotEmpty(tenantKey)) {
            if (rmFormula) {
                excelAllDataCacheService.delCache(tenantKey.toLowerCase());
                excelCacheService.delCache(tenantKey.toLowerCase());
                excelAllDataCacheService.delCache(tenantKey.toUpperCase());
                excelCacheService.delCache(tenantKey.toUpperCase());
            }
            // The JS cache lower-cases keys itself, so both calls reach the same Redis entry. Each
            // call also clears the singleton pool under its own casing.
            if (rmJs) {
                excelJsCacheService.delCache(tenantKey.toLowerCase());
                excelJsCacheService.delCache(tenantKey.toUpperCase());
            }
        }
    }

    /**
     * 根据公式ID主动清理缓存
     * @param formulaIds
     */
    public void removeCache(List<String> formulaIds){
        // Null or empty lists are skipped. The simple cache's delCache also clears the all-data
        // and data-source entries for the same id, so the all-data entry is deleted twice per id.
        if(formulaIds != null && formulaIds.size() > 0){
            formulaIds.forEach(val->{excelAllDataCacheService.delCache(val);excelCacheService.delCache(val);});
        }
    }

}
