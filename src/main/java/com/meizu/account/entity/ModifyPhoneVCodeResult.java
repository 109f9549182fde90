/*
 * Types the BaseResult envelope for a phone-change verification-code reply; parseValueToBean with
 * ValueBean.class copies vCodeRex, areaCodePlus, result, areaCode, phoneHidden and
 * downServiceNumber out of the value object. The two constructors differ only in whether a
 * redirect and a value are passed through.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ModifyPhoneVCodeResult extends BaseResult<ModifyPhoneVCodeResult.ValueBean> {
    public ModifyPhoneVCodeResult(int code, String message) {
        super(code, message, null, null);
    }
    public ModifyPhoneVCodeResult(int code, String message, String redirect, Object value) {
        super(code, message, redirect, value);
    }
    public class ValueBean implements Serializable {
        @SerializedName("vCodeRex")
        private String vCodeRex;

        @SerializedName("areaCodePlus")
        private String areaCodePlus;

        @SerializedName("result")
        private boolean result;

        @SerializedName("areaCode")
        private String areaCode;

        @SerializedName("phoneHidden")
        private String phoneHidden;

        /**
         * Stored as a String but returned by getDownServiceNumber as Object, so callers must cast
         * it to use it as text.
         */
        @SerializedName("downServiceNumber")
        private String downServiceNumber;

        public String getAreaCode() {
            return areaCode;
        }

        public Object getDownServiceNumber() {
            return downServiceNumber;
        }

        /**
         * Returns the value of the phoneHidden key, not a field named phone.
         */
        public String getPhone() {
            return phoneHidden;
        }

        public boolean getResult() {
            return result;
        }

        public String getvCodeRex() {
            return vCodeRex;
        }
    }
}
