package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.standard.execute.ExcelDataEntity;
import com.zalmevel.teams.domain.user.SimpleEmployee;

public interface RemoteExcelDataSourceService {
    /**
     * 获取传入的id的模块数据
     * @param id 数据id
     * @param currentEmployee 查看权限数据
     */
    ExcelDataEntity getModuleData(String id, SimpleEmployee currentEmployee);

    /**
     * 获取数据列表，这里的id一定dataSource.id
     * @param id 数据id
     * @param keyWord 搜索关键字
     * @param pageNumber page
     * @param pageSize pageSize
     * @param currentEmployee 查看权限数据
     */
    ExcelPage<FormulaDataSource> getModuleDataList(String id, String keyWord, int pageNumber,int pageSize, SimpleEmployee currentEmployee);
}
