package com.zalmevel.excel.formula.core.rpc;

import com.zalmevel.excel.formula.api.entity.FormulaVar;
import com.zalmevel.excel.formula.api.entity.SimpleExcelEntity;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.standard.AggFunc;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelPage;
import com.zalmevel.excel.formula.entity.parameter.standard.ExcelResult;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaCategory;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaDataSource;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.List;
import java.util.Map;

/**
 * @Descriotion 用于给外部提供查询可用模块用的
 */
public interface RemoteExcelService {
    /**
     * 聚合函数
     * <pre>currentEmployee extendParam 包括：
     * masterTable 模块主表字段值，不包括明细表字段
     * detailId 明细表字段赋值时，传入明细行id，未赋值时不传
     * keyId 当前字段id
     * keyName 当前字段名称
     * </pre>
     * @param func func
     * @param dataId dataId
     * @param fieldId fieldId
     * @param filterFormDataList filterFormDataList
     * @param extendData extendData
     * @param currentEmployee currentEmployee
     * @return ExcelResult
     */
    ExcelResult aggregation(AggFunc func, String dataId, String fieldId, List<FormulaFilterData> filterFormDataList, Map<String, Object> extendData, SimpleEmployee currentEmployee);


    /**
     * 分类列表
     * <p>
     * <pre>currentEmployee extendParam 包括：
     * uiType01: 1:表单建模 2:流程
     * formid
     * bill_id
     * workflowid
     * node_id
     * bill_type
     * keyId： 当前公式的key值
     * parentType: 2、集成设置
     * keyName： 当前公式的key值
     * dataTypeTemp
     * isChooseFun: y/n 是否是choose函数或者lookup函数
     * isFieldForm
     * parentFormula
     * function
     * modelSign
     * </pre>
     *
     * @param page page
     * @param extendData extendData
     * @param currentEmployee currentEmployee
     * @return ExcelPage
     */
    ExcelPage<FormulaCategory> categoryList(ExcelPage<FormulaCategory> page, Map<String, Object> extendData, SimpleEmployee currentEmployee);


    /**
     * 字段列表
     * <pre>currentEmployee extendParam 包括：
     * uiType01: 1:表单建模 2:流程
     * formid
     * bill_id
     * workflowid
     * node_id
     * bill_type
     * keyId： 当前公式的key值
     * parentType: 2、集成设置
     * keyName： 当前公式的key值
     * dataTypeTemp
     * isChooseFun: y/n 是否是choose函数或者lookup函数
     * isFieldForm
     * parentFormula
     * function
     * modelSign
     * </pre>
     *
     * @param sourceId     sourceId
     * @param page         page 分页参数
     * @param extendData      extendData
     * @param currentEmployee currentEmployee
     * @return List<FormulaVar>
     */
    ExcelPage<FormulaVar> fieldList(String sourceId, ExcelPage<FormulaVar> page, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * 获取数据源列表
     * <pre>currentEmployee extendParam 包括：
     * groupId: 1、常用进入; 2、集成设置
     * </pre>
     *
     * @param keyword         keyword
     * @param page            page
     * @param extendData         extendData
     * @param currentEmployee currentEmployee
     * @return List<FormulaDataSource>
     */
    ExcelPage<FormulaDataSource> dataSourceList(String keyword, ExcelPage<FormulaDataSource> page, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * 根据源id和字段id查询目标id
     * <pre>currentEmployee extendParam 包括：
     * groupId: 1、常用进入; 2、集成设置
     * keyId、  当前字段id
     * uiType01: 1:表单建模 2:流程
     * </pre>
     *
     * @param keyword       keyword
     * @param fieldId       fieldId
     * @param symbol        symbol
     * @param extendData       extendData
     * @param currentEmployee currentEmployee
     * @return List<FormulaVar>
     */
    List<FormulaVar> findProperData(String keyword, String fieldId, String symbol, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * 三目运算
     * <pre>currentEmployee extendParam 包括：
     * choiceValue：选择条件的值
     * choiceField：选择条件字段id
     * modelSign：“**_**”:模块标志
     * modelBillId: “数字”或""
     * formula：完整的公式
     * keyId: 当前公式的key值（字段id或明细行主键id）
     * sql：二次选择显示的sql
     * isUseSql: ‘y’:二次选择显示走sql
     * uiType01: 1:表单建模 2:流程
     * formid: “数字”或""
     * billid: “数字”或""
     * workflowid: “数字”或""
     * nodeid: “数字”或""
     * billtype: “数字”或""
     * parentType: 2集成设置
     * </pre>
     *
     * @param dataId                dataId
     * @param filterFormDataList    filterFormDataList
     * @param extendData               extendData
     * @param currentEmployee       currentEmployee
     * @return List<DataType>
     */
    List<DataType> choose(String dataId, List<FormulaFilterData> filterFormDataList, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * V/HLOOKUP查询
     * <pre>
     * currentEmployee extendParam 包括：
     * choiceValue：选择条件的值
     * choiceField：选择条件字段id
     * modelSign：“**_**”:模块标志
     * modelBillId: “数字”或""
     * itemid: "数字"或""
     * formula：完整的公式
     * keyId: 当前公式的key值（字段id或明细行主键id）
     * sql：二次选择显示的sql
     * isUseSql: ‘y’:二次选择显示走sql
     * uiType01: 1:表单建模 2:流程
     * formid: “数字”或""
     * billid: “数字”或""
     * workflowid: “数字”或""
     * nodeid: “数字”或""
     * billtype: “数字”或""
     * parentType: 2集成设置
     * </pre>
     *
     * @param sourceId           sourceId
     * @param filterFormDataList filterFormDataList
     * @param returnItemList     returnItemList
     * @param extendData            extendData
     * @param currentEmployee    currentEmployee
     * @return List<DataType>
     */
    List<DataType> vlookups(String sourceId, List<FormulaFilterData> filterFormDataList, List<String> returnItemList, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * 名称数据查询，例如：检索所有单位的数据（除选中的那个节点外）
     * 需要检索那个子节点 那么需要传入
     * - 该节点对应的主键（字符串类型）
     * - 用来做标识的字符串（字符串类型）
     * @param module 具体是哪个模块，没有其它可以用type得到
     * @param idList idList
     * @param extendData   extendData
     * @param currentEmployee  currentEmployee
     * @return Map
     */
    Map<String, SimpleExcelEntity> findSourceName(String module, List<String> idList, Map<String, Object> extendData, SimpleEmployee currentEmployee);

    /**
     * 获取字段数据
     * @param dataId 数据源id，同datasourceId
     * @param fieldIds 字段Id列表
     * @param currentEmployee  currentEmployee
     * @return List<DataType>
     */
	List<DataType> getFieldData(String dataId, List<String> fieldIds, SimpleEmployee currentEmployee);
}
