package com.zalmevel.excel.formula.data.service;

import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.standard.front.ExcelFuncEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;

/**
 * 公式函数前端管理服务类
 */
public interface ExcelDataService {

    /**
     * 函数列表
     */
    public List<ExcelFuncEntity> funcList(SimpleEmployee employee, boolean translate);

    /**
     * 获取所有数据源类型
     */
    public List<FormulaCategory> categoryList(SimpleEmployee employee);

    /**
     * 根据数据源类型和模块 获取数据源
     */
    public List<FormulaDataSource> dataSourceList(String module, String cateId, int pageNo, int pageSize, SimpleEmployee employee);
}
