/* Stand-in for the host platform's HrmEmpLink (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.entity.employee;

public class HrmEmpLink implements java.io.Serializable {
    private Long cid;

    public Long getCid() {
        return cid;
    }

    public void setCid(Long cid) {
        this.cid = cid;
    }
}
