/* Stand-in for the host platform's ThreadPoolUtil (see README, "Stand-ins"). */
package com.zalmevel.common.threadPool;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolUtil {
    private static final Map<String, ExecutorService> POOLS = new ConcurrentHashMap<>();

    public static ExecutorService getPool(String name, int core, int max, int keepAlive, int queueWarnSize, String mode,
                                          RejectedExecutionHandler handler) {
        return POOLS.computeIfAbsent(name, key -> new ThreadPoolExecutor(core, max, keepAlive, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), handler));
    }
}
