/* Stand-in for the host platform's AccountQuery (see README, "Stand-ins"). */
package com.zalmevel.teams.api.user;

public class AccountQuery implements java.io.Serializable {
    private String loginId;
    private String tenantKey;

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }
}
