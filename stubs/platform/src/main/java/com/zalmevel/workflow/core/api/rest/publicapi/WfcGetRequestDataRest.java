/* Stand-in for the host platform's WfcGetRequestDataRest (see README, "Stand-ins"). */
package com.zalmevel.workflow.core.api.rest.publicapi;

import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.entity.rpc.WfcRequestRpcEntity;

public interface WfcGetRequestDataRest {
    WfcRequestRpcEntity getRequestEntity(Long requestId, SimpleEmployee user);
}
