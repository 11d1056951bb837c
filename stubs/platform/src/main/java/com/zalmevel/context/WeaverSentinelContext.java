/* Stand-in for the host platform's WeaverSentinelContext (see README, "Stand-ins"). */
package com.zalmevel.context;

public class WeaverSentinelContext {
    private static final ThreadLocal<Boolean> DOWNGRADE_TYPE = new ThreadLocal<>();
    private static final ThreadLocal<String> TENANT_KEY = new ThreadLocal<>();

    public static void setDowngradeType(boolean downgradeType) {
        DOWNGRADE_TYPE.set(downgradeType);
    }

    public static void setTenantKey(String tenantKey) {
        TENANT_KEY.set(tenantKey);
    }
}
