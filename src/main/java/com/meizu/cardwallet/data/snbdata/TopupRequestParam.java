/*
 * Plain holder for top-up request parameters: a card or account instance ID, optional extra info
 * and a top-up token.
 */
package com.meizu.cardwallet.data.snbdata;

public class TopupRequestParam {
	private String instance_id;    //	充值卡/账户 ID
	private String extra_info;    //	扩展字段
	private String token;    //	充值 Token

	public TopupRequestParam(){
		// Sets the same null the field would have by default; the other two fields also stay null
		// until set.
		extra_info = null;
	}

	public String getExtra_info() {
		return extra_info;
	}

	public String getInstance_id() {
		return instance_id;
	}

	public String getToken() {
		return token;
	}

	public void setExtra_info(String extra_info) {
		this.extra_info = extra_info;
	}

	public void setInstance_id(String instance_id) {
		this.instance_id = instance_id;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
