/*
 * Static helpers for aggregate formulas: rewriting variable keys in an expression to their
 * aggregation aliases, reading the per-thread expression context, and making a shallow copy of a
 * parameter map.
 */
package com.zalmevel.excel.formula.func.aggregate;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ParamContext;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AggUtils {
    /**
     * Returns null for a null or blank expression. Otherwise, for each DataType value that has a
     * non-empty aggCndKey differing from its own key, and whose name is not 当前数据, it replaces
     * every standalone occurrence of the key with that aggCndKey.
     */
    public static String transMap(Map<String,Object> paramMap, String sql) {
        if(null==sql||"".equals(sql.trim())) {
            return null;
        }
        for(String key:paramMap.keySet()){
            Object obj = paramMap.get(key);
            if(obj instanceof DataType){//带入下别名的全局表达式替换的key，
                DataType dataType = (DataType)obj;
                if(dataType.getAggCndKey()!=null&&!"".equals(dataType.getAggCndKey())){
                    if(dataType.getAggCndKey()!=null&&!dataType.getAggCndKey().equals(key)){
                        if (!"当前数据".equals(dataType.getName())) {
                            // The lookarounds stop a match inside a longer identifier: with key a,
                            // in ab+a only the second a is replaced. Pattern.quote and
                            // quoteReplacement keep regex characters and $ in the key or alias
                            // literal.
                            sql=sql.replaceAll("(?<![\\p{L}\\p{N}_])"+Pattern.quote(key)+"(?![\\p{L}\\p{N}_])", Matcher.quoteReplacement(dataType.getAggCndKey()));
                        }
                    }
                }
            }

        }
        return sql;
    }

    /**
     * Returns null when no ThreadLocalData is stored under formulaParam in the current
     * ParamContext.
     */
    public static Map<String, Object> getParamContext() {
        Map<String, Object> expressContext = null;
        if (ParamContext.get().getValue("formulaParam")!=null){
            ThreadLocalData threadLocalData = (ThreadLocalData)ParamContext.get().getValue("formulaParam");
            expressContext=threadLocalData.getExpressContext();
        }
        return expressContext;
    }
    /**
     * The new HashMap holds the same value objects as the source, so a change made to a value is
     * seen through both maps.
     */
    public static Map<String, Object> copyMap(Map<String,Object> sourceMap){
        Map<String,Object> targetMap = new HashMap<>();
        Iterator<String> ite = sourceMap.keySet().iterator();
        while(ite.hasNext()) {
            String key = ite.next();
            Object obj = sourceMap.get(key);
            targetMap.put(key,obj);
        }
        return targetMap;
    }
}
