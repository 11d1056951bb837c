/*
 * Builds two fixed-size Spring thread pools that @Async methods pick by bean name: eight threads
 * for general formula work and two for custom script logs. Both come from one shared helper.
 */
package com.zalmevel.excel.formula.cfg;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;

/**
 * 异步执行: @Async 所指定的线程池
 */
@Configuration
@EnableAsync
public class ExcelAsyncConfig {

    @Bean("excelAsyncExecutor")
    public ThreadPoolTaskExecutor excelAsyncExecutor() {
        return executor("excel-async-", 8);
    }

    @Bean("excelScriptLogAsync")
    public ThreadPoolTaskExecutor excelScriptLogAsync() {
        return executor("excel-script-log-", 2);
    }

    /**
     * Core and max size are set equal, so a pool never grows past size threads and extra tasks
     * wait in the executor's queue.
     */
    private static ThreadPoolTaskExecutor executor(String prefix, int size) {
        ThreadPoolTaskExecutor executor = new ThreadPoolTaskExecutor();
        executor.setCorePoolSize(size);
        executor.setMaxPoolSize(size);
        executor.setThreadNamePrefix(prefix);
        return executor;
    }
}
