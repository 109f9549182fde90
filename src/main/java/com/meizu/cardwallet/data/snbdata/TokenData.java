/*
 * Holds a response code and a token as strings, both null until set, with no checks on either.
 */
package com.meizu.cardwallet.data.snbdata;

public class TokenData {
	private String resp_code;
	private String token;

	public TokenData() {
	}

	public String getResp_code() {
		return resp_code;
	}

	public String getToken() {
		return token;
	}

	public void setResp_code(String resp_code) {
		this.resp_code = resp_code;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
