/* Stand-in for the host platform's TenantModuleType (see README, "Stand-ins"). */
package com.zalmevel.teams.api.tenant;

public enum TenantModuleType {
    attend
}
