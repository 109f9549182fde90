/*
 * Types the BaseResult envelope for a user's security settings; parseValueToBean with
 * ValueBean.class reads the answer, email, contacts and phone flags from the value object. Only
 * email and phone have getters. The two-argument constructor leaves value null, while the
 * four-argument one passes it through.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserSecuritySettingResult extends BaseResult<UserSecuritySettingResult.ValueBean> {

    public UserSecuritySettingResult(int code, String message) {
        super(code, message, null, null);
    }

    public UserSecuritySettingResult(int code, String message, String redirect, Object value) {
        super(code, message, redirect, value);
    }

    public class ValueBean implements Serializable{
        @SerializedName("answer")
        private boolean answer;

        @SerializedName("email")
        private boolean email;

        @SerializedName("contacts")
        private boolean contacts;

        @SerializedName("phone")
        private boolean phone;

        public boolean getEmail() {
            return email;
        }

        public boolean getPhone() {
            return phone;
        }
    }
}
