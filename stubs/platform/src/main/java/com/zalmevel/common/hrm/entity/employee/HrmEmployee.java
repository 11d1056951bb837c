/* Stand-in for the host platform's HrmEmployee (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.entity.employee;

public class HrmEmployee implements java.io.Serializable {
    private Long id;
    private String username;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
