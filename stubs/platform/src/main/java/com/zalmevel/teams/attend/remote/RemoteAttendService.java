/* Stand-in for the host platform's RemoteAttendService (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.enums.AttendDayType;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface RemoteAttendService {
    Map<Long, Map<String, AttendDayType>> queryDayType(List<Long> empIds, Date begin, Date end, String tenantKey);

    float queryWorkingTimeNewEngine(String begin, String end, SimpleEmployee employee, String unit, Object extend);
}
