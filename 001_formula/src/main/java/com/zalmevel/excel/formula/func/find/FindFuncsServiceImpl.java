/*
 * Implements the lookup formula functions over DataType arguments. chooseOne, match, index,
 * unique, filter and findGroupData work only on the passed values and compare contents as strings.
 * choose and vlookups read the form id, filter conditions and employee from their first argument.
 * They then route by its module string to one of four RemoteExcelService clients. vlookups can
 * also query the data set service for other modules or run a local extension function. Its list
 * results are rebuilt into a DataType array, and a one-element result is returned unwrapped.
 */
package com.zalmevel.excel.formula.func.find;

import com.zalmevel.ebuilder.datasource.api.enums.SourceType;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.ConditionTreeDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryDto;
import com.zalmevel.ebuilder.datasource.api.query.dto.dw.QueryFieldDto;
import com.zalmevel.ebuilder.datasource.api.service.DataSetService;
import com.zalmevel.excel.formula.core.rpc.RemoteExcelService;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.FuncNames;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.entity.parameter.standard.FormulaFilterData;
import com.zalmevel.excel.formula.func.extend.ExcelExtendFuncService;
import com.zalmevel.excel.formula.func.extend.ExcelSpringContextUtils;
import com.zalmevel.excel.formula.util.ExcelParamUtil;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.excel.formula.util.IgnoreParamFilter;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.compress.utils.Lists;
import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("findFuncsService")
public class FindFuncsServiceImpl implements FindFuncsService{

	 protected static final  Logger logger = LoggerFactory.getLogger(FindFuncsServiceImpl.class);
	 
	 /**
	  * The group attribute picks which provider answers each client, and choose and vlookups
	  * select a client by the form's module string.
	  */
	 @RpcReference(group = "hrmsalary")
	 RemoteExcelService remoteExcelServiceHrmSalary;
	 
	 @RpcReference(group="biaoge")
	 RemoteExcelService remoteExcelFormReportService;
	 
	 @RpcReference(group = "ebuilderform")
	 RemoteExcelService remoteExcelEbuilderService;
	 
	 @RpcReference(group = "workflow")
	 RemoteExcelService remoteExcelWorkFlowService;
	 
	 /**
	  * Queried by executeDataSource for any module that has no RPC client in the vlookups switch.
	  */
	 @Autowired
	 DataSetService dsSetService;
	 
	 /**
	  * Supplies the registered extension functions that executeInLocal searches by name.
	  */
	 @Autowired
	 ExcelSpringContextUtils excelSpringContextUtils;
	
	
	/**
	 * Picks one of the remaining arguments by the zero-based index given first. With arguments [2,
	 * a, b, c], the 2 is taken off and c is returned as a string DataType. A null index counts as
	 * 0, and fewer than two arguments give an empty string.
	 */
	@Override
	public Object chooseOne(Object... objects) {
		DataType chooseResult = new DataType();
		if(objects!=null&&objects.length>=2){
			List<Object> dataList = ExcelParamUtil.getParamContent(objects);
			Object firstData = dataList.get(0);//取第一个参数作为索引
			if(firstData==null){
				firstData=0;
			}
			// The index is removed before the lookup, so the options are counted from zero.
			dataList.remove(0);
			Object chooseData = dataList.get(Integer.parseInt(firstData.toString()));
			
			chooseResult.setContent(chooseData);
			chooseResult.setDataType("string");
		}else{
			chooseResult.setContent("");
			chooseResult.setDataType("string");
		}
		// Runs after both branches, so the empty-string result also goes through group-row
		// handling.
		GroupDataUtil.executeGroupRow(chooseResult, objects,this,"chooseOne",false);
		return chooseResult;
		
	}

