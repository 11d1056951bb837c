/*
 * Keeps one string-keyed HashMap per thread. get() lazily creates a ThreadLocalMap and binds it to
 * the calling thread, and setData, getData and removeData then work on that instance's map.
 * resetContext unbinds it, so the next get() starts empty, and values set on one thread are never
 * seen from another.
 */
package com.zalmevel.excel.formula.entity.parameter;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * @ClassName：ThreadLocalMap
 * @Description：线程副本数据map
 */
@Component
public class ThreadLocalMap {

    /** logger */
    protected static final Logger logger = LoggerFactory.getLogger(ThreadLocalMap.class);

    public static ThreadLocal<ThreadLocalMap> localDataMap = new ThreadLocal<>();

    private Map<String, Object> dataMap = new HashMap<>();

    /**
     * 获得线程变量值
     */
    public static ThreadLocalMap get() {
        if (null == localDataMap.get()) {
            localDataMap.set(new ThreadLocalMap());
        }
        return localDataMap.get();
    }

    /**
     * 重置线程副本值
     */
    public void resetContext() {
        // Clears the calling thread's slot whichever instance this is called on, even one fetched
        // on another thread.
        localDataMap.remove();
    }

    public void setData(String key, Object data){
        dataMap.put(key, data);
    }

    public void removeData(String key){
        dataMap.remove(key);
    }

    public Object getData(String key){
        return dataMap.get(key);
    }

    /**
     * Returns the live map rather than a copy, so edits through it change this instance directly.
     */
    public Map getAll(){
        return dataMap;
    }
}
