/* Stand-in for the host platform's RemoteTenantService (see README, "Stand-ins"). */
package com.zalmevel.teams.api.remote;

import com.zalmevel.teams.api.tenant.TenantModuleType;

public interface RemoteTenantService {
    boolean isPayModule(String tenantKey, TenantModuleType moduleType);
}
