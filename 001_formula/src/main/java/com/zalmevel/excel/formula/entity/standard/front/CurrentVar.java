/*
 * Names of context placeholders for the current user, organisation, contact details and date/time;
 * the constants carry no data.
 */
package com.zalmevel.excel.formula.entity.standard.front;

/**
 * 当前人员、部门变量
 */
public enum CurrentVar {
	/**
	 * ordinal() follows declaration order, so inserting a constant anywhere shifts the ordinal of
	 * every constant after it.
	 */
	current_superior,
	// 当前用户
	current_user_id,
	current_user,
	current_department,
	current_department_id,
	current_superior_id,
	current_position,
	current_grade,
	current_subordinates,
	current_user_name,
	current_department_name,
	current_subcompany,
	current_subcompany_name,
	current_position_name,
	current_workcode,
	current_login_id,
	current_date_time,
	current_date,
	current_time_hm,
	current_time_hms,
	current_phone,
	current_mobile,
	current_mail,
	uuid,
	grade,
	subordinates,;

}
