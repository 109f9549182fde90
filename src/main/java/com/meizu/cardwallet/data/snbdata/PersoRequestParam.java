/*
 * Plain Serializable holder for the parameters of a personalisation data download: a target
 * instance ID, an operation, pass-through extra info and a download token.
 */
package com.meizu.cardwallet.data.snbdata;

import java.io.Serializable;

public class PersoRequestParam implements Serializable {
	private String instance_id;    //    指定下载 OMA 个人化数据的 AID
	private String operation;
	private String extra_info;  //    透传给卡应用的扩展字段
	private String token;  //    用于数据下载的 Token

	/**
	 * Leaves all four fields null until the setters run.
	 */
	public PersoRequestParam() {

	}

	/**
	 * The accessor pair uses a camel-case name while the field keeps its snake_case name.
	 */
	public String getExtraInfo() {
		return extra_info;
	}

	public String getInstance_id() {
		return instance_id;
	}

	public String getOperation() {
		return operation;
	}

	public String getToken() {
		return token;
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

	public void setToken(String token) {
		this.token = token;
	}
}
