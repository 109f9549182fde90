/*
 * Types the BaseResult envelope for a password check; parseValueToBean with ValueBean.class reads
 * the result flag of the value object. The constructor leaves value null.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPasswordResult extends BaseResult<VerifyPasswordResult.ValueBean> {

    public VerifyPasswordResult(int code, String message) {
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
