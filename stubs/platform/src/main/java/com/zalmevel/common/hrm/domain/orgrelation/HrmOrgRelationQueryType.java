/* Stand-in for the host platform's HrmOrgRelationQueryType (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.orgrelation;

public enum HrmOrgRelationQueryType {
    org_allSuper_department, org_allSuper_subcompany, org_all_child_department, org_all_child_subcompany
}
