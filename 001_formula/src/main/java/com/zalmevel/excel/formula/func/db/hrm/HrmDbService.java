/*
 * Declares the lookups that formula functions use for person, department and subcompany data.
 * Every method takes an untyped varargs list and returns the formula engine's DataType, or a
 * DataType array when several values can come back. The interface fixes no argument count or
 * types, so implementers decide how args are read and what comes back for unknown or empty input.
 */
package com.zalmevel.excel.formula.func.db.hrm;

import com.zalmevel.excel.formula.entity.parameter.DataType;

public interface HrmDbService {
    /**
     * 根据人员 ID 查询人员姓名
     * @param args 数值
     * @return 人员姓名
     */
    DataType getHrmName(Object... args);

    /**
     * 根据人员 ID 查询人员移动电话
     * @param args 数值
     */
    DataType getHrmMobile(Object... args);

    /**
     * 根据人员 ID 查询人员 email
     * @param args 数值
     */
    DataType getHrmEmail(Object... args);

    /**
     * 根据人员 ID 查询人员直接上级 ID
     * @param args 数值
     * @return 上级人员 ID
     */
    DataType getHrmManager(Object... args);

    /**
     * 根据人员 ID 查询人员部门 ID
     * @param args 数值
     * @return 部门 ID
     */
    DataType getHrmDepartment(Object... args);

    /**
     * 根据部门 ID 查询部门名称
     * @param args 数值
     * @return 部门名称
     */
    DataType getDepartmentName(Object... args);

    /**
     * Takes the same untyped varargs as getDepartmentName; nothing here ties the two to the same
     * argument form.
     */
    DataType getDepartmentCode(Object... args);
    /**
     * 根据人员 ID 查询人员所属分部名称
     * @param args 数值
     * @return 分部名称
     */
    DataType getHrmSubcompany(Object... args);

    DataType getSubcompanyName(Object... args);

    DataType getSubcompanyCode(Object... args);

    /**
     * Returns a single DataType, while getAllSuperSubcompany below returns an array.
     */
    DataType getSuperSubcompany(Object... args);

    /**
     * Returns an array, so callers must handle any number of entries; whether it can be empty or
     * null is left to implementations.
     */
    DataType[] getAllSuperSubcompany(Object... args);

    DataType getSuperDepartment(Object... args);

    /**
     * Returns an array, like getAllSuperSubcompany; callers must not assume a fixed length.
     */
    DataType[] getAllSuperDepartment(Object... args);
    /**
     * 根据人员 ID 查询人员工号
     * @param args 数值
     * @return 工号
     */
    DataType getHrmWorkcode(Object... args);

    /**
     * 根据人员 ID 查询全部上级人员 ID
     * @param args 数值
     * @return 人员 ID 数组
     */
    DataType[] getHrmAllManager(Object... args);

    DataType getHrmLoginId(Object... args);

    DataType getHrmSeclevel(Object... args);

    /**
     * Takes untyped varargs like the other lookups; its arguments and result are fixed only by
     * implementations.
     */
    DataType language(Object... args);

    /*-----------------------------------------------外接函数------------------------------------------------------------*/

    //根据工号获取人员ID
    DataType getEmpIdByCode(Object... args);

    //根据邮件获取人员ID
    DataType getEmpIdByEmail(Object... args);

    //根据身份证号获取人员ID
    DataType getEmpIdByIdCard(Object... args);

    //根据登录名获取人员Id
    DataType getEmpIdByLoginName(Object... args);

    //获取部门ID
    DataType getDeptIdByCode(Object... args);

    //获取分部ID
    DataType getSubDeptIdByCode(Object... args);

    //根据手机号获取人员ID
    DataType getEmpIdbyMobile(Object... args);

    //获取所有上级人员
    DataType getAllEmpsByUid(Object... args);

    //获取子级部门
    DataType getSubDeptsByPid(Object... args);

    //获取下级人员
    DataType getSubEmpsByPid(Object... args);

    //获取分类下的部门
    DataType getSubBranchsByPid(Object... args);

    //获取部门
    DataType gtldep(Object... args);

    //获取下级部门
    DataType gtlsdep(Object... args);
    //根据人员ID获取岗位
    DataType getHrmGrade(Object... args);

    //根据人员ID获取职务ID
    DataType getHrmPosition(Object... args);

    //根据人员ID获取人员状态
    DataType getEmpStatus(Object... args);
}
