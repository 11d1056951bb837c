/*
 * Collects every ExcelExtendFuncService bean once Spring hands over the application context, then
 * writes a summary of them to Redis. Each bean name shaped like module_returnType_funcName becomes
 * a map of module, returnType, funcName and an empty desc. Names without exactly three
 * underscore-separated parts stay out of the cache but remain in the map that getAllExtendFuncs
 * returns. The context is held in a static field, so getApplicationContext returns it from any
 * instance.
 */
package com.zalmevel.excel.formula.func.extend;

import com.zalmevel.excel.formula.api.utils.ExcelConfigUtil;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.teams.cache.redis.RedisGenericCacheManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * excel 建模使用的Spring工具类
 */
@Component
public class ExcelSpringContextUtils implements ApplicationContextAware {

    protected final static Logger logger = LoggerFactory.getLogger (ExcelSpringContextUtils.class);

    @Autowired
    private RedisGenericCacheManager<List<Map<String, String>>>  redisGenericCacheManager;

    private static ApplicationContext applicationContext = null;

    public static final String MODULE_KEY="excel_current_module";

    // 注册的公式集
    private Map<String, ExcelExtendFuncService> extendFuncServiceMap;

    /**
     * 上下文改变后，具体直接在上下文内通过 _ 分割名单的函数标记扩展函数是哪个模块的
     */

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        ExcelSpringContextUtils.applicationContext = applicationContext;
        // 初始化公式处理器
        extendFuncServiceMap = applicationContext.getBeansOfType (ExcelExtendFuncService.class);

        // 根据入参动态注册公式
        registerFunc(extendFuncServiceMap);
    }


    /**
     * 注册自己开发的自定义函数逻辑
     * @param extendMap 标记了函数类型与入参类型的自定义函数的 map
     */
    private void registerFunc(Map<String, ExcelExtendFuncService> extendMap) {
        String constDesc="";
        // Starts as default. Later loop iterations overwrite it.
        String module = "default";
        StringBuilder stringBuilder = new StringBuilder();

        List<Map<String, String>> cacheList = new ArrayList<>();

        redisGenericCacheManager.del (new String[]{"extendformula:"});

        for (String extendKey : extendMap.keySet()) {
            // For example, excel_text_default yields module excel, return type text and function
            // name default.
            String[] extendParams = extendKey.split("_");

            if(extendParams.length==3){
                module = extendParams[0];
                // 将当前Excel模块放入threadLocal，方便获取当前模块
                ThreadLocalMap.get().setData(MODULE_KEY,module);
                ExcelConfigUtil.CURRENT_MODULE=module;

                String returnType =extendParams[1];
                String funcName = extendParams[2];

                // 拼函数名

                stringBuilder.append(funcName).append(",");

                Map<String, String> extendDataMap = new HashMap<>();
                extendDataMap.put("module", module);
                extendDataMap.put("returnType", returnType);
                extendDataMap.put("funcName", funcName);
                extendDataMap.put("desc", constDesc);


                cacheList.add (extendDataMap);
            }
        }
        // The whole list goes out in one call under the bare extendformula: key, with -1L passed
        // as the expiry argument.
        redisGenericCacheManager.setGeneric("extendformula:", cacheList, -1L);
        logger.info("缓存结果："+stringBuilder);
    }

    /**
     * 获取拓展函数集合
     * @return 拓展函数集合
     */
    public Map<String, ExcelExtendFuncService> getAllExtendFuncs() {
        // Null until setApplicationContext has run.
        return extendFuncServiceMap;
    }

    /**
     * 获取Spring的上下文
     * @return Spring的上下文
     */
    public ApplicationContext getApplicationContext() {
        return applicationContext;
    }
}
