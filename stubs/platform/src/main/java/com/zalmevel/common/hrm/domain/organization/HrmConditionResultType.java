/* Stand-in for the host platform's HrmConditionResultType (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.domain.organization;

public enum HrmConditionResultType {
    ID, BEAN
}