	/**
	 * Returns the DataType rows that the module's remote service yields for the form id and
	 * conditions. A module outside the listed cases leaves the empty list, and a null second
	 * argument sends an empty condition list.
	 */
	@Override
	public Object choose(Object... objects) {
		String func = FuncNames.CHOOSE.toString();
		IgnoreParamFilter.commonFilter(func,2,2,null,objects);
		//参数格式 choose(dataType,condition);
		DataType formObj = (DataType)objects[0];
		DataType conditionObj = objects[1]!=null?(DataType)objects[1]:null;
		 String formId = formObj.getFormId(); 
		 List<FormulaFilterData> filterDatas = conditionObj!=null?conditionObj.getFormulaFilterDataList():Lists.newArrayList();
		 SimpleEmployee user = formObj.getEmployee();
		 List<DataType> dataTypeList = new ArrayList<DataType>();
		 switch(formObj.getModule()){
		 // biaoge and formdatareport share the report service client.
		 case "biaoge":
		 case "formdatareport":
			dataTypeList = remoteExcelFormReportService.choose(formId, filterDatas, null, user);
			break;
		 case "workflow": 
			dataTypeList = remoteExcelWorkFlowService.choose(formId, filterDatas, null, user);
			break;
		 case "hrmsalary":
			dataTypeList = remoteExcelServiceHrmSalary.choose(formId, filterDatas, null, user);
		    break;
		 case "ebuilderform":
			 dataTypeList = remoteExcelEbuilderService.choose(formId, filterDatas, null, user);
		 }
		return dataTypeList;
	}

	/**
	 * 根据条件匹配返回对应的索引
	 */
	@Override
	public DataType match(Object... objects){
		String func = FuncNames.MATCH.toString();
		IgnoreParamFilter.commonFilter(func,2,2,null,objects);
		/*简单实现，只做精准匹配*/
		Object valueObj = objects[0];
		Object arrayObjParam = objects[1];
		
		if(valueObj instanceof DataType){
			DataType dataType = (DataType)valueObj;
			valueObj = dataType.getContent();
		}
		// Both sides are compared as strings, so the number 1 matches the text "1" but not "1.0",
		// and a null value becomes the text "null".
		String valObjStr = valueObj+"";
		
		if(arrayObjParam instanceof DataType){
			DataType dataType = (DataType)arrayObjParam;
			arrayObjParam = dataType.getContent();
		}
		// Stays -1 when the second argument is not an array or no element matches. Otherwise it is
		// the position of the first equal element, so matching b in [a, b, b] gives 1.
		int index = -1;
		if(arrayObjParam.getClass().isArray()){
			int length = Array.getLength(arrayObjParam);
			String[] objStrArr = new String[length];
			for(int i=0;i<length;i++){
				Object obj = Array.get(arrayObjParam, i);
				if(obj instanceof DataType){
					DataType objDataType = (DataType)obj;
					objStrArr[i] = objDataType.getContent()+"";
				}else{
					objStrArr[i] = obj+"";
				}
			}
			index = ArrayUtils.indexOf(objStrArr, valObjStr);
		}
		return new DataType("number",index);
	}
	
