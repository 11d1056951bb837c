/* Stand-in for the host platform's SourceType (see README, "Stand-ins"). */
package com.zalmevel.ebuilder.datasource.api.enums;

public enum SourceType {
    LOGIC
}
