/* Stand-in for the host platform's AuthorityCacheService (see README, "Stand-ins"). */
package com.zalmevel.common.authority.service;

import org.springframework.stereotype.Component;
import com.zalmevel.common.authority.cache.UserRoleCache;

@Component
public class AuthorityCacheService {
    public UserRoleCache getUserRoleListCache(String tenantKey, Long empId) {
        return null;
    }
}
