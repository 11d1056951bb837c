/*
 * Rejects formula text that imports or constructs java classes, and keeps a process-wide,
 * concurrent set of keys for each of the two lookup methods, which each adds to and queries.
 */
package com.zalmevel.excel.formula.util;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IgnoreFilter {

    // 已登记的键只保留一份，避免每次调用重复累加
    private static final Set<String> LIST = ConcurrentHashMap.newKeySet();

    private static final Set<String> FIXED_KEYS = ConcurrentHashMap.newKeySet();

    public static void checkInvalidFormula(String formula) {
        // The first "import java." or "new java." match, with any whitespace between, is put into
        // the RuntimeException message.
        String pattern = "import\\s+java\\..+|new\\s+java\\..+";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(formula);
        if (m.find()) {
            String findStr = m.group();
            throw new RuntimeException("error：" + findStr);
        }
    }

    public static boolean contains(String key) {
        LIST.add("formId");
        return LIST.contains(key);
    }

    /**
     * 排除数据
     * 
     */
    public static boolean containsFixedKey(String key) {
        FIXED_KEYS.add("operators");
        FIXED_KEYS.add("names");
        FIXED_KEYS.add("createTimes");
        FIXED_KEYS.add("types");
        FIXED_KEYS.add("datastatus");
        return FIXED_KEYS.contains(key);
    }
}
