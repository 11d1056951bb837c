/* Stand-in for the host platform's WfcRequestRpcEntity (see README, "Stand-ins"). */
package com.zalmevel.workflow.common.entity.rpc;

public class WfcRequestRpcEntity implements java.io.Serializable {
    private String requestMark;
    private String flowStatus;

    public String getRequestMark() {
        return requestMark;
    }

    public void setRequestMark(String requestMark) {
        this.requestMark = requestMark;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }
}
