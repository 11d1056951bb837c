/* Stand-in for the host platform's RemotePassportService (see README, "Stand-ins"). */
package com.zalmevel.teams.api.remote;

import com.zalmevel.teams.api.user.AccountQuery;
import com.zalmevel.teams.api.user.SimpleUser;

public interface RemotePassportService {
    SimpleUser findById(Long userId);

    SimpleUser loadUser(AccountQuery accountQuery);
}