	/**
	 * 执行vlookups函数
	 */
	@Override
	public Object vlookups(Object... objects){
		String func = FuncNames.VLOOKUPS.toString();
		IgnoreParamFilter.commonFilter(func,3,3,null,objects);
		//参数格式 vlookups(dataType,condition,returnField);
		DataType formObj = (DataType)objects[0];
		DataType conditionObj =objects[1]!=null?(DataType)objects[1]:null;
		Object returnObjs = objects[2];
		DataType[] rtnCols = null;
		// Return fields may be a single DataType or an array, and only entries with a non-empty
		// field id are sent as requested fields.
		rtnCols = buildReturnFields(returnObjs, rtnCols);
		List<String> fieldIds = Lists.newArrayList();
		if(ArrayUtils.isNotEmpty(rtnCols)){
			for(DataType item : rtnCols){
				if(item!=null && StringUtils.isNotEmpty(item.getFieldId())){
					fieldIds.add(item.getFieldId());
				}
			}
		}
		String formId = formObj.getFormId(); 
		List<FormulaFilterData> filterDatas =conditionObj!=null?conditionObj.getFormulaFilterDataList():Lists.newArrayList();
		SimpleEmployee user = formObj.getEmployee();
		Object dubboResult ;
		DataType[] dataTypes = new DataType[1];
		// The extension data comes from the thread-local map and is forwarded only in the remote
		// hrmsalary call.
		Object extendObj =ThreadLocalMap.get().getData("extendData");
		Map<String,Object> extendData = null;
		if(extendObj!=null){
			extendData = (Map<String, Object>)extendObj;
		}
		switch(formObj.getModule()){
		 case "biaoge":
		 case "formdatareport"://表格和formdatareport暂不支持扩展字段
		 	dubboResult = remoteExcelFormReportService.vlookups(formId, filterDatas, fieldIds, null, user);
			break;
		 case "workflow": 
			dubboResult = remoteExcelWorkFlowService.vlookups(formId, filterDatas, fieldIds, null, user);
			break;
		 case "hrmsalary":
			 	// Appending an empty string turns a missing value into "null", which never equals
			 	// hrmsalary, so the call then goes remote.
			 	String currModule =ThreadLocalMap.get().getData("currModule")+"";
				logger.info("当前模块标识："+currModule);
				// When the current module is already hrmsalary, the extension function named
				// vlookups runs in this process with the original arguments instead of an RPC.
				if(currModule.equalsIgnoreCase(formObj.getModule())){
					dubboResult = executeInLocal("vlookups",objects);
				}else{
					dubboResult = remoteExcelServiceHrmSalary.vlookups(formId, filterDatas, fieldIds, extendData, user);
				}
		    break;
		 case "ebuilderform":
			dubboResult = remoteExcelEbuilderService.vlookups(formId, filterDatas, fieldIds, null, user);
		   break;
		 default:
			 // Any other module string is treated as a data set group id and queried through the
			 // data set service.
			 dubboResult = executeDataSource(formObj, formId, fieldIds, filterDatas);
			 break;
		 }
		
		// A non-list result, including the null from an empty data set query, yields a single
		// number 0.
		if(dubboResult instanceof List){//List类型的都需要进行类型判断的重新转换
			try {
				List<Object> resultObjectList = (List<Object>)dubboResult;
				dataTypes = new DataType[resultObjectList.size()];
				for(int i=0;i<resultObjectList.size();i++){
					Object resultParam = resultObjectList.get(i);
					if(resultParam instanceof Map){
						Map map = (Map)resultParam;
						// A map element names its concrete class under the class key. An instance
						// is built by reflection and its properties are filled from the map, and a
						// result that is not a DataType leaves that slot null.
						Class<?> classa = Class.forName(map.get("class").toString());
						Object typeObject=classa.newInstance();
						BeanUtils.populate(typeObject, map);
						if(typeObject instanceof DataType){
							dataTypes[i]= (DataType)typeObject;
						}
					}else if(resultParam instanceof DataType){
						dataTypes[i]=(DataType)resultParam;
					}else{
						// Unrecognised elements are logged and left as null slots in the returned
						// array.
						logger.info("Dubbo接口返回异常数据类型："+resultParam.getClass().getName());
					}
				}
			} catch (  Exception  e) {
				// A reflection or population failure is logged, and the slots filled before it are
				// kept.
				logger.error(e.getMessage(),e);
			} 
		}else{
			DataType nomalData = new DataType("number",0);
			dataTypes[0] = nomalData;
		}
		// A single row is unwrapped, so callers get either one DataType or an array, and an empty
		// list returns an empty array.
		return dataTypes.length==1?dataTypes[0]:dataTypes;
	}

	/**
	 * 将返回字段参数统一转换为DataType数组
	 */
	private DataType[] buildReturnFields(Object returnObjs, DataType[] rtnCols) {
		// Array elements that are not DataType stay null. A null or other value returns rtnCols as
		// passed in, which vlookups passes as null.
		if(returnObjs!=null&&returnObjs.getClass().isArray()){
			int len = Array.getLength(returnObjs);
			rtnCols = new DataType[len];
			for(int i=0;i<len;i++){
				Object obj = Array.get(returnObjs, i);
				if(obj instanceof DataType){
					rtnCols[i] = (DataType)obj;
				}
			}
		}else if(returnObjs instanceof DataType){
			rtnCols = new DataType[1];
			rtnCols[0] = (DataType)returnObjs;
		}else{
			logger.info("查找函数返回字段参数为空");
		}
		return rtnCols;
	}

