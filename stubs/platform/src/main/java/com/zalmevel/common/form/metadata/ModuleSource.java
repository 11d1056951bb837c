/* Stand-in for the host platform's ModuleSource (see README, "Stand-ins"). */
package com.zalmevel.common.form.metadata;

public enum ModuleSource {
    workflow, biaoge, ebuilderform, hrmsalary, formdatareport
}
