/* Stand-in for the host platform's SimpleUserInfo (see README, "Stand-ins"). */
package com.zalmevel.teams.domain.hr;

import com.zalmevel.teams.api.user.SimpleUser;

public class SimpleUserInfo implements java.io.Serializable {
    private SimpleUser user;
    private String idno;

    public SimpleUser getUser() {
        return user;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }

    public String getIdno() {
        return idno;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }
}
