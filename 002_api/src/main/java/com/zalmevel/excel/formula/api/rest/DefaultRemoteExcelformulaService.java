/*
 * Implements RemoteExcelformulaService with fixed bodies. Every query, execute and copy method
 * returns null without reading its arguments, and the three log methods return without doing
 * anything. The class keeps no state and needs no call order. A caller wired to it gets null from
 * each lookup or calculation and must check for that before using the result.
 */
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

public class DefaultRemoteExcelformulaService implements RemoteExcelformulaService {

    /**
     * Returns null for any id and check level, including a null id.
     */
    @Override
    public ExpressFormula queryById(Long expressId, String checkLevel) {
        return null;
    }

    @Override
    public ExcelFormulaAllData quereyAllById(Long id, Map<String, Object> exceptQueryConfig, SimpleEmployee currUser) {
        return null;
    }

    @Override
    public List<ExcelFormulaAllData> queryAllByIdList(List<Long> idList, Map<String, Object> exceptQueryConfig, SimpleEmployee currUser) {
        return null;
    }

    @Override
    public List<ExpressFormula> queryByIds(List<Long> idList, String checkLevel) {
        return null;
    }

    @Override
    public List<ExpressFormula> queryByIdsWithTargetData(List<Long> ids, String checkLevel) {
        return null;
    }

    @Override
    public List<ExcelFormulaEntity> queryFormulaListByIds(List<Long> ids, String checkLevel) {
        return null;
    }

    /**
     * Both execute overloads return null, not a SimpleExcuteResult, so reading a status or value
     * from the result throws NullPointerException.
     */
    @Override
    public SimpleExcuteResult excuteByExpressId(Long expressId, SimpleEmployee user, Object calcVarEntityObj, String module) {
        return null;
    }

    @Override
    public SimpleExcuteResult excuteByExpressId(Long expressId, SimpleEmployee user, List<ExcelFixFieldParam> extendParams, Object calcVarEntityObj, String module) {
        return null;
    }

    /**
     * Returns null, not an empty list, so iterating the result without a null check fails.
     */
    @Override
    public List<SimpleExcuteResult> excuteMuiltByExpressId(Long expressId, SimpleEmployee user, List<ExcelFixFieldParam> extendParams, Object calcVarEntityObj, String module) {
        return null;
    }

    /**
     * The boxed Double is null here, so unboxing it into a primitive double at the call site
     * throws NullPointerException.
     */
    @Override
    public Double excuteById(Long expressId, SimpleEmployee user, Object calcVarEntityObj, String module) {
        return null;
    }

    @Override
    public JSONArray showExcelDetail(Long expressId, SimpleEmployee user) {
        return null;
    }

    @Override
    public List<TempVariable> findTempVarList(Long id, SimpleEmployee currUser) {
        return null;
    }

    /**
     * Discards the formula, success flag, message and variable list; no log record is written.
     */
    @Override
    public void createFormulaExcuteLog(ExpressFormula express, boolean isSuccess, String msg, List<FormulaVar> formulaVarList, SimpleEmployee currUser) {

    }

    /**
     * Ignores the parameter object and department list; nothing is recorded.
     */
    @Override
    public void createScriptExcuteLog(Object paramObject, boolean isSuccess, String msg, List<Object> departmentList, SimpleEmployee currUser) {

    }

    @Override
    public List<CustomFunc> searchCustomFunc(String checkLevel) {
        return null;
    }

    /**
     * Ignores the function and parameter map; nothing is recorded.
     */
    @Override
    public void createCustomFuncExcuteLog(CustomFunc customFunc, Map<String,Object> paramMap, SimpleEmployee currentUser) {
    }

    /**
     * Returns null for the assignment entry point whatever the extend map or module name holds.
     */
    @Override
    public List<ExpressResult> executeForAssig(Long formulaId, SimpleEmployee currUser, List<FormulaVar> formulaVarList, Map<String,Object> extendMap, String execMod) {
        return null;
    }

    @Override
    public List<ExpressFormulaDataSource> searchDataSourceConfigList(Long formulaId, SimpleEmployee currentUser) {
        return null;
    }

    /********************* 对外公开方法 **********************/
    @Override
    public ExpressFormula copyExcelFormula(ExportExcelConfig exportExcelConfig) {
        return null;
    }

    @Override
    public Map<Long, ExpressFormula> batchCopyExcelFormula(ExportExcelConfig config) {
        return null;
    }

    /**
     * The IdentityHashMap return type compares keys by reference, which lets equal Long ids appear
     * more than once, but this body still returns null.
     */
    @Override
    public IdentityHashMap<Long, ExpressFormula> batchCopyRepeatFormula(ExportExcelConfig config) {
        return null;
    }

    /**
     * The per-module overload also returns null rather than a map of results.
     */
    @Override
    public Map<String, Map<Long, ExpressFormula>> batchCopyExcelFormula(Map<String, ExportExcelConfig> configMap) {
        return null;
    }

    @Override
    public Map<Long, List<String>> queryFieldsByFormulaIds(List<Long> ids,String keyword) {
        return null;
    }

    /**
     * Returns null instead of the argument, so a caller cannot read the saved formula back from
     * this call.
     */
    @Override
    public ExpressFormula saveFormulaData(ExpressFormula expressFormula) {
        return null;
    }

}
