/* Stand-in for the host platform's RemoteAttend4FormService (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.teams.attend.entity.Attend4FormDay;

import java.util.Date;
import java.util.List;

public interface RemoteAttend4FormService {
    List<Attend4FormDay> queryDefaultHoliday(Date begin, Date end);
}
