/* Stand-in for the host platform's TenantRpcContext (see README, "Stand-ins"). */
package com.zalmevel.framework.rpc.context.impl;

public class TenantRpcContext {
    private static final ThreadLocal<String> TENANT_KEY = new ThreadLocal<>();
    private static final ThreadLocal<String> ETEAMS_ID = new ThreadLocal<>();
    private static final ThreadLocal<String> EMPLOYEE_ID = new ThreadLocal<>();

    public static String getTenantKey() {
        return TENANT_KEY.get();
    }

    public static String getEteamsId() {
        return ETEAMS_ID.get();
    }

    public static String getEmployeeId() {
        return EMPLOYEE_ID.get();
    }

    public static void setTargetTenantKey(String tenantKey) {
        TENANT_KEY.set(tenantKey);
    }

    public static void setTargetEteamsId(String eteamsId) {
        ETEAMS_ID.set(eteamsId);
    }

    public static void setTargetEmployeeId(String employeeId) {
        EMPLOYEE_ID.set(employeeId);
    }

    public static void removeTargetTenantKey() {
        TENANT_KEY.remove();
    }

    public static void removeTargetEteamsId() {
        ETEAMS_ID.remove();
    }

    public static void removeTargetEmployeeId() {
        EMPLOYEE_ID.remove();
    }
}
