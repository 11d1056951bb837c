/*
 * Shared constants: a cache lifetime (60*60*24*1 = 86400), plus a key prefix and a state marker
 * for cached expression singletons.
 */
package com.zalmevel.excel.formula.constants;

public class ExcelConstants {
    public static final long CACHE_TIME = 60*60*24*1;

    public static final String CACHE_EXPRESS_SINGLETON_PREFIX = "EXPRESS_SINGLETON_";
    public static final String CACHE_EXPRESS_SINGLETON_STATE_CACHE = "CACHE";

}
