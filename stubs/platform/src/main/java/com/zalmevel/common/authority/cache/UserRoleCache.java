/* Stand-in for the host platform's UserRoleCache (see README, "Stand-ins"). */
package com.zalmevel.common.authority.cache;

import com.zalmevel.authority.api.entity.AuthRole;

import java.util.List;

public class UserRoleCache implements java.io.Serializable {
    private List<AuthRole> roleList;

    public List<AuthRole> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<AuthRole> roleList) {
        this.roleList = roleList;
    }
}
