/* Stand-in for the host platform's HrmGradeComInfo (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.cache;

public class HrmGradeComInfo implements java.io.Serializable {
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
