/*
 * Builds what the formula editor's front end lists: grouped function catalogues, data-source
 * categories, and data sources for a module. funcList puts the tenant's custom JS functions,
 * fetched remotely, ahead of ten built-in groups that buildFuncList fills from the injected
 * ExcelFuncs, then names the groups either by label lookup or in fixed Chinese text. categoryList
 * returns two fixed categories followed by whatever the salary RPC group returns. dataSourceList
 * routes on the module name to a workflow REST call or to one of two RemoteExcelService RPC
 * groups. Salary and custom-function failures are logged and give partial results, while the
 * workflow and report paths have no try block, so their exceptions reach the caller.
 */
package com.zalmevel.excel.formula.data.service;

import com.zalmevel.common.form.component.base.ComponentType;
import com.zalmevel.common.form.metadata.ModuleSource;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.api.entity.ActionType;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.rest.RemoteExcelformulaService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelService;
import com.zalmevel.excel.formula.entity.parameter.ExcelFunc;
import com.zalmevel.excel.formula.entity.parameter.ExcelFuncs;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.standard.front.CurrentVar;
import com.zalmevel.excel.formula.entity.standard.front.ExcelFuncEntity;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.pathdef.api.rest.path.WfpPathRest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 公式函数前端管理服务类
 */
@Service
public class ExcelDataServiceImpl implements ExcelDataService {
    protected final static Logger logger = LoggerFactory.getLogger(ExcelDataServiceImpl.class);

    /**
     * Supplies every built-in function list; buildFuncList removes entries from and edits the
     * returned lists in place before handing them on.
     */
    @Autowired
    private ExcelFuncs excelFuncs;

    /**
     * Salary RPC group, called both for the extra categories in categoryList and for the hrmsalary
     * module in dataSourceList.
     */
    @RpcReference(group = "hrmsalary")
    private RemoteExcelService remoteExcelServiceHrmSalary;

    /**
     * Report RPC group, serving both the biaoge module and the formdatareport module in
     * dataSourceList.
     */
    @RpcReference(group = "biaoge")
    private RemoteExcelService remoteExcelFormReportService;

    /**
     * Workflow REST client; dataSourceList turns each returned workflow path into at most one data
     * source.
     */
    @RpcReference(group = "workflow")
    private WfpPathRest wfpPathRest;

    /**
     * Returns the tenant's custom JS functions, looked up by the employee's tenant key.
     */
    @RpcReference
    private RemoteExcelformulaService remoteExcelformulaService;

