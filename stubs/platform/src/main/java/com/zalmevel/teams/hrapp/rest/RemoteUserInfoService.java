/* Stand-in for the host platform's RemoteUserInfoService (see README, "Stand-ins"). */
package com.zalmevel.teams.hrapp.rest;

import com.zalmevel.teams.domain.hr.SimpleUserInfo;
import com.zalmevel.teams.hrapp.domain.HrUserInfoCondition;

import java.util.List;

public interface RemoteUserInfoService {
    List<SimpleUserInfo> queryByCondition(HrUserInfoCondition condition);
}
