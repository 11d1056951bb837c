/* Stand-in for the host platform's HrmDepartment (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.entity.department;

public class HrmDepartment implements java.io.Serializable {
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
