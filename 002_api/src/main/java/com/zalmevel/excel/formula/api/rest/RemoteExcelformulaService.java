package com.zalmevel.excel.formula.api.rest;

import com.alibaba.fastjson.JSONArray;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.entity.ExcelFixFieldParam;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaEntity;
import com.zalmevel.excel.formula.api.entity.ExportExcelConfig;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.api.entity.ExpressResult;
import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcuteResult;
import com.zalmevel.excel.formula.api.entity.TempVariable;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public interface RemoteExcelformulaService {
    /**
     * 根据公式id获取公式内容
     *
     * @param expressId
     * @param checkType
     * @return
     */
    public ExpressFormula queryById(Long expressId, String checkType);

    /**
     * 根据主键查询所有关联表内容
     *
     * @param id
     * @return
     */
    public ExcelFormulaAllData quereyAllById(Long id, Map<String, Object> exceptQueryConfig ,SimpleEmployee currUser);

    /**
     * 根据主键批量查询所有关联表内容
     *
     * @param ids
     * @return
     */
    public List<ExcelFormulaAllData> queryAllByIdList(List<Long> ids, Map<String, Object> exceptQueryConfig, SimpleEmployee currUser);


    /**
     * 根据公式id批量获取公式内容
     *
     * @param expressIds
     * @param checkType
     * @return
     */
    public List<ExpressFormula> queryByIds(List<Long> expressIds, String checkType);

    /**
     * 根据公式id批量获取公式内容 并加载目标数据
     *
     * @param expressIds
     * @param checkType
     * @return
     */
    public List<ExpressFormula> queryByIdsWithTargetData(List<Long> expressIds, String checkType);

    /**
     * 根据公式id批量获取指标内容
     *
     * @param expressIds
     * @param checkType
     * @return
     */
    public List<ExcelFormulaEntity> queryFormulaListByIds(List<Long> expressIds, String checkType);


    /**
     * 根据表达式id计算公式结果
     *
     * @param expressId
     * @param cal       传入参与计算的数据
     * @return
     */
    public SimpleExcuteResult excuteByExpressId(Long expressId, SimpleEmployee simpleEmployee, Object cal, String mod);

    /**
     * 根据表达式id计算公式结果
     *
     * @param expressId
     * @param extendParams 传入参与计算的固定字段
     * @param cal          传入参与计算的数据
     * @return
     */
    public SimpleExcuteResult excuteByExpressId(Long expressId, SimpleEmployee simpleEmployee, List<ExcelFixFieldParam> extendParams, Object cal, String mod);

    /**
     * 根据表达式id计算多个公式结果
     *
     * @param expressIds
     * @param simpleEmployee
     * @param cal
     * @return
     */
    public List<SimpleExcuteResult> excuteMuiltByExpressId(Long expressIds, SimpleEmployee simpleEmployee, List<ExcelFixFieldParam> extendParams, Object cal, String mod);


    /**
     * 公式计算入口方法
     * 传入公式Id和扩展数据后处理公式，返回计算结果
     *
     * @param expressId 公式id
     * @param user      当前用户对象
     * @param cal       自定义参与计算的业务对象
     * @return
     */
    public Double excuteById(Long expressId, SimpleEmployee user, Object cal, String mod);


    /**
     * 根据Excel Id展示数据库表及字段内容
     *
     * @param excelId
     * @return
     */
    public JSONArray showExcelDetail(Long excelId, SimpleEmployee currUser);

    /**
     * 根据公式id查询临时变量列表
     *
     * @param id
     * @return
     */
    public List<TempVariable> findTempVarList(Long id, SimpleEmployee currUser);

    public void createFormulaExcuteLog(ExpressFormula express, boolean addLog, String execMod, List<FormulaVar> formulaVarList, SimpleEmployee currUser);

    public void createScriptExcuteLog(Object paramObject, boolean addLog, String execMod, List<Object> departmentList, SimpleEmployee currUser);

    /**
     * 查询当前租户下自定义函数配置
     */
    List<CustomFunc> searchCustomFunc(String tenantKey);

    /**
     * 生成自定函数执行日志
     */
    void createCustomFuncExcuteLog(CustomFunc customFunc, Map<String,Object> paramMap, SimpleEmployee currentUser);

    /**
     * 供指派调用的方法
     *
     * @param formulaId
     * @param currUser
     * @param formulaVarList
     * @param extendMap 拓展参数
     * @param moduleName
     * @return
     */
    List<ExpressResult> executeForAssig(Long formulaId,SimpleEmployee currUser,List<FormulaVar> formulaVarList,Map<String,Object> extendMap,String moduleName);

    /**
     * 根据formulaId查询数据源配置信息
     * @param formulaId
     * @param currentUser
     * @return
     */
    List<ExpressFormulaDataSource> searchDataSourceConfigList(Long formulaId, SimpleEmployee currentUser);

    /** 对外公开方法 start ************************************************/

    /**
     * 导出
     */
    ExpressFormula copyExcelFormula(ExportExcelConfig exportExcelConfig);

    /**
     * 批量导出
     */
    Map<Long, ExpressFormula> batchCopyExcelFormula(ExportExcelConfig config);
    
    /**
     * 批量导出(不去重，同一个公式可能存在多个导出，根据key返回导出后的公式id)
     * @param config
     * @return
     */
    IdentityHashMap<Long, ExpressFormula> batchCopyRepeatFormula(ExportExcelConfig config);

    /**
     * 多模块-批量导出
     */
    Map<String, Map<Long, ExpressFormula>> batchCopyExcelFormula(Map<String, ExportExcelConfig> configMap);

    Map<Long,List<String>> queryFieldsByFormulaIds(List<Long> ids,String keyword);

    ExpressFormula saveFormulaData(ExpressFormula expressFormula);

}
