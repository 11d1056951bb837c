/*
 * Implements the HrmDbService formula functions for people, departments and subcompanies by
 * checking each call's argument count and kinds, then returning constant results; no lookup is
 * made. Nearly every public method first records its name and raw arguments through
 * RunningDataBuildService.addExecuteLog. It then throws a RuntimeException, with either a
 * SystemEnv label message or an ErrorBuilder message, when the arguments break that function's
 * rules. Shared checks live in private helpers: checkParam for lookup-by-value functions,
 * checkLengthCoomonData for one-argument functions that return an option, and isText/isNumber,
 * which checkParam uses to classify DataType arguments. The class is a Spring bean named
 * hrmDbServiceTest, so callers can select it by that name.
 */
package com.zalmevel.excel.formula.func.db.hrm;

import com.google.common.collect.Lists;
import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.core.exception.ErrorBuilder;
import com.zalmevel.excel.formula.core.exception.ExcelErrorType;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.excute.RunningDataBuildService;
import com.zalmevel.excel.formula.util.ExcelParamUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * The explicit bean name lets injection by name pick this implementation wherever more than one
 * HrmDbService bean exists.
 */
@Service("hrmDbServiceTest")
public class HrmDbServiceTestImpl implements HrmDbService {

    /**
     * Log sink used by every public method except getEmpStatus; each call passes the function name
     * and the untouched argument array.
     */
    @Autowired
    RunningDataBuildService runningDataBuildService;

    /**
     * Builds error text from a function name, a position number and an ExcelErrorType. Several
     * methods use SystemEnv label text directly instead, so the message format differs between
     * functions.
     */
    @Autowired
    ErrorBuilder errorBuilder;

