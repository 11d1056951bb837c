/* Stand-in for the host platform's Attend4FormDay (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.entity;

import java.util.Date;

public class Attend4FormDay implements java.io.Serializable {
    private Date day;
    private String type;

    public Date getDay() {
        return day;
    }

    public void setDay(Date day) {
        this.day = day;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
