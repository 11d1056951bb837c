/* Stand-in for the host platform's HrmEmpRelationType (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.organization.style;

public enum HrmEmpRelationType {
    all_subordinates
}
