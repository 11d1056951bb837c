/* Stand-in for the host platform's ComponentType (see README, "Stand-ins"). */
package com.zalmevel.common.form.component.base;

public enum ComponentType {
    Text, NumberComponent, DateComponent, TimeComponent, Employee, Department, PositionComponent, Subcompany
}
