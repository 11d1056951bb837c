/* Stand-in for the host platform's HrmDepartmentComInfo (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.cache;

public class HrmDepartmentComInfo implements java.io.Serializable {
    private Long id;
    private String name;
    private String code;
    private String type;
    private Long parent;
    private Long subcompanyid;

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

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }

    public Long getSubcompanyid() {
        return subcompanyid;
    }

    public void setSubcompanyid(Long subcompanyid) {
        this.subcompanyid = subcompanyid;
    }
}
