/*
 * Supplies data to formulas for the current employee and across modules. buildGlobalProps fills a
 * DataType for one "current_*" field from the HR cache, the relation service or the passport
 * service, chosen by field id. Option fields get an id in content and a display name in
 * optionContent. getCommonAggregateData picks an aggregate from a text prefix, merges every
 * parameter's filters and calls the RPC service chosen by module, returning 0 when nothing comes
 * back. The other interface methods throw UnsupportedOperationException.
 */
package com.zalmevel.excel.formula.data;

import com.zalmevel.common.cache.tablecache.impl.ComInfoCache;
import com.zalmevel.common.form.data.FormData;
import com.zalmevel.common.hrm.cache.HrmDepartmentComInfo;
import com.zalmevel.common.hrm.cache.HrmEmployeeComInfo;
import com.zalmevel.common.hrm.cache.HrmGradeComInfo;
import com.zalmevel.common.hrm.cache.HrmPositionComInfo;
import com.zalmevel.common.hrm.domain.organization.HrmEmpRelationCondition;
import com.zalmevel.common.hrm.domain.organization.style.HrmEmpRelationType;
import com.zalmevel.common.hrm.entity.employee.HrmEmpLink;
import com.zalmevel.common.hrm.service.HrmCommonEmployeeService;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.AggFunc;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.pack.hrm.ExcelHrmEmployeeService;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.api.remote.RemotePassportService;
import com.zalmevel.teams.api.user.SimpleUser;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 公式数据: 当前人员的全局变量与跨模块聚合
 */
@Service
public class ExpressDataServiceImpl implements ExpressDataService {

    /**
     * The four RemoteExcelService references differ only by RPC group; remoteService maps a module
     * name to one of them.
     */
    @RpcReference(group = "hrmsalary")
    RemoteExcelService remoteExcelServiceHrmSalary;

    @RpcReference(group = "biaoge")
    RemoteExcelService remoteExcelFormReportService;

    @RpcReference(group = "ebuilderform")
    RemoteExcelService remoteExcelEbuilderService;

    @RpcReference(group = "workflow")
    RemoteExcelService remoteExcelWorkFlowService;

    @RpcReference
    RemotePassportService remotePassportService;

    @Autowired
    ComInfoCache comInfoCache;

    @Autowired
    HrmCommonEmployeeService hrmCommonEmployeeService;

    @Autowired
    ExcelHrmEmployeeService excelHrmEmployeeService;

    /**
     * Fills restltData in place and returns the same object. Without cached HR info for the
     * employee, the data comes back untouched for every field, subordinates included. An unknown
     * field id also leaves it untouched.
     */
    @Override
    public DataType buildGlobalProps(DataType restltData, SimpleEmployee employee) {
        HrmEmployeeComInfo info = excelHrmEmployeeService.getComInfoById(employee.getId());
        if (info == null) {
            return restltData;
        }
        switch (restltData.getFieldId()) {
            case "current_subordinates":
                HrmEmpRelationCondition condition = HrmEmpRelationCondition.builder().ids(Collections.singletonList(employee.getId()))
                        .tenantKey(employee.getTenantKey()).normalEmp(true).relationType(HrmEmpRelationType.all_subordinates).build();
                List<String> ids = new ArrayList<>();
                List<String> names = new ArrayList<>();
                for (HrmEmpLink link : hrmCommonEmployeeService.queryEmpRelationIdsByCondition(condition)) {
                    HrmEmployeeComInfo subordinate = excelHrmEmployeeService.getComInfoById(link.getCid());
                    // Ids and names grow in step, so the n-th id matches the n-th name. A
                    // subordinate missing from the cache still adds its id with an empty name,
                    // e.g. ids 11 and 12 with 12 uncached give option content ending in a trailing
                    // comma.
                    ids.add(link.getCid() + "");
                    names.add(subordinate == null ? "" : subordinate.getUsername());
                }
                setOption(restltData, String.join(",", ids), String.join(",", names));
                break;
            case "current_grade":
                // With no grade, or a grade not in the cache, the DataType is left unchanged; a
                // missing position, by contrast, sets empty content.
                HrmGradeComInfo grade = info.getGrade() == null ? null : comInfoCache.getCacheById(HrmGradeComInfo.class, info.getGrade());
                if (grade != null) {
                    setOption(restltData, grade.getId() + "", grade.getName());
                }
                break;
            case "current_position_name":
                HrmPositionComInfo position = info.getPosition() == null ? null : comInfoCache.getCacheById(HrmPositionComInfo.class, info.getPosition());
                restltData.setContent(position == null ? "" : position.getName());
                break;
            case "current_subcompany":
            // Both field ids share one lookup. current_subcompany gets id plus name as an option;
            // the name field, or current_subcompany when the subcompany is not found, gets the
            // name or an empty string.
            case "current_subcompany_name":
                Long subcompanyId = excelHrmEmployeeService.getSubCompanyIdById(employee.getId() + "");
                HrmDepartmentComInfo subcompany = subcompanyId == null ? null : comInfoCache.getCacheById(HrmDepartmentComInfo.class, subcompanyId);
                if (subcompany != null && "current_subcompany".equals(restltData.getFieldId())) {
                    setOption(restltData, subcompany.getId() + "", subcompany.getName());
                } else {
                    restltData.setContent(subcompany == null ? "" : subcompany.getName());
                }
                break;
            case "current_workcode":
                // These values are copied from the cache as they are, so a missing one stays null
                // rather than becoming an empty string.
                restltData.setContent(info.getJob_num());
                break;
            case "current_login_id":
                SimpleUser user = info.getUser_id() == null ? null : remotePassportService.findById(info.getUser_id());
                restltData.setContent(user == null ? "" : user.getLoginAccount());
                break;
            case "current_phone":
                restltData.setContent(info.getTelephone());
                break;
            case "current_mobile":
                restltData.setContent(info.getMobile());
                break;
            case "current_mail":
                restltData.setContent(info.getEmail());
                break;
            default:
                break;
        }
        return restltData;
    }