	/**
	 * 通过数据源服务查询数据，无数据时返回null
	 */
	private Object executeDataSource(DataType formObj, String formId, List<String> fieldIds, List<FormulaFilterData> filterDatas) {
		Object dubboResult = null;
		QueryDto queryDto = new QueryDto();//组织dto进行统一的查询返回
		// The module string serves as the data set group and the form id as the table.
		queryDto.setGroupId(formObj.getModule());
		queryDto.setTableId(formId);
		List<QueryFieldDto> queryFields = new ArrayList<QueryFieldDto>();
		for(String fid : fieldIds){
			QueryFieldDto queryFieldDto = new QueryFieldDto();
			queryFieldDto.setFieldId(fid);
			queryFieldDto.setObjId(formId);
			queryFields.add(queryFieldDto);
		}
		ConditionTreeDto rootTreeDto = new ConditionTreeDto();
		List<ConditionTreeDto> conditionTreeDtoList = new ArrayList<ConditionTreeDto>();
		rootTreeDto.setIsParent(true);
		rootTreeDto.setObjId(formId);
		// The root node groups all conditions. Its relationship is 1 unless a condition says or,
		// which sets 0.
		rootTreeDto.setRelationship("1");
		for(FormulaFilterData formulaFilterData :filterDatas){
			ConditionTreeDto conditionTreeDto = new ConditionTreeDto();
			conditionTreeDto.setConditionId(formulaFilterData.getFieldId());
			
			if(org.apache.commons.lang3.StringUtils.isNotEmpty(formulaFilterData.getCondition())){
				// Each condition with a non-empty value overwrites the root relationship, so the
				// last such condition decides and/or for the whole group.
				rootTreeDto.setRelationship("or".equalsIgnoreCase(formulaFilterData.getCondition())?"0":"1");
			}
			conditionTreeDto.setCompareType(this.transTermForDataSource(formulaFilterData.getTerm()));
			conditionTreeDto.setObjId(formId);
			// Every condition is typed as number, whatever its content.
			conditionTreeDto.setConditionType("number");
			conditionTreeDto.setConditionValue(formulaFilterData.getContent());
			conditionTreeDto.setIsParent(false);
			conditionTreeDto.setMainField(true);
			conditionTreeDtoList.add(conditionTreeDto);
		}
		rootTreeDto.setConditionList(conditionTreeDtoList);
		queryDto.setConditionTrees(rootTreeDto);
		queryDto.setQueryFields(queryFields);
		
		Map<String, Object> datas = dsSetService.getListDatas(SourceType.LOGIC, queryDto);
		
		List<DataType> result = new ArrayList<DataType>();
		if (datas != null && !datas.isEmpty()) {
			if (datas.containsKey("list")) {
				List<Map> fDatas = (List<Map>) datas.get("list");
				for (Map mapData : fDatas) {
					// Each field of each returned row becomes its own string DataType tagged with
					// field and form ids. Two rows of three fields give six entries in one flat
					// list.
					for (String key : (Set<String>)mapData.keySet()) {
						Object value = mapData.get(key);
						DataType dataType = new DataType("string",value);
						dataType.setFieldId(key);
						dataType.setFormId(formId);
						result.add(dataType);
					}
				}
			}
			// A non-empty response without a list key still yields an empty list rather than null.
			dubboResult = result;
		}
		return dubboResult;
	}

	/**
	 * 将比较符转换为数据源使用的格式
	 */
	private String transTermForDataSource(String source){
		// ge and le are renamed to gtAndEq and ltAndEq, and any other term passes through
		// unchanged.
		switch(source){
		case "ge":
			source = "gtAndEq";
			break;
		case "le":
			source = "ltAndEq";
			break;
		default:
			break;
		}
		return source;
	}