    @Override
    public DataType getHrmName(Object... param) {
        // Logging happens before validation, so a call that is then rejected is still recorded
        // with its arguments.
        runningDataBuildService.addExecuteLog("getHrmName", param);
        // Only a null array is rejected here; a call with zero arguments passes and still receives
        // the constant name.
        if (param == null)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198570, "获取人员姓名函数的参数不能为空"));
        return new DataType("string", "AA");
    }

    @Override
    public DataType getHrmMobile(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmMobile", param);
        if (param == null)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198734, "获取人员电话号码函数的参数不能为空"));
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getHrmEmail(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmEmail", param);
        // From this method on, most checks reject both a null array and an empty one.
        if (param == null || param.length == 0)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198690, "获取人员邮件地址函数的参数不能为空"));
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getHrmManager(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmManager", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETHRMMANAGER.toString(), 0, ExcelErrorType.NOT_NULL));
        // Option results carry content plus a display text set separately through
        // setOptionContent; both are constants here.
        DataType result = new DataType("option", "4321784837214");
        result.setOptionContent("上级1");
        return result;
    }

    @Override
    public DataType getHrmDepartment(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmDepartment", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETHRMDEPARTMENT.toString(), 0, ExcelErrorType.NOT_NULL));
        DataType result = new DataType("option", "4321784837214");
        result.setOptionContent("部门1");
        return result;
    }

    @Override
    public DataType getDepartmentName(Object... param) {
        runningDataBuildService.addExecuteLog("getDepartmentName", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETDEPARTMENTNAME.toString(), 0, ExcelErrorType.NOT_NULL));
        // Exactly one argument is accepted: zero fails above with NOT_NULL, and two or more fail
        // here with a label message naming the function.
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(119193, "GETDEPARTMENTNAME函数最多允许1个参数"));
        return new DataType("string", "AAAA");
    }

    @Override
    public DataType getDepartmentCode(Object... param) {
        runningDataBuildService.addExecuteLog("getDepartmentCode", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETDEPARTMENTCODE.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(119182, "GETDEPARTMENTCODE函数最多允许1个参数"));
        return new DataType("string", "A001");
    }

    @Override
    public DataType getHrmSubcompany(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmSubcompany", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETHRMSUBCOMPANY.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(119177, "GETHRMSUBCOMPANY函数最多允许1个参数"));
        DataType r = new DataType("option", "4321784837214");
        r.setOptionContent("部门1");
        return r;
    }

    @Override
    public DataType getSubcompanyName(Object... param) {
        runningDataBuildService.addExecuteLog("getSubcompanyName", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETSUBCOMPANYNAME.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(123288, "GETSUBCOMPANYNAME函数最多允许1个参数"));
        return new DataType("string", "AAAA");
    }

    @Override
    public DataType getSubcompanyCode(Object... param) {
        runningDataBuildService.addExecuteLog("getSubcompanyCode", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETSUBCOMPANYCODE.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(123291, "GETSUBCOMPANYCODE函数最多允许1个参数"));
        return new DataType("string", "B001");
    }

    @Override
    public DataType getSuperSubcompany(Object... param) {
        runningDataBuildService.addExecuteLog("getSuperSubcompany", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETSUPERSUBCOMPANY.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(123294, "GETSUPERSUBCOMPANY函数最多允许1个参数"));
        }
        DataType r = new DataType("option", "4321784837214");
        r.setOptionContent("部门1");
        return r;
    }

    @Override
    public DataType[] getAllSuperSubcompany(Object... param) {
        runningDataBuildService.addExecuteLog("getAllSuperSubcompany", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETALLSUPERSUBCOMPANY.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1) {
            throw new RuntimeException(SystemEnv.getHtmlLabelName(123297, "GETALLSUPERSUBCOMPANY函数最多允许1个参数"));
        }
        // The content starts empty and is filled by setContent, while setComponentKey tags the
        // entry with the Subcompany component type; the caller receives a one-element array.
        DataType r = new DataType("option", "");
        r.setComponentKey(ComponentType.Subcompany.toString());
        r.setContent("4321784837214");
        r.setOptionContent("AAAA");
        return new DataType[] {r};
    }

    @Override
    public DataType getSuperDepartment(Object... param) {
        runningDataBuildService.addExecuteLog("getSuperDepartment", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETSUPERDEPARTMENT.toString(), 0, ExcelErrorType.NOT_NULL));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(119185, "GETSUPERDEPARTMENT函数最多允许1个参数"));
        DataType r = new DataType("option", "4321784837214");
        r.setOptionContent("部门1");
        return r;
    }

    @Override
    public DataType[] getAllSuperDepartment(Object... param) {
        runningDataBuildService.addExecuteLog("getAllSuperDepartment", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETALLSUPERDEPARTMENT.toString(), 0, ExcelErrorType.NOT_NULL));

        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(119188, "GETALLSUPERDEPARTMENT函数最多允许1个参数"));
        // Same shape as getAllSuperSubcompany, but tagged with the Department component type.
        DataType r = new DataType("option", "");
        r.setComponentKey(ComponentType.Department.toString());
        r.setContent("4321784837214");
        r.setOptionContent("部门");
        return new DataType[] {r};
    }

    @Override
    public DataType getHrmWorkcode(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmWorkcode", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198758, "GETHRMWORKCODE函数的参数不能为空"));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198636, "GETHRMWORKCODE函数最多允许1个参数"));
        return new DataType("string", "1");
    }

    @Override
    public DataType[] getHrmAllManager(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmAllManager", param);
        // Only emptiness is checked, so any count of one or more is accepted. The single array
        // entry is tagged with the Employee component type.
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETHRMALLMANAGER.toString(), 0, ExcelErrorType.NOT_NULL));
        DataType r = new DataType("option", "");
        r.setComponentKey(ComponentType.Employee.toString());
        r.setContent("4321784837214");
        r.setOptionContent("上级");
        return new DataType[] {r};
    }

    @Override
    public DataType getHrmLoginId(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmLoginId", param);
        if (param == null || param.length == 0)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(199131, "GETHRMLOGINID函数的参数不能为空"));
        if (param.length > 1)
            throw new RuntimeException(SystemEnv.getHtmlLabelName(198481, "GETHRMLOGINID函数最多允许1个参数"));
        return new DataType("string", "1");
    }

    @Override
    public DataType getHrmSeclevel(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmSeclevel", param);
        // No upper limit on the argument count is checked here, unlike the one-argument functions
        // above.
        if (param == null || param.length == 0)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETHRMSECLEVEL.toString(), 0, ExcelErrorType.NOT_NULL));
        return new DataType("string", "1");
    }

    @Override
    public DataType language(Object... param) {
        runningDataBuildService.addExecuteLog("language", param);
        // The empty case uses a label message prefixed with the function name, while the too-many
        // case uses ErrorBuilder with ONLY_ONE. The result is always the localized label text,
        // never a value taken from the argument.
        if (param == null || param.length == 0)
            throw new RuntimeException("LANGUAGE " + SystemEnv.getHtmlLabelName(91326, "函数参数不能为空"));
        if (param != null && param.length > 1)
            throw new RuntimeException(errorBuilder.build("LANGUAGE", 2, ExcelErrorType.ONLY_ONE));
        return new DataType("string", SystemEnv.getHtmlLabelName(210193, "简体中文"));
    }

    @Override
    public DataType getEmpIdByCode(Object... param) {
        runningDataBuildService.addExecuteLog("getEmpIdByCode", param);
        // checkParam rejects a null or empty array and any DataType argument typed as something
        // other than string or number. It reports under the GETEMPIDBYNUMBER name rather than the
        // method's own.
        checkParam(FuncNames.GETEMPIDBYNUMBER.toString(), param);
        // After checkParam the array is non-null, so only the count matters here: two or more
        // arguments fail with ONLY_ONE.
        if (param != null && param.length > 1)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETEMPIDBYNUMBER.toString(), 1, ExcelErrorType.ONLY_ONE));
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getEmpIdByEmail(Object... param) {
        runningDataBuildService.addExecuteLog("getEmpIdByEmail", param);
        // Only checkParam runs, so any number of text or number arguments is accepted.
        checkParam("GETEMPIDBYEMAIL", param);
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getEmpIdByIdCard(Object... param) {
        runningDataBuildService.addExecuteLog("getEmpIdByIdCard", param);
        checkParam("GETEMPIDBYIDCARD", param);
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getEmpIdByLoginName(Object... param) {
        runningDataBuildService.addExecuteLog("getEmpIdByLoginName", param);
        // Same pattern as getEmpIdByCode, reporting under the GETEMPIDBYACCOUNTNAME name and
        // allowing exactly one argument.
        checkParam(FuncNames.GETEMPIDBYACCOUNTNAME.toString(), param);
        if (param != null && param.length > 1)
            throw new RuntimeException(
                    errorBuilder.build(FuncNames.GETEMPIDBYACCOUNTNAME.toString(), 1, ExcelErrorType.ONLY_ONE));
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getDeptIdByCode(Object... param) {
        runningDataBuildService.addExecuteLog("getDeptIdByCode", param);
        // The trailing space separates the name from the label text appended in the messages
        // below.
        String funcName = "GETDEPTIDBYNUMBER ";
        // checkParam runs first, so param is known to be non-null and non-empty before
        // param.length is read below.
        checkParam(funcName, param);
        // 获取函数参数
        if (param.length != 2) {
            String msg = funcName + SystemEnv.getHtmlLabelName(255079, "函数必须传入两个参数");
            throw new RuntimeException(msg);
        }
        // 取得参数类型
        String type = ExcelParamUtil.getParamType(param[1]);
        // Only the second argument's type is inspected; the first is covered by checkParam alone.
        // The reported position is 2, the one-based position of param[1].
        if (!type.equalsIgnoreCase("string")) {
            String msg = funcName + SystemEnv.getHtmlLabelName(251969, "函数参数必须是文本类型，参数位置：") + 2;
            throw new RuntimeException(msg);
        }
        // 如果是常量
        if (!(param[1] instanceof DataType)) {
            // Raw constants are compared case-insensitively against id and name: the literal ID
            // passes, while code throws. A DataType argument skips this check, so its value is not
            // validated here.
            String constVal = ExcelParamUtil.getParamContent(param[1], "").toString();
            if (!"id".equalsIgnoreCase(constVal) && !"name".equalsIgnoreCase(constVal)) {
                String msg = SystemEnv.getHtmlLabelName(255080,
                        "函数的第二个参数可选类型如下：'id'(获取部门ID)、'name'（获取部门名称）");
                throw new RuntimeException(funcName + msg);
            }
        }
        // Whichever mode is chosen, the same constant is returned.
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getSubDeptIdByCode(Object... param) {
        runningDataBuildService.addExecuteLog("getSubDeptIdByCode", param);
        // Same rules as getDeptIdByCode. Here checkParam gets the name without the trailing space,
        // while the messages below use the spaced form.
        checkParam("GETSUBDEPTIDBYNUMBER", param);
        String funcName = "GETSUBDEPTIDBYNUMBER ";
        // 获取函数参数
        if (param.length != 2) {
            String msg = funcName + SystemEnv.getHtmlLabelName(255079, "函数必须传入两个参数");
            throw new RuntimeException(msg);
        }
        // 取得参数类型
        String type = ExcelParamUtil.getParamType(param[1]);
        if (!type.equalsIgnoreCase("string")) {
            String msg = funcName + SystemEnv.getHtmlLabelName(251969, "函数参数必须是文本类型，参数位置：") + 2;
            throw new RuntimeException(msg);
        }
        // 如果是常量
        if (!(param[1] instanceof DataType)) {
            String constVal = ExcelParamUtil.getParamContent(param[1], "").toString();
            if (!"id".equalsIgnoreCase(constVal) && !"name".equalsIgnoreCase(constVal)) {
                String msg = SystemEnv.getHtmlLabelName(255080,
                        "函数的第二个参数可选类型如下：'id'(获取部门ID)、'name'（获取部门名称）");
                throw new RuntimeException(funcName + msg);
            }
        }
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getEmpIdbyMobile(Object... param) {
        runningDataBuildService.addExecuteLog("getEmpIdbyMobile", param);
        checkParam("GETEMPIDBYMOBILE", param);
        return new DataType("string", "123456789");
    }

    @Override
    public DataType getAllEmpsByUid(Object... param) {
        runningDataBuildService.addExecuteLog("getAllEmpsByUid", param);
        // checkLengthCoomonData decides the outcome from the count alone, so the argument values
        // and kinds are never examined.
        return checkLengthCoomonData("GETALLEMPSBYUID", param.length);
    }

    @Override
    public DataType getSubDeptsByPid(Object... param) {
        runningDataBuildService.addExecuteLog("getSubDeptsByPid", param);
        return checkLengthCoomonData("GETSUBDEPTSBYPID", param.length);
    }

    @Override
    public DataType getSubEmpsByPid(Object... param) {
        runningDataBuildService.addExecuteLog("getSubEmpsByPid", param);
        return checkLengthCoomonData("GETSUBEMPSBYPID", param.length);
    }

    @Override
    public DataType getSubBranchsByPid(Object... param) {
        runningDataBuildService.addExecuteLog("getSubBranchsByPid", param);
        return checkLengthCoomonData("GETSUBBRANCHSBYPID", param.length);
    }

    @Override
    public DataType gtldep(Object... param) {
        runningDataBuildService.addExecuteLog("gtldep", param);
        return checkLengthCoomonData("GTLDEP", param.length);
    }

    @Override
    public DataType gtlsdep(Object... param) {
        runningDataBuildService.addExecuteLog("gtlsdep", param);
        return checkLengthCoomonData("GTLSDEP", param.length);
    }

    @Override
    public DataType getHrmGrade(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmGrade", param);
        return checkLengthCoomonData("GETHRMGRADE", param.length);
    }

    @Override
    public DataType getHrmPosition(Object... param) {
        runningDataBuildService.addExecuteLog("getHrmPosition", param);
        return checkLengthCoomonData("GETHRMPOSITION", param.length);
    }

    @Override
    public DataType getEmpStatus(Object... param) {
        // No execute log is written here. The count checks match checkLengthCoomonData, but the
        // result is a plain string from DataType.genString rather than an option.
        if (param.length == 0)
            throw new RuntimeException(errorBuilder.build("GETEMPSTATUS", 0, ExcelErrorType.NOT_NULL));
        if (param.length != 1) {
            throw new RuntimeException(errorBuilder.build("GETEMPSTATUS", 0, ExcelErrorType.ONLY_ONE));
        }
        DataType dataType = DataType.genString("normal");
        return dataType;
    }

    /**
     * Shared body of the one-argument option functions. A count of 0 gives NOT_NULL and any count
     * other than 1 gives ONLY_ONE, both at position 0; for example, a count of 3 fails with
     * ONLY_ONE. Only the count is passed in, so the helper never sees the values.
     */
    private DataType checkLengthCoomonData(String funcName, int paramLength) {
        if (paramLength == 0)
            throw new RuntimeException(errorBuilder.build(funcName, 0, ExcelErrorType.NOT_NULL));
        if (paramLength != 1) {
            throw new RuntimeException(errorBuilder.build(funcName, 0, ExcelErrorType.ONLY_ONE));
        }
        // A new object is built on every call, so callers changing their result do not affect one
        // another.
        DataType dataType = new DataType("option", "123456789");
        dataType.setOptionContent("默认选项");
        return dataType;
    }

    /**
     * Validates lookup arguments. It rejects a null or empty array with a message that inserts
     * funcName into the label, then requires every argument to pass isNumber or isText.
     */
    private void checkParam(String funcName, Object... param) {
        if (param == null || param.length == 0) {
            throw new RuntimeException(
                    SystemEnv.getHtmlLabelName(198568, "【{0}】参数不能为空", Lists.newArrayList(funcName)));
        }
        for (Object o : param) {
            // An argument fails only when both helpers return false. That happens only for a
            // DataType whose data type is set to something other than number or string, for
            // example option; plain Java values always pass.
            if (!isNumber(o) && !(isText(o))) {
                throw new RuntimeException(
                        SystemEnv.getHtmlLabelName(198732, "【{0}】函数的参数只能是字符", Lists.newArrayList(funcName)));
            }
        }

    }

    /**
     * Non-DataType values always count as text. A DataType counts when its data type is null or
     * exactly string, compared case-sensitively.
     */
    private boolean isText(Object param) {
        if (param instanceof DataType) {
            DataType data = (DataType) param;
            return data.getDataType() == null || data.getDataType().equals("string");
        } else {
            return true;
        }
    }

    /**
     * Mirror of isText for number. A DataType with a null data type therefore passes both helpers.
     */
    private boolean isNumber(Object param) {
        if (param instanceof DataType) {
            DataType data = (DataType) param;
            return data.getDataType() == null || data.getDataType().equals("number");
        } else {
            return true;
        }
    }

}
