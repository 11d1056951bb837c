/* Stand-in for the host platform's HrmOrgCondition (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.organization;

import java.util.List;

public class HrmOrgCondition implements java.io.Serializable {
    private List<String> codeList;
    private String tenantKey;
    private List<String> typeList;

    public List<String> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<String> codeList) {
        this.codeList = codeList;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public void setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
    }

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }
}
