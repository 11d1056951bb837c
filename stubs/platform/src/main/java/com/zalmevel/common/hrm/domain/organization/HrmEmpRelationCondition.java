/* Stand-in for the host platform's HrmEmpRelationCondition (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.organization;

import com.zalmevel.common.hrm.domain.organization.style.HrmEmpRelationType;

import java.io.Serializable;
import java.util.List;

public class HrmEmpRelationCondition implements Serializable {
    private List<Long> ids;
    private String tenantKey;
    private boolean normalEmp;
    private HrmEmpRelationType relationType;

    public static Builder builder() {
        return new Builder();
    }

    public List<Long> getIds() {
        return ids;
    }

    public String getTenantKey() {
        return tenantKey;
    }

    public boolean isNormalEmp() {
        return normalEmp;
    }

    public HrmEmpRelationType getRelationType() {
        return relationType;
    }

    public static class Builder {
        private final HrmEmpRelationCondition condition = new HrmEmpRelationCondition();

        public Builder ids(List<Long> ids) {
            condition.ids = ids;
            return this;
        }

        public Builder tenantKey(String tenantKey) {
            condition.tenantKey = tenantKey;
            return this;
        }

        public Builder normalEmp(boolean normalEmp) {
            condition.normalEmp = normalEmp;
            return this;
        }

        public Builder relationType(HrmEmpRelationType relationType) {
            condition.relationType = relationType;
            return this;
        }

        public HrmEmpRelationCondition build() {
            return condition;
        }
    }
}
