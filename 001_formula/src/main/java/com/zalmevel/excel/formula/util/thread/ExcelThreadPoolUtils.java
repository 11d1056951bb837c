/*
 * Fans a list of inputs out to a thread pool, runs a caller-supplied handler on each one, and
 * gathers the outputs into one list. The caller's employee id, tenant key and eteams id are read
 * before submission, set as target values on each worker, and removed when the task ends. A
 * CountDownLatch makes the caller wait at most 12 seconds, and on timeout whatever has finished is
 * returned. Both overloads share this flow and differ only in whether the pool name and sizing are
 * fixed or passed in.
 */
package com.zalmevel.excel.formula.util.thread;

import com.zalmevel.common.form.util.handler.HandlerObject;
import com.zalmevel.common.threadPool.ThreadPoolUtil;
import com.zalmevel.common.threadPool.constant.RunModeConstant;
import com.zalmevel.framework.rpc.context.impl.TenantRpcContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExcelThreadPoolUtils {
    private static final Logger logger = LoggerFactory.getLogger(ExcelThreadPoolUtils.class);

    /**
     * When the pool and its queue are full, a rejected task runs on the submitting thread itself,
     * so work is slowed rather than dropped, and that task's context set and remove calls then act
     * on the submitting thread.
     */
    private static final RejectedExecutionHandler CUSTOM_POOL_DEFAULT_REJECT = new ThreadPoolExecutor.CallerRunsPolicy();

    /**
     * 执行任务
     *
     * @return 返回结果
     */
    public static <T, K> List<K> executorHandlerByFuture(List<T> lists, HandlerObject<T, K> handler) {
        // Returns null for a null or empty list and for any exception thrown while submitting or
        // waiting. A one-element list is handled inline on the calling thread, with no pool and no
        // context copying, and is wrapped in an ArrayList so the caller can modify it.
        if (CollectionUtils.isNotEmpty(lists)) {
            if (lists.size() == 1) {
                K k = handler.handler(lists.get(0));
                return new ArrayList<>(Collections.singletonList(k));
            }
            try {
                // Read on the caller thread so each lambda can hand these values to whichever
                // worker thread runs it.
                final String employeeId = TenantRpcContext.getEmployeeId();
                final String tenantKey = TenantRpcContext.getTenantKey();
                final String eTeamsId = TenantRpcContext.getEteamsId();

                // Uses a fixed pool name, with values in the order the other overload names core
                // size, max size, keep-alive time and queue warning size.
                ExecutorService excelCommonThreadPool = ThreadPoolUtil.getPool("EXCEL_POOL_ASYNCHRONOUS", 30, 40, 60, 20, RunModeConstant.LBQUEUE, CUSTOM_POOL_DEFAULT_REJECT);
                // 锁的释放等待
                CountDownLatch countDownLatch = new CountDownLatch(lists.size());
                // Uses a thread-safe list because workers add to it concurrently. Entries follow
                // completion order, not input order, so inputs [a, b, c] may yield [c, a, b].
                List<K> data = new CopyOnWriteArrayList<>();

                for (T list : lists) {
                    excelCommonThreadPool.execute(() -> {
                        try {
                            // A failure here is only logged, so the handler still runs, just
                            // without the copied context.
                            TenantRpcContext.setTargetEteamsId(eTeamsId);
                            TenantRpcContext.setTargetTenantKey(tenantKey);
                            TenantRpcContext.setTargetEmployeeId(employeeId);
                        } catch (Exception e) {
                            logger.error("EXCEL_POOL_ASYNCHRONOUS setTenantRpcContext error {}", e.getMessage(), e);
                        }
                        try { // 线程任务的包裹
                            // If the handler throws, nothing is added for this input, so the
                            // result can be shorter than the input. A null result is stored as
                            // null.
                            K result = handler.handler(list);
                            data.add(result);
                        } finally {
                            // Counted down in finally so a failing handler cannot keep the caller
                            // waiting until the timeout.
                            countDownLatch.countDown();
                            try {
                                TenantRpcContext.removeTargetEteamsId();
                                TenantRpcContext.removeTargetTenantKey();
                                TenantRpcContext.removeTargetEmployeeId();
                            } catch (Exception e) {
                                logger.error("EXCEL_POOL_ASYNCHRONOUS clearTenantRpcContext error {}", e.getMessage(), e);
                            }
                        }
                    });
                }

                // Returns false once 12000 ms pass with tasks still pending. It can also throw
                // InterruptedException, which is handled below.
                boolean result = countDownLatch.await(12000L, TimeUnit.MILLISECONDS);
                if (result) {
                    return data;
                }
                logger.error("[Exception][{}}]##executorHandlerByFuture: 执行超时；超时时间={} 超时单位={}", "EXCEL_COMMON_THREAD_POOL_ASYNCHRONOUS", 12000L, TimeUnit.MILLISECONDS.name());
                // This is the same list the still-running tasks add to, so it can keep growing
                // after the method returns.
                return data;
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    // Restores the interrupt flag that await cleared, so callers up the stack
                    // still see the interruption.
                    Thread.currentThread().interrupt();
                }
                logger.error("[Exception][{}]##executorHandlerByFuture:" + e.getMessage(), "EXCEL_POOL_ASYNCHRONOUS", e);
                return null;
            }
        }
        return null;
    }

    /**
     * 执行任务
     *
     * @return 返回结果
     */
    public static <T, K> List<K> executorHandlerByFuture(String poolName, int coreSize, int maxSize, int keepAliveTime, int blockQueueWarningSize, List<T> lists, HandlerObject<T, K> handler) {
        // Follows the same flow as the overload above, but the caller supplies the pool name and
        // sizing, and the pool name tags the timeout and error log lines.
        if (CollectionUtils.isNotEmpty(lists)) {
            if (lists.size() == 1) {
                K k = handler.handler(lists.get(0));
                return new ArrayList<>(Collections.singletonList(k));
            }
            try {
                final String employeeId = TenantRpcContext.getEmployeeId();
                final String tenantKey = TenantRpcContext.getTenantKey();
                final String eTeamsId = TenantRpcContext.getEteamsId();
                ExecutorService excelCommonThreadPool = ThreadPoolUtil.getPool(poolName, coreSize, maxSize, keepAliveTime, blockQueueWarningSize, RunModeConstant.LBQUEUE, CUSTOM_POOL_DEFAULT_REJECT);
                // 锁的释放等待
                CountDownLatch countDownLatch = new CountDownLatch(lists.size());
                List<K> data = new CopyOnWriteArrayList<>();

                for (T list : lists) {
                    excelCommonThreadPool.execute(() -> {
                        try {
                            TenantRpcContext.setTargetEteamsId(eTeamsId);
                            TenantRpcContext.setTargetTenantKey(tenantKey);
                            TenantRpcContext.setTargetEmployeeId(employeeId);
                        } catch (Exception e) {
                            logger.error("poolName setTenantRpcContext error {}", e.getMessage(), e);
                        }
                        try { // 线程任务的包裹
                            K result = handler.handler(list);
                            data.add(result);
                        } finally {
                            countDownLatch.countDown();
                            try {
                                TenantRpcContext.removeTargetEteamsId();
                                TenantRpcContext.removeTargetTenantKey();
                                TenantRpcContext.removeTargetEmployeeId();
                            } catch (Exception e) {
                                logger.error("poolName clearTenantRpcContext error {}", e.getMessage(), e);
                            }
                        }
                    });
                }

                boolean result = countDownLatch.await(12000L, TimeUnit.MILLISECONDS);
                if (result) {
                    return data;
                }
                logger.error("[Exception][{}}]##executorHandlerByFuture: 执行超时；超时时间={} 超时单位={}", poolName, 12000L, TimeUnit.MILLISECONDS.name());
                return data;
            } catch (Exception e) {
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                logger.error("[Exception][{}]##executorHandlerByFuture:" + e.getMessage(), poolName, e);
                return null;
            }
        }
        return null;
    }

}
