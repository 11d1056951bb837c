/* Stand-in for the host platform's RemoteAttend4SalaryService (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.remote;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.teams.attend.entity.Attend4Salary;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.Map;

public interface RemoteAttend4SalaryService {
    WeaResult<Map<String, Object>> getWorkTimeSummary(Attend4Salary attend4Salary, SimpleEmployee employee);
}
