/*
 * Resolves project ids to project serial numbers over RPC for the formula function getPrjCode. The
 * first argument is wrapped by buildConstantParam into a DataType that carries the current user
 * from ThreadLocalMap. Its content is split on commas into ids, and
 * remoteMainlineService.querySernum maps those ids using that user's tenant key. The joined
 * numbers become a string DataType, which is passed to GroupDataUtil.executeGroupRow and then
 * returned.
 */
package com.zalmevel.excel.formula.func.db.prj;

import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.project.service.RemoteMainlineService;
import com.zalmevel.teams.domain.user.SimpleEmployee;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 项目接口实现类
 */
@Service("projectDbService")
public class ProjectDbServiceImpl implements ProjectDbService {

	protected static final Logger logger = LoggerFactory.getLogger(ProjectDbServiceImpl.class);

	@RpcReference
	RemoteMainlineService remoteMainlineService;


	/**
	 * 获取项目编号
	 */
	@Override
	public DataType getPrjCode(Object... objects) {
		// Ids keep argument order and duplicates, so the output follows input order.
		List<Long> projectIdList= new ArrayList<>();
		String flowCode = "";
		SimpleEmployee currentUser = new SimpleEmployee();
		if (objects.length > 0){
			Object param = buildConstantParam(objects[0]);
			//首先转换成dataType，如果不满足则返回原数据
			if (param != null && param instanceof DataType) {
				DataType dataType = (DataType) param;
				currentUser = dataType.getEmployee();
				Object paramContent = dataType.getContent();
				if(paramContent != null && StringUtils.isNotEmpty(paramContent.toString())){
					// Each comma-separated piece must parse as a long, or Long.parseLong throws
					// NumberFormatException; "12, 13" fails because of the space.
					String[] ids = paramContent.toString().split(",");
					for (int i = 0; i < ids.length; i++) {
						Long prjId = Long.parseLong(ids[i]);
						projectIdList.add(prjId);
					}
				}
			}

			if (projectIdList != null && projectIdList.size() > 0){
				//设置调取接口需要的信息
				Map<Long, String> idsMap = remoteMainlineService.querySernum(projectIdList,currentUser.getTenantKey());
				if(idsMap != null){
					// Example: ids "101,102" with map {101:"P-01"} give "P-01"; ids absent or
					// empty in the map are skipped.
					for (Long dataid : projectIdList) {
						if(idsMap.containsKey(dataid) && StringUtils.isNotEmpty(idsMap.get(dataid))){
							flowCode += idsMap.get(dataid)+",";
						}
					}
					//截取最后一个逗号
					if (flowCode.indexOf(",") > 0) {
						flowCode = flowCode.substring(0, flowCode.lastIndexOf(","));
					}
				}
			}
		}
		DataType dataType = new DataType("string", flowCode);
		GroupDataUtil.executeGroupRow(dataType, objects, this, "getPrjCode", false);
		return dataType;
	}
	/**
	 * 构建常量参数
	 */
	private Object buildConstantParam(Object object) {
		// A DataType argument passes through unchanged and keeps its own employee.
		if (object == null || object instanceof DataType) return object;

		Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
		SimpleEmployee currentUser =(SimpleEmployee) currentUserObj;

		DataType dataType = new DataType("option", object);
		dataType.setEmployee(currentUser);
		return dataType;

	}
}
