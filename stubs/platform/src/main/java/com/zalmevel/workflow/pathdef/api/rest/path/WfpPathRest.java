/* Stand-in for the host platform's WfpPathRest (see README, "Stand-ins"). */
package com.zalmevel.workflow.pathdef.api.rest.path;

import java.util.Map;

public interface WfpPathRest {
    Map<String, Object> getPathAndFormInfo(int pageSize, int pageNo, Long employeeId);
}
