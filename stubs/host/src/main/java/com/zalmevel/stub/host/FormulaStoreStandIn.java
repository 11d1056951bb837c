/* Stand-in for the host's formula store, RemoteExcelformulaService (see README, "Stand-ins"): formulas kept in memory, custom functions from the stand-ins' data file. */
package com.zalmevel.stub.host;

import com.alibaba.fastjson.JSONObject;
import com.zalmevel.excel.formula.api.entity.CustomFunc;
import com.zalmevel.excel.formula.api.entity.ExcelFormulaAllData;
import com.zalmevel.excel.formula.api.entity.ExpressFormula;
import com.zalmevel.excel.formula.api.entity.ExpressFormulaDataSource;
import com.zalmevel.excel.formula.api.rest.DefaultRemoteExcelformulaService;
import com.zalmevel.stub.StandInData;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import org.springframework.stereotype.Component;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Component
public class FormulaStoreStandIn extends DefaultRemoteExcelformulaService {
    private final AtomicLong ids = new AtomicLong(10000);
    private final Map<Long, ExpressFormula> formulas = new ConcurrentHashMap<>();
    private final Map<Long, List<ExpressFormulaDataSource>> dataSources = new ConcurrentHashMap<>();

    @Override
    public ExpressFormula saveFormulaData(ExpressFormula expressFormula) {
        if (expressFormula.getId() == null) {
            expressFormula.setId(ids.incrementAndGet());
        }
        if (expressFormula.getAddTime() == null) {
            expressFormula.setAddTime(new Date());
        }
        if (expressFormula.getIsDelete() == null) {
            expressFormula.setIsDelete(0);
        }
        formulas.put(expressFormula.getId(), expressFormula);
        return expressFormula;
    }

    /** The records of other modules that a saved formula depends on. */
    public void saveDataSources(Long formulaId, List<ExpressFormulaDataSource> configs) {
        dataSources.put(formulaId, configs);
    }

    @Override
    public ExpressFormula queryById(Long expressId, String checkType) {
        return formulas.get(expressId);
    }

    @Override
    public List<ExpressFormula> queryByIds(List<Long> expressIds, String checkType) {
        List<ExpressFormula> result = new ArrayList<>();
        for (Long id : expressIds) {
            if (formulas.containsKey(id)) {
                result.add(formulas.get(id));
            }
        }
        return result;
    }

    @Override
    public ExcelFormulaAllData quereyAllById(Long id, Map<String, Object> exceptQueryConfig, SimpleEmployee currUser) {
        if (!formulas.containsKey(id)) {
            return null;
        }
        ExcelFormulaAllData allData = new ExcelFormulaAllData();
        allData.setExpressFormula(formulas.get(id));
        allData.setExpressFormulaDataSources(searchDataSourceConfigList(id, currUser));
        return allData;
    }

    @Override
    public List<ExcelFormulaAllData> queryAllByIdList(List<Long> ids, Map<String, Object> exceptQueryConfig, SimpleEmployee currUser) {
        List<ExcelFormulaAllData> result = new ArrayList<>();
        for (Long id : ids) {
            ExcelFormulaAllData allData = quereyAllById(id, exceptQueryConfig, currUser);
            if (allData != null) {
                result.add(allData);
            }
        }
        return result;
    }

    @Override
    public List<ExpressFormulaDataSource> searchDataSourceConfigList(Long formulaId, SimpleEmployee currentUser) {
        return new ArrayList<>(dataSources.getOrDefault(formulaId, new ArrayList<>()));
    }

    @Override
    public List<CustomFunc> searchCustomFunc(String tenantKey) {
        List<CustomFunc> result = new ArrayList<>();
        for (JSONObject item : StandInData.list("customFuncs", item -> item.getString("tenantKey").equalsIgnoreCase(tenantKey))) {
            result.add(item.toJavaObject(CustomFunc.class));
        }
        return result;
    }
}