    /**
     * The result holds the custom group first, then agg, chars, compares, date, logic, math, find,
     * database, finance and extend, giving 11 groups, or 10 when the custom-function search
     * throws. This differs from the order in which the groups are declared.
     */
    @Override
    public List<ExcelFuncEntity> funcList(SimpleEmployee employee, boolean translate) {
        List<ExcelFuncEntity> excelFuncEntityList = new ArrayList<>();
        ExcelFuncEntity agg = new ExcelFuncEntity(),
                date = new ExcelFuncEntity(),
                logic = new ExcelFuncEntity(),
                chars = new ExcelFuncEntity(),
                compares = new ExcelFuncEntity(),
                mathFuns = new ExcelFuncEntity(),
                findFuns = new ExcelFuncEntity(),
                extendFuns = new ExcelFuncEntity();
        ExcelFuncEntity dbFuns = new ExcelFuncEntity();
        ExcelFuncEntity financeFuns = new ExcelFuncEntity();
        // Sets data type, type and function list on every group, but names only extendFuns; the
        // other nine get their names further down.
        buildFuncList(agg, date, logic, chars, compares, mathFuns, findFuns, extendFuns, dbFuns, financeFuns, employee);
        try {
            List<CustomFunc> customFuncList = remoteExcelformulaService.searchCustomFunc(employee.getTenantKey());
            List<ExcelFunc> customExcelFuncs = new ArrayList<>();
            if (customFuncList != null && customFuncList.size() > 0) {
                for (CustomFunc customFunc : customFuncList) {
                    String functionName = customFunc.getFuncName();
                    try {
                        // functionName starts as the function's name and is replaced by what
                        // findAllFunc extracts from the JS content; if extraction throws, the name
                        // is kept and the error is only logged.
                        functionName = ExcelParamUtil.findAllFunc(customFunc.getFuncContent());
                    } catch (Exception e) {
                        logger.error(e.getMessage(), e);
                    }
                    // A null or empty description falls back to label 28300 with default text 暂无.
                    String jsFuncDesc = StringUtils.isEmpty(customFunc.getFuncDesc()) ? SystemEnv.getHtmlLabelName(28300L, "暂无") : customFunc.getFuncDesc();
                    // Custom functions carry empty parameter arrays, take their data type from the
                    // remote record, and are tagged current_data in the last argument.
                    ExcelFunc excelFunc = new ExcelFunc(customFunc.getFuncName(), customFunc.getFuncTitle(),
                            jsFuncDesc, functionName, new String[]{}, new String[]{}, customFunc.getExcelDataType(), "current_data");
                    customExcelFuncs.add(excelFunc);
                }
            }
            // The custom group is added even when the search returns null or nothing, leaving an
            // empty function list; only an exception skips the group entirely.
            ExcelFuncEntity excelFuncEntity = new ExcelFuncEntity();
            excelFuncEntity.setFuncList(customExcelFuncs);
            // The fixed name matches the label's default text, so both branches read the same when
            // no translation exists.
            if (translate) {
                excelFuncEntity.setName(SystemEnv.getHtmlLabelName(108975L, "自定义JS脚本函数"));
            } else {
                excelFuncEntity.setName("自定义JS脚本函数");
            }
            excelFuncEntity.setDataType("custom");
            excelFuncEntity.setType("functions");
            excelFuncEntityList.add(excelFuncEntity);
        } catch (Exception e) {
            logger.error("err", e);
        }
        // extendFuns is missing from both branches because buildFuncList has already named it
        // through a label lookup, whatever translate says.
        if (translate) {
            agg.setName(SystemEnv.getHtmlLabelName(95013L, "聚合函数"));
            date.setName(SystemEnv.getHtmlLabelName(95014L, "日期函数"));
            logic.setName(SystemEnv.getHtmlLabelName(94998L, "逻辑函数"));
            chars.setName(SystemEnv.getHtmlLabelName(94999L, "字符函数"));
            compares.setName(SystemEnv.getHtmlLabelName(95000L, "比较操作符"));
            mathFuns.setName(SystemEnv.getHtmlLabelName(95001L, "数学函数"));
            findFuns.setName(SystemEnv.getHtmlLabelName(95002L, "查找函数"));
            dbFuns.setName(SystemEnv.getHtmlLabelName(105509L, "数据库函数"));
            financeFuns.setName(SystemEnv.getHtmlLabelName(105843L, "财务函数"));
        } else {
            agg.setName("聚合函数");
            date.setName("日期函数");
            logic.setName("逻辑函数");
            chars.setName("字符函数");
            compares.setName("比较操作符");
            mathFuns.setName("数学函数");
            findFuns.setName("查找函数");
            dbFuns.setName("数据库函数");
            financeFuns.setName("财务函数");
        }
        // This insertion order is the display order the caller receives, independent of the order
        // in which buildFuncList fills the groups.
        excelFuncEntityList.add(agg);
        excelFuncEntityList.add(chars);
        excelFuncEntityList.add(compares);
        excelFuncEntityList.add(date);
        excelFuncEntityList.add(logic);
        excelFuncEntityList.add(mathFuns);
        excelFuncEntityList.add(findFuns);
        excelFuncEntityList.add(dbFuns);
        excelFuncEntityList.add(financeFuns);
        excelFuncEntityList.add(extendFuns);
        return excelFuncEntityList;
    }

    /**
     * Returns workflow (id 0) and report (id 1) with fixed, untranslated names, then appends up to
     * 1000 categories from page 1 of the salary group, passing an empty parameter map.
     */
    @Override
    public List<FormulaCategory> categoryList(SimpleEmployee employee) {
        Map<String, Object> paramMap = new HashMap<>();
        List<FormulaCategory> formulaCategoryList = new ArrayList<>();
        FormulaCategory flowFormulaCategory = new FormulaCategory();
        flowFormulaCategory.setModule(ModuleSource.workflow.toString());
        flowFormulaCategory.setName("流程表格");
        flowFormulaCategory.setType("workflow");
        flowFormulaCategory.setId("0");
        FormulaCategory biaogeFormulaCategory = new FormulaCategory();
        biaogeFormulaCategory.setModule(ModuleSource.biaoge.toString());
        biaogeFormulaCategory.setName("上报表格");
        biaogeFormulaCategory.setType("forms");
        biaogeFormulaCategory.setId("1");
        formulaCategoryList.add(flowFormulaCategory);
        formulaCategoryList.add(biaogeFormulaCategory);
        try {
            ExcelPage<FormulaCategory> page = new ExcelPage<>();
            page.setPageSize(1000);
            page.setPageNo(1);
            Object obj = remoteExcelServiceHrmSalary.categoryList(page, paramMap, employee);
            if (obj != null) {
                // The cast is unchecked. A non-page result throws ClassCastException, and a null
                // page result makes addAll throw; the catch turns both into a logged error, so the
                // two fixed categories are still returned.
                page = (ExcelPage<FormulaCategory>) obj;
                formulaCategoryList.addAll(page.getPageResult());
            }
        } catch (Exception e) {
            logger.error("err", e);
        }
        return formulaCategoryList;
    }

