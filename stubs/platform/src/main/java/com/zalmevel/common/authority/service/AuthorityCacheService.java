/* Stand-in for the host platform's AuthorityCacheService (see README, "Stand-ins"): roles from the stand-ins' data file. */
package com.zalmevel.common.authority.service;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.authority.api.entity.AuthRole;
import com.zalmevel.common.authority.cache.UserRoleCache;
import com.zalmevel.stub.StandInData;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.List;

@Component
public class AuthorityCacheService {
    public UserRoleCache getUserRoleListCache(String tenantKey, Long empId) {
        JSONObject employee = StandInData.find("employees", empId);
        if (employee == null) {
            return null;
        }
        List<AuthRole> roles = new ArrayList<>();
        for (Object roleId : employee.getJSONArray("roles")) {
            roles.add(StandInData.find("roles", roleId, AuthRole.class));
        }
        UserRoleCache cache = new UserRoleCache();
        cache.setRoleList(roles);
        return cache;
    }
}
