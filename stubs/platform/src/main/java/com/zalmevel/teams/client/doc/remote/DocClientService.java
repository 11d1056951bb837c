/* Stand-in for the host platform's DocClientService (see README, "Stand-ins"). */
package com.zalmevel.teams.client.doc.remote;

import com.zalmevel.teams.client.doc.domain.Document;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface DocClientService {
    Document show(Long docId, SimpleEmployee user);
}
