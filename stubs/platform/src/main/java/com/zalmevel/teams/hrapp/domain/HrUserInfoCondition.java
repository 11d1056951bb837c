/* Stand-in for the host platform's HrUserInfoCondition (see README, "Stand-ins"). */
package com.zalmevel.teams.hrapp.domain;

import java.io.Serializable;
import java.util.List;

public class HrUserInfoCondition implements Serializable {
    private List<String> tenantKeys;
    private List<String> idnos;

    public static Builder builder() {
        return new Builder();
    }

    public List<String> getTenantKeys() {
        return tenantKeys;
    }

    public void setTenantKeys(List<String> tenantKeys) {
        this.tenantKeys = tenantKeys;
    }

    public List<String> getIdnos() {
        return idnos;
    }

    public void setIdnos(List<String> idnos) {
        this.idnos = idnos;
    }

    public static class Builder {
        public HrUserInfoCondition build() {
            return new HrUserInfoCondition();
        }
    }
}
