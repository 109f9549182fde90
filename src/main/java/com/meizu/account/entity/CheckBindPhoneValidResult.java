/*
 * Types the BaseResult envelope with ValueBean as the parse target, which holds the value object's
 * result flag. The four-argument constructor passes a value through, while the two-argument one
 * leaves it null, so parseValueToBean returns null.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckBindPhoneValidResult extends BaseResult<CheckBindPhoneValidResult.ValueBean> {
    public CheckBindPhoneValidResult(int code, String message, String redirect, Object value) {
        super(code, message, redirect, value);
    }
    public CheckBindPhoneValidResult(int code, String message) {
        super(code, message, null, null);
    }

    public class ValueBean implements Serializable {
        @SerializedName("result")
        private boolean result;

        public boolean getResult() {
            return result;
        }
    }
}
