/*
 * Reads deployment and feature switches from Spring properties under the weaver prefix and turns
 * their string values into booleans.
 */
package com.zalmevel.excel.formula.cfg;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class ExcelBaseConfig {

    @Value("${weaver.env}")
    private String env;

    @Value("${weaver.deploy}")
    private String deploy;

    @Value("${weaver.excel.stop.execute.runner.singleton:false}")
    private String stopRunnerSingleton;

    @Value("${weaver.excel.need.execute.need.log.js:FALSE}")
    private String needExecuteLogJs;

    /***
     * 私有化部署
     */
    public boolean isPrivate() {
        // A missing deploy value counts as private. Otherwise only the exact lowercase text
        // "private" matches.
        return deploy == null || "private".equals(deploy);
    }

    /***
     * 测试环境
     */
    public boolean isTest() {
        return "test".equals(env);
    }

    public boolean isStopRunnerSingleton() {
        // Boolean.TRUE.toString() is "true", so only that exact lowercase text turns the switch
        // on. Values such as "TRUE" or "yes" leave it off.
        return Boolean.TRUE.toString().equals(stopRunnerSingleton);
    }

    /**
     * The property default "FALSE" does not match "true", so this returns false unless the value
     * is set to lowercase "true".
     */
    public boolean needExecuteLogJs() {
        return Boolean.TRUE.toString().equals(needExecuteLogJs);
    }
}
