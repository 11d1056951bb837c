/* Stand-in for the host platform's AttendDayType (see README, "Stand-ins"). */
package com.zalmevel.teams.attend.enums;

public enum AttendDayType {
    WORK, HOLIDAY, PLAYDAY
}
