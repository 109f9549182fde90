/*
 * Mutable holder for three text values (an operation, an instance_id and extra_info) that a caller
 * fills through setters; nothing is validated, and each value stays null until set.
 */
package com.meizu.cardwallet.data.snbdata;

public class AppletManageReqParam {

	private String operation;
	private String instance_id;
	private String extra_info;

	public AppletManageReqParam() {

	}

	public String getExtraInfo() {
		return extra_info;
	}

	public String getInstance_id() {
		return instance_id;
	}

	public String getOperation() {
		return operation;
	}

	public void setExtraInfo(String extra_info) {
		this.extra_info = extra_info;
	}

	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}
}
