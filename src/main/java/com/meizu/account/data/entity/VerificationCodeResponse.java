/*
 * Read-only payload of sendValidateCode, decoded by Gson.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

public class VerificationCodeResponse {

    @SerializedName("areaCode")
    private String areaCode;
    @SerializedName("downServiceNumber")
    private Object downServiceNumber;
    /**
     * The JSON key result becomes phone. downServiceNumber is typed Object, so it takes whatever
     * shape Gson builds for its value.
     */
    @SerializedName("result")
    private String phone;
    @SerializedName("vCodeRex")
    private String vCodeRex;

    public String getAreaCode() {
        return areaCode;
    }

    public Object getDownServiceNumber() {
        return downServiceNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getVCodeRex() {
        return vCodeRex;
    }
}
