package com.zalmevel.excel.formula.entity.parameter;

import com.google.common.collect.Lists;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import java.util.List;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExcelFuncs {
    private static String[] nullParamDatas = new String[0];
    static final ParamStatus PARAMSTATUS_STRING_MUST = new ParamStatus("string", true);
    static final ParamStatus PARAMSTATUS_NUM_MUST = new ParamStatus("number", true);

    @Autowired
    private FuncDescUtil funcDescUtil;

    /**
     * 财务函数
     */
    public List<ExcelFunc> getFinanceList(SimpleEmployee emp) {
        ExcelFunc excelFunc = null;
        List<ExcelFunc> funcs = Lists.newArrayList();

        /*
         * 获取所给定数字的金额大写
         */
        excelFunc = new ExcelFunc("GETMONEY", SystemEnv.getHtmlLabelName(117575L, "获取所给定数字的金额大写"), funcDescUtil.get("GETMONEY", emp), "GETMONEY({" + SystemEnv.getHtmlLabelName(97166L, "数字") + "})", null, nullParamDatas, "", "current_data", 1, new ParamStatus[]{PARAMSTATUS_NUM_MUST});
        excelFunc.setExample("GETMONEY(1234)");
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154055L, "壹仟贰佰叁拾肆元整"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153954L, "*数字*(必选)"), SystemEnv.getHtmlLabelName(249526L, "*类型*(可选)，如下：7（RMB）、8（美元）")));
        funcs.add(excelFunc);

        return funcs;
    }

    /**
     * 数据库相关函数
     */
    public List<ExcelFunc> getDataBaseList(SimpleEmployee emp) {
        ExcelFunc excelFunc = null;
        List<ExcelFunc> funcs = Lists.newArrayList();

        //String参数
        String[] paramArray = new String[]{"String"};
        ParamStatus[] dbParamstatus = { PARAMSTATUS_STRING_MUST };

        /**
         * 人员系统账号
         */
        excelFunc = new ExcelFunc("GETHRMLOGINID", SystemEnv.getHtmlLabelName(100807L, "返回指定人员系统账号"), funcDescUtil.get("GETHRMLOGINID", emp), "GETHRMLOGINID({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154281L, "GETHRMLOGINID({表单.张三})"));
        excelFunc.setResult("'user@mail.example'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员编号
         */
        excelFunc = new ExcelFunc("GETHRMWORKCODE", SystemEnv.getHtmlLabelName(100809L, "返回指定人员编号"), funcDescUtil.get("GETHRMWORKCODE", emp), "GETHRMWORKCODE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154120L, "GETHRMWORKCODE({表单.张三})"));
        excelFunc.setResult("'A001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员直接上级
         */
        excelFunc = new ExcelFunc("GETHRMMANAGER", SystemEnv.getHtmlLabelName(100811L, "返回指定人员直接上级"), funcDescUtil.get("GETHRMMANAGER", emp), "GETHRMMANAGER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154108L, "GETHRMMANAGER({表单.张三})"));
        excelFunc.setResult("'1559563038252396708'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员邮箱
         */
        excelFunc = new ExcelFunc("GETHRMEMAIL", SystemEnv.getHtmlLabelName(117160L, "获取指定人员邮箱"), funcDescUtil.get("GETHRMEMAIL", emp), "GETHRMEMAIL({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154014L, "GETHRMEMAIL({表单.张三})"));
        excelFunc.setResult("'2345@mail.example'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员安全级别
         */
        excelFunc = new ExcelFunc("GETHRMSECLEVEL", SystemEnv.getHtmlLabelName(117493L, "获取指定人员安全级别"), funcDescUtil.get("GETHRMSECLEVEL", emp), "GETHRMSECLEVEL({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154106L, "张三安全级别为1；GETHRMSECLEVEL({表单.张三})"));
        excelFunc.setResult("'1'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员所有上级
         */
        excelFunc = new ExcelFunc("GETHRMALLMANAGER", SystemEnv.getHtmlLabelName(100813L, "返回指定人员所有上级"), funcDescUtil.get("GETHRMALLMANAGER", emp), "GETHRMALLMANAGER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153949L, "GETHRMALLMANAGER({表单.张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154153L, "返回张三的所有上级形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员部门
         */
        excelFunc = new ExcelFunc("GETHRMDEPARTMENT", SystemEnv.getHtmlLabelName(100815L, "返回指定人员部门"), funcDescUtil.get("GETHRMDEPARTMENT", emp), "GETHRMDEPARTMENT({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154115L, "GETHRMDEPARTMENT({表单.张三})"));
        excelFunc.setResult("'1560052731319352218'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定人员分部
         */
        excelFunc = new ExcelFunc("GETHRMSUBCOMPANY", SystemEnv.getHtmlLabelName(100817L, "返回指定人员分部"), funcDescUtil.get("GETHRMSUBCOMPANY", emp), "GETHRMSUBCOMPANY({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154066L, "GETHRMSUBCOMPANY({表单.张三})"));
        excelFunc.setResult("'1560052731319352218'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门名称
         */
        excelFunc = new ExcelFunc("GETDEPARTMENTNAME", SystemEnv.getHtmlLabelName(100819L, "返回指定部门名称"), funcDescUtil.get("GETDEPARTMENTNAME", emp), "GETDEPARTMENTNAME({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153950L, "GETDEPARTMENTNAME({表单.A部门})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154028L, "'A部门'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门编号
         */
        excelFunc = new ExcelFunc("GETDEPARTMENTCODE", SystemEnv.getHtmlLabelName(100821L, "返回指定部门编号"), funcDescUtil.get("GETDEPARTMENTCODE", emp), "GETDEPARTMENTCODE({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154292L, "GETDEPARTMENTCODE({表单.A部门})"));
        excelFunc.setResult("'A001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门直接上级部门
         */
        excelFunc = new ExcelFunc("GETSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(100823L, "返回指定部门直接上级部门"), funcDescUtil.get("GETSUPERDEPARTMENT", emp), "GETSUPERDEPARTMENT({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(173914L, "GETSUPERDEPARTMENT({表单.A部门})"));
        excelFunc.setResult("'1559563038252396709'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定部门所有上级部门
         */
        excelFunc = new ExcelFunc("GETALLSUPERDEPARTMENT", SystemEnv.getHtmlLabelName(100825L, "返回指定部门所有上级部门"), funcDescUtil.get("GETALLSUPERDEPARTMENT", emp), "GETALLSUPERDEPARTMENT({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154053L, "GETALLSUPERDEPARTMENT({表单.A部门})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154009L, "返回A部门的所有上级部门形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154082L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部名称
         */
        excelFunc = new ExcelFunc("GETSUBCOMPANYNAME", SystemEnv.getHtmlLabelName(100827L, "返回指定分部名称"), funcDescUtil.get("GETSUBCOMPANYNAME", emp), "GETSUBCOMPANYNAME({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154083L, "GETSUBCOMPANYNAME({表单.A分部})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154132L, "'A分部'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部编号
         */
        excelFunc = new ExcelFunc("GETSUBCOMPANYCODE", SystemEnv.getHtmlLabelName(100829L, "返回指定分部编号"), funcDescUtil.get("GETSUBCOMPANYCODE", emp), "GETSUBCOMPANYCODE({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154063L, "GETSUBCOMPANYCODE({表单.A分部})"));
        excelFunc.setResult("'B001'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部直接上级分部
         */
        excelFunc = new ExcelFunc("GETSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(100831L, "返回指定分部直接上级分部"), funcDescUtil.get("GETSUPERSUBCOMPANY", emp), "GETSUPERSUBCOMPANY({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154032L, "GETSUPERSUBCOMPANY({表单.A分部})"));
        excelFunc.setResult("'1559563038252396705'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 返回指定分部所有上级分部
         */
        excelFunc = new ExcelFunc("GETALLSUPERSUBCOMPANY", SystemEnv.getHtmlLabelName(100833L, "返回指定分部所有上级分部"), funcDescUtil.get("GETALLSUPERSUBCOMPANY", emp), "GETALLSUPERSUBCOMPANY({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153955L, "GETALLSUPERSUBCOMPANY({表单.A分部})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(153946L, "A分部的所有上级分部形成的数组"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取人员名称
         */
        excelFunc = new ExcelFunc("GETHRMNAME", SystemEnv.getHtmlLabelName(105580L, "获取人员名称"), funcDescUtil.get("GETHRMNAME", emp), "GETHRMNAME({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154029L, "GETHRMNAME({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154067L, "'张三'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取人员手机号码
         */
        excelFunc = new ExcelFunc("GETHRMMOBILE", SystemEnv.getHtmlLabelName(105581L, "获取人员手机号码"), funcDescUtil.get("GETHRMMOBILE", emp), "GETHRMMOBILE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154089L, "GETHRMMOBILE({U:张三})"));
        excelFunc.setResult("13123232323");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定流程编号
         */
        excelFunc = new ExcelFunc("GETREQUESTMARK", SystemEnv.getHtmlLabelName(152261L, "获取指定流程编号"), funcDescUtil.get("GETREQUESTMARK", emp), "GETREQUESTMARK({" + SystemEnv.getHtmlLabelName(35056L, "关联审批") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154166L, "假设关联流程=流程数据A，编号为：2332323，GETREQUESTMARK({关联流程})"));
        excelFunc.setResult("'2332323'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154136L, "*关联流程*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定文档编号
         */
        excelFunc = new ExcelFunc("GETDOCCODE", SystemEnv.getHtmlLabelName(108934L, "获取指定文档编号"), funcDescUtil.get("GETDOCCODE", emp), "GETDOCCODE({" + SystemEnv.getHtmlLabelName(35057L, "关联文档") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154334L, "假设关联文档=文档A，文档A编号为：234567，GETDOCCODE({关联文档})"));
        excelFunc.setResult("'234567'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154062L, "*关联文档*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定项目编号
         */
        excelFunc = new ExcelFunc("GETPRJCODE", SystemEnv.getHtmlLabelName(108935L, "获取指定项目编号"), funcDescUtil.get("GETPRJCODE", emp), "GETPRJCODE({" + SystemEnv.getHtmlLabelName(33195L, "关联项目") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153967L, "假设关联项目=项目A，项目A编号为：2838383，GETPRJCODE({关联项目})"));
        excelFunc.setResult("'2838383'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154141L, "*关联项目*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定客户编号
         */
        excelFunc = new ExcelFunc("GETCRMCODE", SystemEnv.getHtmlLabelName(109752L, "获取指定客户编号"), funcDescUtil.get("GETCRMCODE", emp), "GETCRMCODE({" + SystemEnv.getHtmlLabelName(52141L, "关联客户") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(153947L, "假设关联客户=客户A，客户A编号为：2838383，GETCRMCODE({关联客户})"));
        excelFunc.setResult("'2838383'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154097L, "*关联客户*(必选)")));
        funcs.add(excelFunc);

        /**
         * 当前语言
         */
        excelFunc = new ExcelFunc("LANGUAGE", SystemEnv.getHtmlLabelName(124388L, "当前语言"), funcDescUtil.get("LANGUAGE", emp), "LANGUAGE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(251073L, "LANGUAGE({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(210193L, "简体中文"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 流程状态
         */
        excelFunc = new ExcelFunc("GETREQUESTSTATUS", SystemEnv.getHtmlLabelName(152262L, "流程状态"), funcDescUtil.get("GETREQUESTSTATUS", emp), "GETREQUESTSTATUS({" + SystemEnv.getHtmlLabelName(257864L, "关联流程") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(154148L, "假设关联流程所选中的数据正在审批中；GETREQUESTSTATUS({表单.关联流程})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(154510L, "'审批中'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154136L, "*关联流程*(必选)")));
        funcs.add(excelFunc);


        /**
         * 人员编号获取人员ID
         */
        String[] dbParamArray = new String[]{"String"};
        excelFunc = new ExcelFunc("GETEMPIDBYNUMBER", SystemEnv.getHtmlLabelName(256831L, "人员编号获取人员ID"), funcDescUtil.get("GETEMPIDBYNUMBER", emp),
                "GETEMPIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257865L, "人员编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199114L, "GETEMPIDBYNUMBER({人员编号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199120L, "*人员编号*(必选)")));
        funcs.add(excelFunc);
        /**
         * 邮箱
         */
        excelFunc = new ExcelFunc("GETEMPIDBYEMAIL", SystemEnv.getHtmlLabelName(160686L, "人员邮箱获取人员ID"), funcDescUtil.get("GETEMPIDBYEMAIL", emp),
                "GETEMPIDBYEMAIL({" + SystemEnv.getHtmlLabelName(257866L, "邮箱") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199110L, "人员邮箱获取人员ID；GETREQUESTSTATUS({邮箱})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154136L, "*邮箱*(必选)")));
        funcs.add(excelFunc);
        /**
         * 身份证
         */
        excelFunc = new ExcelFunc("GETEMPIDBYIDCARD", SystemEnv.getHtmlLabelName(160687L, "人员身份证获取人员ID"), funcDescUtil.get("GETEMPIDBYIDCARD", emp),
                "GETEMPIDBYIDCARD({" + SystemEnv.getHtmlLabelName(257867L, "身份证") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199133L, "人员身份证获取人员ID；GETEMPIDBYIDCARD({身份证})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199119L, "*身份证*(必选)")));
        funcs.add(excelFunc);
        /**
         * 登录名
         */
        excelFunc = new ExcelFunc("GETEMPIDBYACCOUNTNAME", SystemEnv.getHtmlLabelName(160688L, "登录名获取人员ID"), funcDescUtil.get("GETEMPIDBYACCOUNTNAME", emp),
                "GETEMPIDBYACCOUNTNAME({" + SystemEnv.getHtmlLabelName(257868L, "登录名") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(256159L, "登录名获取人员ID；GETEMPIDBYACCOUNTNAME({登录名})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(256799L, "*登录名*(必选)")));
        funcs.add(excelFunc);
        /**
         * 部门编号
         */
        excelFunc = new ExcelFunc("GETDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(255051L, "部门编号获取部门"), funcDescUtil.get("GETDEPTIDBYNUMBER", emp),
                "GETDEPTIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257869L, "部门编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(255138L, "部门编号获取部门ID：GETDEPTIDBYNUMBER({部门编号},'id')"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199098L, "*部门编号*(必选)"),
                SystemEnv.getHtmlLabelName(255140L, "*数据类型*(必选，可选参数：'id'(部门ID)、'name'(部门名称))")));
        funcs.add(excelFunc);
        /**
         * 分部编号
         */
        excelFunc = new ExcelFunc("GETSUBDEPTIDBYNUMBER", SystemEnv.getHtmlLabelName(160690L, "分部编号获取分部ID"), funcDescUtil.get("GETSUBDEPTIDBYNUMBER", emp),
                "GETSUBDEPTIDBYNUMBER({" + SystemEnv.getHtmlLabelName(257870L, "分部编号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 2, new ParamStatus[]{PARAMSTATUS_STRING_MUST, PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199101L, "分部编号获取分部ID；GETSUBDEPTIDBYNUMBER({分部编号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199100L, "*分部编号*(必选)"),
                SystemEnv.getHtmlLabelName(270450L, "*数据类型*(必选，可选参数：'id'(分部ID)、'name'(分部名称))")));
        funcs.add(excelFunc);
        /**
         * 手机号
         */
        excelFunc = new ExcelFunc("GETEMPIDBYMOBILE", SystemEnv.getHtmlLabelName(160691L, "人员手机号码获取人员ID"), funcDescUtil.get("GETEMPIDBYMOBILE", emp),
                "GETEMPIDBYMOBILE({" + SystemEnv.getHtmlLabelName(257871L, "手机号") + "})", dbParamArray, nullParamDatas, "string", "current_data", 1, new ParamStatus[]{PARAMSTATUS_STRING_MUST});
        excelFunc.setExample(SystemEnv.getHtmlLabelName(199107L, "人员手机号码获取人员ID；GETEMPIDBYMOBILE({手机号})"));
        excelFunc.setResult("'342143214234213'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(199099L, "*手机号*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取同部门所有同事
         */
        excelFunc = new ExcelFunc("GETALLPARTNER", SystemEnv.getHtmlLabelName(214526L, "获取同部门所有同事"), funcDescUtil.get("GETALLPARTNER", emp), "GETALLPARTNER({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(214533L, "GETALLPARTNER({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(214535L, "'张三,李四'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取所有下级部门
         */
        excelFunc = new ExcelFunc("GETSUBDEPARTMENTS", SystemEnv.getHtmlLabelName(214527L, "获取所有下级部门"), funcDescUtil.get("GETSUBDEPARTMENTS", emp), "GETSUBDEPARTMENTS({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(217920L, "GETSUBDEPARTMENTS({D:部门A})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(216237L, "'部门B,部门C'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154326L, "*部门*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取所有下级
         */
        excelFunc = new ExcelFunc("GETALLSUBEMPS", SystemEnv.getHtmlLabelName(214528L, "获取所有下级"), funcDescUtil.get("GETALLSUBEMPS", emp), "GETALLSUBEMPS({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(214533L, "GETALLSUBEMPS({U:张三})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(214535L, "'张三,李四'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);


        /**
         * 根据分部获取所有下级分部
         */
        excelFunc = new ExcelFunc("GETSUBBRANCHSBYPID", SystemEnv.getHtmlLabelName(214529L, "获取所有下级分部"), funcDescUtil.get("GETSUBBRANCHSBYPID", emp),
                "GETSUBBRANCHSBYPID({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(277089L, "GETSUBBRANCHSBYPID({D:分部A})"));
        excelFunc.setResult(SystemEnv.getHtmlLabelName(277090L, "'分部B,分部C'"));
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);


        /**
         * 获取一级部门
         */
        excelFunc = new ExcelFunc("GTLDEP", SystemEnv.getHtmlLabelName(244945L, "获取一级部门"), funcDescUtil.get("GTLDEP", emp), "GTLDEP({" + SystemEnv.getHtmlLabelName(119166L, "部门") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(244969L, "GTLDEP({D:部门B})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(246307L, "部门A") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154326L, "*部门*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取一级分部
         */
        excelFunc = new ExcelFunc("GTLSDEP", SystemEnv.getHtmlLabelName(244946L, "获取一级分部"), funcDescUtil.get("GTLSDEP", emp), "GTLSDEP({" + SystemEnv.getHtmlLabelName(123281L, "分部") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(244963L, "GTLSDEP({分部C})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(246308L, "分部A") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(153958L, "*分部*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取指定人员职级
         */
        excelFunc = new ExcelFunc("GETHRMGRADE", SystemEnv.getHtmlLabelName(249527L, "获取指定人员职级"), funcDescUtil.get("GETHRMGRADE", emp), "GETHRMGRADE({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})",
                paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(249727L, "GETHRMGRADE({U:张三})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(249529L, "经理") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);
        /**
         * 获取指定人员岗位
         */
        excelFunc = new ExcelFunc("GETHRMPOSITION", SystemEnv.getHtmlLabelName(249530L, "获取指定人员岗位"), funcDescUtil.get("GETHRMPOSITION", emp),
                "GETHRMPOSITION({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})", paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(249728L, "GETHRMPOSITION({U:张三})"));
        excelFunc.setResult("'" + SystemEnv.getHtmlLabelName(249532L, "总经理") + "'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);

        /**
         * 获取指定人员状态
         */
        excelFunc = new ExcelFunc("GETEMPSTATUS", SystemEnv.getHtmlLabelName(260029L, "获取指定人员的状态"), funcDescUtil.get("GETEMPSTATUS", emp), "GETEMPSTATUS({" + SystemEnv.getHtmlLabelName(29511L, "人员") + "})",
                paramArray, nullParamDatas, "", "current_data", dbParamstatus);
        excelFunc.setExample(SystemEnv.getHtmlLabelName(260030L, "GETEMPSTATUS({U:张三})"));
        excelFunc.setResult("'normal'");
        excelFunc.setParamDescs(Lists.newArrayList(SystemEnv.getHtmlLabelName(154044L, "*人员*(必选)")));
        funcs.add(excelFunc);


        return funcs;
    }

}
