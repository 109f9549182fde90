/*
 * Types the BaseResult envelope with ValueBean as the parseValueToBean target, which reads the
 * result key. The constructor leaves value null, so parsing such an object returns null.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangePasswordResult extends BaseResult<ChangePasswordResult.ValueBean> {

    public ChangePasswordResult(int code, String message) {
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
