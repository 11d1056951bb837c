/*
 * Turns workflow request ids into approval numbers or a localized status label for formula
 * functions. Both methods wrap their first argument with buildConstantParam, which attaches the
 * current user from ThreadLocalMap unless the argument is already a DataType. They then look up
 * each request through wfcGetRequestDataRest.getRequestEntity with that employee. Each method
 * builds a string DataType that starts empty and is filled only when a lookup succeeds, then
 * passes it to GroupDataUtil.executeGroupRow before returning it.
 */
package com.zalmevel.excel.formula.func.db.workflow;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.excel.formula.entity.parameter.DataType;
import com.zalmevel.excel.formula.entity.parameter.ThreadLocalMap;
import com.zalmevel.excel.formula.util.GroupDataUtil;
import com.zalmevel.framework.rpc.annotation.RpcReference;
import com.zalmevel.teams.domain.user.SimpleEmployee;
import com.zalmevel.workflow.common.entity.rpc.WfcRequestRpcEntity;
import com.zalmevel.workflow.core.api.rest.publicapi.WfcGetRequestDataRest;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service("workFlowDbService")
public class WorkFlowDbServiceImpl implements WorkFlowDbService {

	@RpcReference
	WfcGetRequestDataRest wfcGetRequestDataRest;

	protected static final Logger logger = LoggerFactory.getLogger(WorkFlowDbServiceImpl.class);


	/**
	 * 获取审批编号
	 */
	@Override
	public DataType getRequestMark(Object... objects) {
		// Stays "" when there is no argument, the argument is not a DataType, or its content is
		// null or empty.
		DataType result = new DataType("string", "");
		if (objects!= null && objects.length > 0){
			Object param = buildConstantParam(objects[0]);
			//首先转换成dataType，如果不满足则返回原数据
			if (param  != null && param instanceof DataType) {
				DataType dataType = (DataType) param;
				if(dataType.getContent() != null && StringUtils.isNotEmpty(dataType.getContent()+"") ){
					String[] idsString = (dataType.getContent()+"").split(",");
					String codeString = "";
					// One remote call is made per id, in sequence; a non-numeric piece throws
					// NumberFormatException out of the method.
					for (int i = 0 ;i<idsString.length;i++){
						Long requestId = Long.parseLong(idsString[i]);
						//设置调取接口需要的信息
						WfcRequestRpcEntity wfcRequestRpcEntity = wfcGetRequestDataRest.getRequestEntity(requestId, dataType.getEmployee());
						// Requests that are not found or have no mark are dropped, so "7,8" where
						// only request 8 has mark "M8" gives "M8".
						if(wfcRequestRpcEntity != null && StringUtils.isNotEmpty(wfcRequestRpcEntity.getRequestMark())){
							codeString += wfcRequestRpcEntity.getRequestMark() + ",";
						}
					}
					//截取最后一个逗号
					if (codeString.indexOf(",") > 0) {
						codeString = codeString.substring(0, codeString.lastIndexOf(","));
					}
					result.setContent(codeString);
				}

			}

		}
		GroupDataUtil.executeGroupRow(result, objects, this, "getRequestMark", false);
		return result;
	}

	/**
	 * 获取审批状态
	 */
	@Override
	public DataType getRequestStatus(Object... objects) {
		DataType result = new DataType("string", "");
		if (objects!= null && objects.length > 0){
			Object param = buildConstantParam(objects[0]);
			//首先转换成dataType，如果不满足则返回原数据
			if (param  != null && param instanceof DataType) {
				DataType dataType = (DataType) param;
				if(dataType.getContent() != null && StringUtils.isNotEmpty(dataType.getContent()+"") ){
					// Content is parsed as a single id, so a comma-separated list such as "7,8"
					// throws NumberFormatException here.
					Long requestId = Long.parseLong(dataType.getContent()+"");
					//设置调取接口需要的信息
					WfcRequestRpcEntity wfcRequestRpcEntity = wfcGetRequestDataRest.getRequestEntity(requestId, dataType.getEmployee());
					String flowStatus = "";
					// A missing entity or status maps to "", which matches no case, so the content
					// stays empty; any unlisted status code also yields "".
					switch (wfcRequestRpcEntity == null || wfcRequestRpcEntity.getFlowStatus() == null ? "" : wfcRequestRpcEntity.getFlowStatus()){
						case "DRAFT":
							// Labels come from SystemEnv, with the given Chinese text as the
							// default.
							flowStatus = SystemEnv.getHtmlLabelName(210219L,"草稿");
							break;
						case "APPROVAL":
							flowStatus = SystemEnv.getHtmlLabelName(210220L,"审批中");
							break;
						case "REJECT":
							flowStatus = SystemEnv.getHtmlLabelName(210221L,"已退回");
							break;
						case "NORMAL_ARCHIVE":
							flowStatus = SystemEnv.getHtmlLabelName(210222L,"正常归档");
							break;
						case "MANDATORY_ARCHIVE":
							flowStatus = SystemEnv.getHtmlLabelName(210223L,"强制归档");
							break;
						case "OUT_OF_DATE":
							flowStatus = SystemEnv.getHtmlLabelName(210224L,"已作废");
							break;
						case "PENDING_APPROVE":
							flowStatus = SystemEnv.getHtmlLabelName(210225L,"待提交");
							break;
					}

					result.setContent(flowStatus);
				}

			}

		}
		GroupDataUtil.executeGroupRow(result, objects, this, "getRequestStatus", false);
		return result;
	}

	/**
	 * 构建常量参数
	 */
	private Object buildConstantParam(Object object) {
		if (object == null || object instanceof DataType) return object;

		Object currentUserObj = ThreadLocalMap.get().getData("currentUser");
		SimpleEmployee currentUser =(SimpleEmployee) currentUserObj;

		DataType dataType = new DataType("option", object);
		dataType.setEmployee(currentUser);
		return dataType;

	}

}
