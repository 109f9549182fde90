/*
 * Holds an order serial number and an SP ID and renders them as an "&"-joined key=value string.
 */
package com.meizu.cardwallet.data.snbdata;

import android.text.TextUtils;

import androidx.annotation.Keep;

import java.util.ArrayList;

@Keep
public class SnbToken {
	private String biz_serial_no;    // 业务订单流水号
	private String sp_id;    // 厂商 ID

	public SnbToken(String no) {
		biz_serial_no = no;
		// The SP ID is fixed to a constant here and changes only through setSp_id.
		sp_id = "YOUR_SP_ID";
	}

	@Override
	public String toString() {
		ArrayList<String> pairs = new ArrayList<String>();
		pairs.add("biz_serial_no=" + biz_serial_no);
		pairs.add("sp_id=" + sp_id);
		// Example: serial "123" gives biz_serial_no=123&sp_id= followed by the SP ID. Values are
		// not URL-encoded, and a null prints as "null".
		String result = TextUtils.join("&", pairs);
		return result;
	}

	public String getBiz_serial_no() {
		return biz_serial_no;
	}

	public String getSp_id() {
		return sp_id;
	}

	public void setBiz_serial_no(String biz_serial_no) {
		this.biz_serial_no = biz_serial_no;
	}

	public void setSp_id(String sp_id) {
		this.sp_id = sp_id;
	}
}
