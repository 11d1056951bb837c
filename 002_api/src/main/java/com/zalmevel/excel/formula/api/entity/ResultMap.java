/*
 * A HashMap used as a response container. It silently ignores null values and can fill a "message"
 * entry from an exception's code. setCodeAndMessage maps known codes to localized labels and lets
 * a non-blank AppException message override the label. It stores an ActionMessage only when
 * "actionMsgFlag" was put before the call.
 */
package com.zalmevel.excel.formula.api.entity;

import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.teams.core.mvc.ActionMessage;

import java.util.HashMap;

public class ResultMap extends HashMap<Object, Object> {
	private static final long serialVersionUID = 1L;

	public ResultMap() {
	}

	/**
	 * Starts the map with the message that matches this code, for example code 900 yields the
	 * no-read-permission label.
	 */
	public ResultMap(int code) {
		setCodeAndMessage(new AppException(code));
	}

	@Override
	public Object put(Object key, Object value) {
		// A null value leaves any existing entry untouched and returns the map itself rather than
		// the previous value.
		if (value == null)
			return this;
		return super.put(key, value);
	}

	@SuppressWarnings("deprecation")
	public void setCodeAndMessage(Exception exception) {
		// Any exception that is not an AppException keeps code 100 and therefore gets the "request
		// failed" label.
		int code = 100;

		if (exception instanceof AppException) {
			code = ((AppException) exception).getCode();
		}

		ActionMessage actionMsg = new ActionMessage(code);

		String message;
		switch (code) {
			case 0:
				message = SystemEnv.getHtmlLabelName(14257L, "成功");
				break;
			case 900:
				message = SystemEnv.getHtmlLabelName(32899L, "没有读取权限");
				break;
			case 902:
				message = SystemEnv.getHtmlLabelName(32900L, "没有删除权限");
				break;
			case 901:
				message = SystemEnv.getHtmlLabelName(32901L, "没有更新权限");
				break;
			case 903:
				message = SystemEnv.getHtmlLabelName(33875L, "没有创建权限");
				break;
			case 102:
				message = SystemEnv.getHtmlLabelName(13481L, "你访问的数据服务器不存在");
				break;
			case 101:
				message = SystemEnv.getHtmlLabelName(32902L, "缺少参数或者参数错误");
				break;
			case 100:
				message = SystemEnv.getHtmlLabelName(34998L, "请求失败，请稍后再试");
				break;
			case -1:
				message = SystemEnv.getHtmlLabelName(195716L, "登录超时，当前会话已失效，请重新登录");
				break;
			case 106:
				message = SystemEnv.getHtmlLabelName(195713L, "查询失败，请稍后再试");
				break;
			case 103:
				message = SystemEnv.getHtmlLabelName(195715L, "删除失败，请稍后再试");
				break;
			case 104:
				message = SystemEnv.getHtmlLabelName(51213L, "创建失败，请稍后再试");
				break;
			case 105:
				message = SystemEnv.getHtmlLabelName(195714L, "更新失败，请稍后再试");
				break;
			// Unknown codes fall back to the exception's own message, so an AppException with code
			// 500 uses its message text.
			default:
				message = exception.getMessage();
		}

		String tempMessage = null;
		if (exception instanceof AppException) {
			tempMessage = exception.getMessage();
		}

		// For an AppException, a non-blank message always wins after trimming: code 0 with message
		// " done " stores "done" instead of the success label.
		if (tempMessage != null && (!tempMessage.trim().isEmpty())) {
			message = tempMessage.trim();
		}

		actionMsg.setMessage(message);

		// The flag must be put before this call; otherwise no ActionMessage is stored.
		if (this.get("actionMsgFlag") != null) {
			this.put("actionMsg", actionMsg);
		}
		// If the message is null, the overridden put skips it and leaves any older message in
		// place.
		this.put("message", message);
	}
}
