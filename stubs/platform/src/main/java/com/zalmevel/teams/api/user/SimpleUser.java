/* Stand-in for the host platform's SimpleUser (see README, "Stand-ins"). */
package com.zalmevel.teams.api.user;

public class SimpleUser implements java.io.Serializable {
    private Long id;
    private String loginAccount;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }
}
