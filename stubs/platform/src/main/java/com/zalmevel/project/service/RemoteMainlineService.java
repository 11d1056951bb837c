/* Stand-in for the host platform's RemoteMainlineService (see README, "Stand-ins"). */
package com.zalmevel.project.service;

import java.util.List;
import java.util.Map;

public interface RemoteMainlineService {
    Map<Long, String> querySernum(List<Long> projectIds, String tenantKey);
}