    /**
     * 构建函数列表
     */
    private void buildFuncList(ExcelFuncEntity agg, ExcelFuncEntity date, ExcelFuncEntity logic, ExcelFuncEntity chars,
                               ExcelFuncEntity compares, ExcelFuncEntity mathFuns, ExcelFuncEntity findFuns,
                               ExcelFuncEntity extendFuns, ExcelFuncEntity dbFuns, ExcelFuncEntity financeFuns,
                               SimpleEmployee employee) {
        // Each group gets a data type key and the shared type functions; for example, the date
        // list drops NETWORKDAYSPI and COMPAREWORKDATE case-insensitively before it is attached.
        agg.setDataType("agg");
        agg.setType("functions");
        agg.setFuncList(excelFuncs.getAggList(employee));
        date.setDataType("date");
        date.setType("functions");
        List<ExcelFunc> excelDateFuncList = excelFuncs.getDateList(employee);
        excelDateFuncList.removeIf(excelFunc1 -> "NETWORKDAYSPI".equalsIgnoreCase(excelFunc1.getName())
                || "COMPAREWORKDATE".equalsIgnoreCase(excelFunc1.getName()));
        date.setFuncList(excelDateFuncList);
        logic.setDataType("logic");
        logic.setType("functions");
        logic.setFuncList(excelFuncs.getLogicList(employee));
        chars.setDataType("char");
        chars.setType("functions");
        List<ExcelFunc> excelTextFuncList = excelFuncs.getStringList(employee);
        // An iterator lets one pass both remove SCORE and mark SPLIT as returning an array;
        // removing inside a for-each loop would throw ConcurrentModificationException.
        Iterator<ExcelFunc> textIterator = excelTextFuncList.iterator();
        while (textIterator.hasNext()) {
            ExcelFunc excelFunc = textIterator.next();
            if ("SCORE".equalsIgnoreCase(excelFunc.getName())) {
                textIterator.remove();
            } else if ("SPLIT".equalsIgnoreCase(excelFunc.getName())) {
                excelFunc.setReturnType("array");
            }
        }
        chars.setFuncList(excelTextFuncList);
        compares.setDataType("compare");
        compares.setType("functions");
        compares.setFuncList(excelFuncs.getCompList(employee));
        mathFuns.setDataType("math");
        mathFuns.setType("functions");
        List<ExcelFunc> funcList = excelFuncs.getMathList(employee);
        // DEF and EARLIER are filtered out by case-insensitive name, so a lowercase def is dropped
        // as well.
        funcList.removeIf(mathFunc-> "DEF".equalsIgnoreCase(mathFunc.getName()));
        funcList.removeIf(mathFunc-> "EARLIER".equalsIgnoreCase(mathFunc.getName()));//删除EARLIER函数
        mathFuns.setFuncList(funcList);
        findFuns.setDataType("find");
        findFuns.setType("functions");
        findFuns.setFuncList(excelFuncs.getFindList(employee));
        extendFuns.setDataType("extend");
        extendFuns.setType("functions");
        // The only group named here, always through label 210302 and regardless of the caller's
        // translate flag.
        extendFuns.setName(SystemEnv.getHtmlLabelName(210302L, "拓展函数"));
        extendFuns.setFuncList(excelFuncs.getExtendList(employee));

        dbFuns.setDataType("database");
        dbFuns.setType("functions");
        List<ExcelFunc> excelFuncList = excelFuncs.getDataBaseList(employee);
        // This loop only edits entries: the three hierarchy lookups are marked as returning
        // arrays, and nothing is removed.
        Iterator<ExcelFunc> excelFuncIterator = excelFuncList.iterator();
        while (excelFuncIterator.hasNext()) {
            ExcelFunc excelFunc = excelFuncIterator.next();
            if ("GETALLSUPERSUBCOMPANY".equalsIgnoreCase(excelFunc.getName()) ||
                    "GETALLSUPERDEPARTMENT".equalsIgnoreCase(excelFunc.getName()) ||
                    "GETHRMALLMANAGER".equalsIgnoreCase(excelFunc.getName())) {
                excelFunc.setReturnType("array");
            }
        }
        dbFuns.setFuncList(excelFuncList);
        // Finance uses the same data type key, database, as dbFuns, so only the group name tells
        // the two apart.
        financeFuns.setDataType("database");
        financeFuns.setType("functions");
        financeFuns.setFuncList(excelFuncs.getFinanceList(employee));
    }

