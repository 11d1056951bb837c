/*
 * Holds the module name that ExcelCacheModuleKey registers with the cache.
 */
package com.zalmevel.excel.formula.api.cache;

public class ExcelModuleKey {
    public final static String EXCEL_MODULE = "EXCEL_MODULE";

}