	/**
	 * Returns the value at a zero-based position, taken from the first argument, among the values
	 * gathered from the rest. The position is clamped into range.
	 */
	@Override
	public Object index(Object...objs) {
		//获取数据的索引
		Object paramIdx = objs[0];
		// Parsed as a double and truncated when used, so 1.9 selects position 1.
		double idx;
		if(paramIdx instanceof DataType){
			Object idxObj = ExcelParamUtil.getParamContent(paramIdx, "");
			idx = Double.parseDouble(idxObj.toString());
		}else{
			idx = Double.parseDouble(paramIdx.toString());
		}
		
		List<Object> targetContentList = new ArrayList<Object>();
		List<String> targetOptionNameList = new ArrayList<String>();
		boolean isOptIdx = false;
		String paramDataType = "";
		for(int i=1;i<objs.length;i++){
			Object currentParam = objs[i];
			if(objs[i] instanceof DataType){
				// The result type comes from the first value argument only.
				if(i==1){//循环第一次时，去获取类型
					String typeStr = ExcelParamUtil.getParamType(currentParam);
					paramDataType = ExcelParamUtil.checkParamType(typeStr);
				}
				DataType dataType = (DataType)currentParam;
				Object content = ExcelParamUtil.getParamContent(dataType,"");
				// With a single option field, the comma-separated option ids and display names are
				// split in parallel. Index 1 of ids "a,b" with names "X,Y" gives b shown as Y.
				if(objs.length==2&&dataType.getDataType().equalsIgnoreCase("option")){ //选项类型的是传进来的选项索引以逗号分隔
					if(content==null){
						content="";
					}
					if(dataType.getOptionContent()==null){
						dataType.setOptionContent("");
					}
					String[] optionIds = content.toString().split(",");
					String[] optionNames = dataType.getOptionContent().split(",");
					targetOptionNameList.addAll(Arrays.asList(optionNames));
					targetContentList.addAll(Arrays.asList(optionIds));
					isOptIdx=true;
				}else{
					targetContentList.add(content);
				}
			}else if(objs[i].getClass().isArray()){
				Object[] sonArray = (Object[]) (objs[i]);
				if(i==1&&sonArray.length>0){//循环第一次时，去获取类型
					String typeStr = ExcelParamUtil.getParamType(sonArray[0]);
					paramDataType = ExcelParamUtil.checkParamType(typeStr);
				}
				for(Object obj : sonArray){
					if(obj instanceof DataType){
						DataType dataType = (DataType)obj;
						Object content = ExcelParamUtil.getParamContent(dataType,"");
						targetContentList.add(content);
					}else{
						targetContentList.add(obj);
					}
				}
			}else{ //既不是字段数据也不是数组时，字符串按逗号拆分
				paramDataType = ExcelParamUtil.checkParamType(currentParam);
				// A lone plain string is split on commas, so index(1, "x,y,z") returns y.
				if(objs.length==2&&paramDataType.equalsIgnoreCase("string")){
					targetContentList.addAll(Arrays.asList(currentParam.toString().split(",")));	
				}else{
					targetContentList.add(currentParam);
				}				
			}
		}
		// Out-of-range positions are clamped, so -3 becomes 0 and 10 over three values becomes 2.
		if(idx<0){idx=0;}
		if(idx>=targetContentList.size()){idx=targetContentList.size()-1;}
		Object result = targetContentList.get((int)idx);
		DataType resultDataType = new DataType(paramDataType,result);
		if(isOptIdx){
			// The type is set to option before the name lookup. If there are fewer names than ids,
			// the failure is logged and the option type is kept without a name.
			try{
				resultDataType.setDataType("option");
				resultDataType.setOptionContent(targetOptionNameList.get((int)idx));
			}catch(Exception e){
				logger.error(e.getMessage(),e);
			}
		}
		GroupDataUtil.executeGroupRow(resultDataType, objs,this,"index",false);
		return resultDataType;
	}

	@Override
	public DataType[] unique(Object... objects) {
		// Deduplicates by the string form of each value's content, keeping the first occurrence
		// and the input order. Null content counts as the empty string, so null and "" collapse
		// into one entry.
		List<Object> params = ExcelParamUtil.getAllParam(objects);
		Map<String,Object> uniqMap = new HashMap<String,Object>();
		List<Object> uniqList = new ArrayList<Object>();
		for(Object obj: params){
			Object data = ExcelParamUtil.getParamContent(obj, "");
			String dataStr = data==null?"":data.toString();
			if(!uniqMap.containsKey(dataStr)){
				uniqMap.put(dataStr, obj);
				uniqList.add(obj);
			}
		}
		DataType[] returnArray = new DataType[uniqList.size()];
		for(int i=0;i<uniqList.size();i++){
			Object data = uniqList.get(i);
			String typeStr = ExcelParamUtil.getParamType(data);
			typeStr = ExcelParamUtil.checkParamType(typeStr);
			// DataType values are returned as they are, and raw values are wrapped with a type
			// derived from them.
			if(data instanceof DataType){
				returnArray[i] = (DataType)data;
			}else{
				returnArray[i] = new DataType(typeStr,data);
			}
		}
		return returnArray;
	}

