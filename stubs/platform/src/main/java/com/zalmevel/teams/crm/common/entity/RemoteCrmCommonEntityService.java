/* Stand-in for the host platform's RemoteCrmCommonEntityService (see README, "Stand-ins"). */
package com.zalmevel.teams.crm.common.entity;

public interface RemoteCrmCommonEntityService {
    String getCustomerNumberById(Long id);
}
