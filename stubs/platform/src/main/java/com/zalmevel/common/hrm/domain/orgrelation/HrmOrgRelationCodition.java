/* Stand-in for the host platform's HrmOrgRelationCodition (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.orgrelation;

import java.util.List;

public class HrmOrgRelationCodition implements java.io.Serializable {
    private List<Long> ids;
    private String tenantKey;
    private HrmOrgRelationQueryType queryType;

    public List<Long> getIds() {
        return ids;
    }

    public HrmOrgRelationCodition setIds(List<Long> ids) {
        this.ids = ids;
        return this;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public HrmOrgRelationCodition setTenantKey(String tenantKey) {
        this.tenantKey = tenantKey;
        return this;
    }

    public HrmOrgRelationQueryType getQueryType() {
        return queryType;
    }

    public HrmOrgRelationCodition setQueryType(HrmOrgRelationQueryType queryType) {
        this.queryType = queryType;
        return this;
    }
}
