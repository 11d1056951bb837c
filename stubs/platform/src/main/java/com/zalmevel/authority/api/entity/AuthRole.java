/* Stand-in for the host platform's AuthRole (see README, "Stand-ins"). */
package com.zalmevel.authority.api.entity;

public class AuthRole implements java.io.Serializable {
    private Long id;
    private String roleName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }
}
