/*
 * Types the BaseResult envelope for a value object that holds a result flag and an email string,
 * which parseValueToBean copies into ValueBean. The only constructor leaves value null, so just an
 * instance whose value holds a map yields a bean.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckMailAndSendEmailVCodeResult extends BaseResult<CheckMailAndSendEmailVCodeResult.ValueBean> {

    public CheckMailAndSendEmailVCodeResult(int code, String message) {
        super(code, message, null, null);
    }

    public class ValueBean implements Serializable {
        @SerializedName("result")
        private boolean result;

        @SerializedName("email")
        private String email;

        public String getEmail() {
            return email;
        }

        public boolean getResult() {
            return result;
        }
    }
}
