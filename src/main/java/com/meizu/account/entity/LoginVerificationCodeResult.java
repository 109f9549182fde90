/*
 * Types the BaseResult envelope for a verification-code reply; parseValueToBean with
 * ValueBean.class copies vCodeRex, areaCode, result and downServiceNumber out of the value object.
 * The constructor leaves value null.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginVerificationCodeResult extends BaseResult<LoginVerificationCodeResult.ValueBean> {

    public LoginVerificationCodeResult(int code, String message) {
        super(code, message, null, null);
    }

    public class ValueBean implements Serializable {
        @SerializedName("vCodeRex")
        private String vCodeRex;

        @SerializedName("areaCode")
        private String areaCode;

        /**
         * Bound to the result key, so getPhone returns whatever string the server sends as result.
         */
        @SerializedName("result")
        private String phone;

        /**
         * Typed Object, so Gson keeps whatever JSON shape arrives, such as a map for an object or
         * a list for an array.
         */
        @SerializedName("downServiceNumber")
        private Object downServiceNumber;

        public String getAreaCode() {
            return areaCode;
        }

        public Object getDownServiceNumber() {
            return downServiceNumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getvCodeRex() {
            return vCodeRex;
        }
    }
}
