/* Stand-in for the host platform's HrmCommonEmployeePlusService (see README, "Stand-ins"). */
package com.zalmevel.common.hrm.service;

import org.springframework.stereotype.Component;

@Component
public class HrmCommonEmployeePlusService {

}
