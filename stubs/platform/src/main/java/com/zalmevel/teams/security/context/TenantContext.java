/* Stand-in for the host platform's TenantContext (see README, "Stand-ins"). */
package com.zalmevel.teams.security.context;

public class TenantContext {
    private static final ThreadLocal<String> TENANT_KEY = new ThreadLocal<>();

    public static String getCurrentTenantKey() {
        return TENANT_KEY.get();
    }

    public static void setCurrentTenantKey(String tenantKey) {
        TENANT_KEY.set(tenantKey);
    }
}
