/*
 * Caches complete formula data in Redis under "excelformulaall:" plus the formula id, for one day.
 * getListByCache reads each id from Redis and fetches the missing ones over RPC, merging them into
 * the result. It then parses each formula's JSON parameter string into a list of FormulaVar.
 * Entries are written under the embedded ExpressFormula's id, so reads and deletes must pass that
 * id as a decimal string.
 */
package com.zalmevel.excel.formula.core.cache.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.core.cache.ExcelDataCacheService;
import com.zalmevel.excel.formula.util.LogicTools;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 缓存实现类
 */
@Service(value = "excelAllDataCache")
public class ExcelAllDataCacheServiceImpl implements ExcelDataCacheService<ExcelFormulaAllData> {

    protected final static Logger logger = LoggerFactory.getLogger(ExcelAllDataCacheServiceImpl.class);
    @RpcReference
    RemoteExcelformulaService remoteExcelformulaService;

    @Autowired
    private RedisGenericCacheManager<ExcelFormulaAllData> redisGenericCacheManager;
    /**
     * Lifetime passed to setGeneric for every entry: 24 * 60 * 60 = 86400, the number of seconds
     * in a day.
     */
    private static final long TIME = 24 * 60 * 60;


    @Override
    public ExcelFormulaAllData getCache(String cacheKey) {
        return redisGenericCacheManager.getGeneric("excelformulaall:" + cacheKey);
    }

    @Override
    public List<ExcelFormulaAllData> getCacheList(List<String> cacheKeys) {
        List<ExcelFormulaAllData> excelFormulaAllDataList = new ArrayList<>();
        // Keys without an entry are logged and left out, so the result can be shorter than the key
        // list and does not keep positions. A null or empty key list gives an empty list.
        if (LogicTools.isNotEmptyList(cacheKeys)) {
            for (String cacheKey : cacheKeys) {
                logger.info("获取缓存：" + cacheKey);
                ExcelFormulaAllData excelFormulaAllData = getCache(cacheKey);
                if (excelFormulaAllData != null) {
                    excelFormulaAllDataList.add(excelFormulaAllData);
                    logger.info(cacheKey + "缓存获取结果：" + (excelFormulaAllData.getExpressFormula() != null ? excelFormulaAllData.getExpressFormula().getFormula() : "公式对象为空"));
                } else {
                    logger.info("无缓存，准备走RPC获取：" + cacheKey);
                }
            }
        }
        return excelFormulaAllDataList;
    }

    @Override
    public List<ExcelFormulaAllData> getListByCache(List<String> cacheKeys, SimpleEmployee simpleEmployee) {
        List<ExcelFormulaAllData> excelFormulaAllDataList = getCacheList(cacheKeys);
        List<Long> formulaNumIds = new ArrayList<>();
        // Unlike getCacheList, this loop dereferences cacheKeys, so it must not be null. Empty
        // keys are skipped, and a non-numeric key throws NumberFormatException.
        for (String cacheKey : cacheKeys) {
            if (StringUtils.isNotEmpty(cacheKey)) {
                formulaNumIds.add(Long.parseLong(cacheKey));
            }
        }
        // With no cache hits, all ids go to queryAllByIdList and its result replaces the list. The
        // result may be null. Nothing fetched in this method is written back to Redis.
        if (excelFormulaAllDataList == null || excelFormulaAllDataList.size() == 0) {
            excelFormulaAllDataList = remoteExcelformulaService.queryAllByIdList(formulaNumIds, null, simpleEmployee);
            logger.info("获取函数公式对象缓存为空，走RPC获取：" + formulaNumIds + "--->获取结果：" + (excelFormulaAllDataList == null ? 0 : excelFormulaAllDataList.size()));
        } else if (excelFormulaAllDataList.size() < cacheKeys.size()) {
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
                formulaNumIds.removeIf(val -> val.equals(excelFormulaAllData.getExpressFormula().getId()));
            }
            logger.info("部分公式无缓存，RPC获取数据：" + formulaNumIds);
            //把缓存中没有获取到的单独RPC获取
            List<ExcelFormulaAllData> remoteList = remoteExcelformulaService.queryAllByIdList(formulaNumIds, null, simpleEmployee);
            if (remoteList != null && remoteList.size() > 0) {
                excelFormulaAllDataList.addAll(remoteList);
            }

        }

        if (excelFormulaAllDataList != null) {
            for (ExcelFormulaAllData excelFormulaAllData : excelFormulaAllDataList) {
                if (excelFormulaAllData.getExpressFormula() != null) {
                    if (StringUtils.isNotEmpty(excelFormulaAllData.getExpressFormula().getParameter())) {
                        String paramsString = excelFormulaAllData.getExpressFormula().getParameter();
                        if (StringUtils.isNotEmpty(paramsString)) {
                            // The parameter is a JSON object whose "formulavars" array becomes
                            // FormulaVar objects set on the formula. A parse error in the outer
                            // JSON happens before the try and propagates. Errors while reading the
                            // array are logged and that entry is skipped.
                            JSONObject paramJson = JSON.parseObject(paramsString);
                            try {
                                if (paramJson.containsKey("formulavars")) {
                                    JSONArray paramArray = paramJson.getJSONArray("formulavars");
                                    if (paramArray != null) {
                                        List<FormulaVar> varList = paramArray.toJavaList(FormulaVar.class);
                                        excelFormulaAllData.getExpressFormula().setParameters(varList);
                                    }
                                }
                            } catch (Exception e) {
                                logger.error(e.getMessage(), e);
                            }
                        }
                    }
                }
            }
        }
        return excelFormulaAllDataList;
    }

    @Override
    public void setCache(ExcelFormulaAllData excelFormulaAllData) {
        // Entries without a formula are skipped because the key comes from the formula's id.
        if (excelFormulaAllData == null || excelFormulaAllData.getExpressFormula() == null) {
            return;
        }
        redisGenericCacheManager.setGeneric("excelformulaall:" + excelFormulaAllData.getExpressFormula().getId(), excelFormulaAllData, TIME);
    }

    @Override
    public void setCacheList(List<ExcelFormulaAllData> cacheList) {
        // A null list throws here. Null elements are skipped by setCache.
        cacheList.forEach(this::setCache);
    }

    @Override
    public void delCache(String cacheKey) {
        // The key is used exactly as given, with no change of case.
        redisGenericCacheManager.del("excelformulaall:" + cacheKey);
    }
}
