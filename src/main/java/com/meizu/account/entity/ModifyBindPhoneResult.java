/*
 * Types the BaseResult envelope for changing a bound phone, and parseValueToBean with
 * ValueBean.class reads the success key of the value object. The two-argument constructor leaves
 * value null, while the four-argument one passes it through.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

public class ModifyBindPhoneResult extends BaseResult<ModifyBindPhoneResult.ValueBean> {

    public ModifyBindPhoneResult(int code, String message) {
        super(code, message, null, null);
    }

    public ModifyBindPhoneResult(int code, String message, String redirect, Object value) {
        super(code, message, redirect, value);
    }

    public class ValueBean {
        @SerializedName("success")
        private boolean success;

        public boolean getSuccess() {
            return success;
        }
    }
}