    /**
     * 通过数据所在模块的服务, 按各参数带的筛选条件聚合另一个模块的数据
     */
    @Override
    public Double getCommonAggregateData(String formId, String fieldId, String aggType, List<DataType> dataTypes, String module, SimpleEmployee user) {
        // SUM is the default. Each AggFunc whose name prefixes the upper-cased aggType replaces it
        // in enum order, so the last match wins: "avg_x" gives AVG, while null or "median" stays
        // SUM.
        AggFunc aggFunc = AggFunc.SUM;
        for (AggFunc func : AggFunc.values()) {
            if (aggType != null && aggType.toUpperCase().startsWith(func.name())) {
                aggFunc = func;
            }
        }
        List<FormulaFilterData> filters = new ArrayList<>();
        // Filters from all parameters are merged in parameter order; parameters without a filter
        // list add nothing. A null dataTypes list would throw.
        for (DataType dataType : dataTypes) {
            if (dataType.getFormulaFilterDataList() != null) {
                filters.addAll(dataType.getFormulaFilterDataList());
            }
        }
        // An unknown module yields no service, and so 0 rather than an error.
        RemoteExcelService remoteExcelService = remoteService(module);
        ExcelResult excelResult = remoteExcelService == null ? null
                : remoteExcelService.aggregation(aggFunc, formId, fieldId, filters, null, user);
        Object data = excelResult == null ? null : excelResult.getData();
        // The data is parsed from its string form, e.g. 12.5 or "12.5" gives 12.5; a non-numeric
        // string throws NumberFormatException.
        return data == null ? 0D : Double.valueOf(data.toString());
    }

    private RemoteExcelService remoteService(String module) {
        // A null module is treated as empty and falls to the default. "biaoge" and
        // "formdatareport" share one service.
        switch (module == null ? "" : module) {
            case "biaoge":
            case "formdatareport":
                return remoteExcelFormReportService;
            case "workflow":
                return remoteExcelWorkFlowService;
            case "hrmsalary":
                return remoteExcelServiceHrmSalary;
            case "ebuilderform":
                return remoteExcelEbuilderService;
            default:
                return null;
        }
    }

    private static void setOption(DataType dataType, String optionId, String optionContent) {
        dataType.setContent(optionId);
        dataType.setOptionContent(optionContent);
    }

    @Override
    public Map<String, Object> buildCndFilter(Long formId, Long subFormId, String showName, Map<String, Object> filterParam, String dataId, SimpleEmployee user) {
        throw new UnsupportedOperationException("buildCndFilter");
    }

    @Override
    public Double getAggregateDataTest(Long formId, Long subFormId, String showName, String fieldId, Map<String, Object> filterParam, SimpleEmployee user) {
        throw new UnsupportedOperationException("getAggregateDataTest");
    }

    @Override
    public Double getAggregateData(Long formId, Long subFormId, String showName, String fieldId, Map<String, Object> filterParam, String dataId, SimpleEmployee user) {
        throw new UnsupportedOperationException("getAggregateData");
    }

    @Override
    public Map<String, DataType> bulidDataType(List<String> formulaFilterParams, FormData fd, String code, SimpleEmployee user) {
        throw new UnsupportedOperationException("bulidDataType");
    }

    @Override
    public void testFunc(SimpleEmployee user) {
        throw new UnsupportedOperationException("testFunc");
    }

    @Override
    public String getDataType(String module) {
        throw new UnsupportedOperationException("getDataType");
    }

    @Override
    public Map<String, Object> buildFilterParam(ExpressFormula expressFormula, Long formId, SimpleEmployee user, FormData formData, String module) {
        throw new UnsupportedOperationException("buildFilterParam");
    }
}