	@Override
	public DataType[] filter(Object... objects) {
		//第一个参数是数组，第二个参数是比较目标值，暂时只支持等值比较
		Object array = objects[0];
		Object[] objArray = (Object[])array;
		Object filter;
		Map<String,DataType> eqMap = new HashMap<String,DataType>();
		List<Object> eqList = new ArrayList<Object>();
		for(int jj=1;jj<objects.length;jj++){
			filter = objects[jj];
			if(filter instanceof DataType){
				DataType filterDataType = (DataType)filter;
				// A filter carrying an all-equal result map replaces the map, so the last such
				// argument wins. Other filters add their content string to the accepted values.
				if(filterDataType.getAllEqResultMap()!=null){
					eqMap =  filterDataType.getAllEqResultMap();
				}else{
					eqList.add(filterDataType.getContent()!=null?filterDataType.getContent().toString():"");
				}
			}else{
				eqList.add(filter!=null?filter.toString():"");
			}
		}
		List<DataType> dataTypeList = new ArrayList<DataType>();
		for(int i=0;i<objArray.length;i++){
			Object loopObj = objArray[i];
			// Elements that are not DataType are dropped.
			if(loopObj instanceof DataType){
				DataType loopDataType = (DataType)loopObj;
				String constValue = loopDataType.getContent()==null?"":loopDataType.getContent().toString();
				// Per-field boolean results take precedence over value equality. An element whose
				// field id is in the map is kept only when its mapped content is true.
				if(eqMap.containsKey(loopDataType.getFieldId())){
					boolean eqResult = (boolean)eqMap.get(loopDataType.getFieldId()).getContent();
					if(eqResult){
						dataTypeList.add(loopDataType);
					}
				}else if(eqList.contains(constValue)){
					dataTypeList.add(loopDataType);
				}
			}
		}
		return dataTypeList.toArray(new DataType[] {});
	}

	@Override
	public DataType findGroupData(Object... objects) {
		// Scans the group rows of the first argument for a row id equal to the key, ignoring case.
		// The last match wins, and no match gives an empty string DataType.
		DataType groupData = (DataType)objects[0];
		DataType result = null;
		String pickKeyData = ExcelParamUtil.getParamContent(objects[1], "").toString();
		if(groupData.getGroupDataTypeList()!=null&&!groupData.getGroupDataTypeList().isEmpty()){
			for(DataType dataType : groupData.getGroupDataTypeList()){
				if( dataType.getGroupRowId().equalsIgnoreCase(pickKeyData)  ){ //这里是根据要拿的组key 进行匹配的
					result = dataType;
				}
			}
		}
		if(result==null){
			result = DataType.genString("");
		}
		return result;
	}
	
	
	/**
	 * 在本地的扩展函数中执行同名函数
	 */
	private Object executeInLocal(String funcName, Object... objects) {
		Object dataType = null;
		logger.info("当前要执行的函数："+funcName);
		//在扩展函数中查找同名函数
		Map<String,ExcelExtendFuncService> extendMap = excelSpringContextUtils.getAllExtendFuncs();
		for(String extendKey : extendMap.keySet()){
			ExcelExtendFuncService excelExtendFuncService = extendMap.get(extendKey);
			String[] extendParams = extendKey.split("_");
			// Keys are split on underscores and the third part is the function name, so a key like
			// a_b_vlookups matches vlookups. The first match in map iteration order runs.
			String localFuncName = extendParams[2];
			if(localFuncName.equalsIgnoreCase(funcName)){
				dataType = excelExtendFuncService.executeRetObj(objects);
				break;
			}
		}
		// A null result goes back to vlookups unchanged, which then returns number 0.
		if(dataType == null){
			logger.info("没有匹配到"+funcName+"的自定义函数");
		}
		return dataType;
	}
	

}