    /**
     * An unknown module yields an empty list. A null module fails on module.equalsIgnoreCase after
     * the workflow check and throws NullPointerException.
     */
    @Override
    public List<FormulaDataSource> dataSourceList(String module, String cateId, int pageNo, int pageSize, SimpleEmployee employee) {
        List<FormulaDataSource> formulaDataSources = new ArrayList<>();
        if ("workflow".equalsIgnoreCase(module)) {
            // The workflow path ignores cateId, pageNo and pageSize and passes the fixed values
            // 1000 and 1 along with the employee id.
            Map<String, Object> formsData = wfpPathRest.getPathAndFormInfo(1000, 1, employee.getId());
            // A missing datas entry makes forEach throw NullPointerException. There is no try
            // block here, so the error reaches the caller.
            List<Map<String, Object>> dataList = (List<Map<String, Object>>) formsData.get("datas");
            dataList.forEach(val -> {
                // toString on workflowName throws if an entry has no name, which aborts the whole
                // listing.
                String formName = val.get("workflowName").toString();
                if (val.get("formIds") != null) {
                    List<String> formIdList = (List<String>) val.get("formIds");
                    if (formIdList != null && formIdList.size() > 0) {
                        // Only the first form id is used; for formIds of a and b, one source with
                        // dataId a and the workflow's name as title is added. Entries without form
                        // ids are skipped.
                        String formId = formIdList.get(0);
                        FormulaDataSource formulaDataSource = new FormulaDataSource();
                        formulaDataSource.setDataId(formId);
                        formulaDataSource.setTitle(formName);
                        formulaDataSource.setModule(module);
                        formulaDataSources.add(formulaDataSource);
                    }
                }
            });
        } else if (module.equalsIgnoreCase(ModuleSource.biaoge.toString())
                || "formdatareport".equalsIgnoreCase(module)) {
            // The caller's paging is passed through unchanged. A remote exception here is not
            // caught, unlike the hrmsalary branch.
            ExcelPage<FormulaDataSource> page = new ExcelPage<>();
            page.setPageSize(pageSize);
            page.setPageNo(pageNo);
            Object obj = remoteExcelFormReportService.dataSourceList(cateId, page, null, employee);
            if (obj != null) {
                ExcelPage<FormulaDataSource> excelPage = (ExcelPage<FormulaDataSource>) obj;
                if (excelPage.getPageResult() != null) {
                    formulaDataSources.addAll(excelPage.getPageResult());
                }
            }
        } else if ("hrmsalary".equalsIgnoreCase(module)) {
            // Same call shape as the report branch, against the salary group; any failure is
            // logged and leaves the list empty.
            try {
                ExcelPage<FormulaDataSource> page = new ExcelPage<>();
                page.setPageSize(pageSize);
                page.setPageNo(pageNo);
                Object obj = remoteExcelServiceHrmSalary.dataSourceList(cateId, page, null, employee);
                if (obj != null) {
                    ExcelPage<FormulaDataSource> excelPage = (ExcelPage<FormulaDataSource>) obj;
                    if (excelPage.getPageResult() != null) {
                        formulaDataSources.addAll(excelPage.getPageResult());
                    }
                }
            } catch (Exception e) {
                logger.error("err", e);
            }
        }
        return formulaDataSources;
    }

    /**
     * For a propertyKey equal to the Employee component key, returns department and superior
     * variables of the current user; any other key gives an empty list, and a null key throws
     * NullPointerException.
     */
    private List<FormulaVar> searchProperField(String propertyKey, Long dataId, String module) {
        List<FormulaVar> formulaFields = new ArrayList<>();
        if (propertyKey.equalsIgnoreCase(ComponentType.Employee.toString())) {
            // The superior variable uses the Employee component key, and the department variable
            // uses the Department key, so each picks the matching selector.
            FormulaVar superiorVar = new FormulaVar();
            superiorVar.setTitle("上级");
            superiorVar.setAction(ActionType.none);
            superiorVar.setDataType("option");
            superiorVar.setComponentKey(ComponentType.Employee.toString());
            superiorVar.setFixFieldKey("superior");
            superiorVar.setModule(module);
            superiorVar.setId(CurrentVar.current_superior.toString());
            FormulaVar departmentVar = new FormulaVar();
            departmentVar.setTitle("部门");
            departmentVar.setAction(ActionType.none);
            departmentVar.setDataType("option".toString());
            departmentVar.setFixFieldKey("department");
            departmentVar.setComponentKey(ComponentType.Department.toString());
            departmentVar.setModule(module);
            departmentVar.setId(CurrentVar.current_department.toString());

            FormulaVar positionVar = new FormulaVar();
            positionVar.setTitle("岗位");
            positionVar.setAction(ActionType.none);
            positionVar.setDataType("option".toString());
            positionVar.setFixFieldKey("position");
            positionVar.setModule(module);
            positionVar.setId(CurrentVar.current_position.toString());

            // Added with department first and superior second, and callers receive them in that
            // order.
            formulaFields.add(departmentVar);
            formulaFields.add(superiorVar);
        }
        return formulaFields;
    }
}
