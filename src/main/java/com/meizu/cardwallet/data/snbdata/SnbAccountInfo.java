/*
 * Holds a user ID, an identity card number and a mobile number, and renders them as one
 * "account_info=" pair whose value is a compact JSON object.
 */
package com.meizu.cardwallet.data.snbdata;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonObject;

@Keep
public class SnbAccountInfo {
	private String oem_user_id;    // 用户 ID
	private String identify_card;    // 身份证或社会认证码
	private String mobile_num;    // 电话号码

	public SnbAccountInfo() {
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("account_info=");
		JsonObject jsonObject = new JsonObject();
		// Null or empty fields are left out, and keys are added in the order oem_user_id,
		// mobile_num, identify_card. A blank object gives account_info={}. With only oem_user_id
		// "u1" set, the result is account_info={"oem_user_id":"u1"}.
		if (!TextUtils.isEmpty(oem_user_id)) {
			jsonObject.addProperty("oem_user_id", oem_user_id);
		}
		if (!TextUtils.isEmpty(mobile_num)) {
			jsonObject.addProperty("mobile_num", mobile_num);
		}
		if (!TextUtils.isEmpty(identify_card)) {
			jsonObject.addProperty("identify_card", identify_card);
		}
		sb.append(jsonObject.toString());
		return sb.toString();
	}

	public String getIdentify_card() {
		return identify_card;
	}

	public String getMobile_num() {
		return mobile_num;
	}

	public String getOem_user_id() {
		return oem_user_id;
	}

	public void setIdentify_card(String identify_card) {
		this.identify_card = identify_card;
	}

	public void setMobile_num(String mobile_num) {
		this.mobile_num = mobile_num;
	}

	public void setOem_user_id(String oem_user_id) {
		this.oem_user_id = oem_user_id;
	}
}
