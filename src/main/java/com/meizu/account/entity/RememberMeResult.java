/*
 * Types the BaseResult envelope for a remember-me login reply, with RememberMeBean as the
 * parseValueToBean target. The bean holds oauth_token and oauth_token_secret, profile strings and
 * several flags. It is static, so it can be built without an outer result. Only an instance whose
 * value holds a map, as Gson produces for a JSON object, yields a bean; one built through the
 * four-argument constructor carries a String value and parses to null.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RememberMeResult extends BaseResult<RememberMeResult.RememberMeBean> {


    /**
     * Taking a String means value is never a LinkedTreeMap here, so parseValueToBean on such an
     * object returns null.
     */
    public RememberMeResult(int code, String message, String redirect, String value) {
        super(code, message, redirect, value);
    }

    public RememberMeResult(int code, String message) {
        super(code, message, null, null);
    }

    /**
     * Only the two tokens, the remember-me string and mFlymeName have getters; the other fields
     * are written by Gson or the setters and read back only through toString.
     */
    public static class RememberMeBean implements Serializable {
        @SerializedName("oauth_token")
        private String mAuthToken;

        @SerializedName("oauth_token_secret")
        private String mAuthTokenSecret;

        @SerializedName("icon")
        private String mIcon;

        /**
         * Filled from user_rememberme, and read and written through getRememberMe and
         * setRememberMe.
         */
        @SerializedName("user_rememberme")
        private String mRememberMe;

        @SerializedName("phone")
        private String mPhone;

        @SerializedName("areaCode")
        private String mAreaCode;

        /**
         * Filled from isWeak; a missing key leaves it false.
         */
        @SerializedName("isWeak")
        private boolean mIsWeak;

        @SerializedName("nickname")
        private String mNickName;

        @SerializedName("new_user")
        private boolean mNewUser;

        @SerializedName("user_name")
        private String mUserName;

        @SerializedName("user_id")
        private String mUserId;

        @SerializedName("flyme")
        private String mFlymeName;
        /**
         * Filled from flymeServiceOut and written through setIsServiceOut; there is no getter.
         */
        @SerializedName("flymeServiceOut")
        private boolean mIsServiceOut;

        /**
         * Lets the bean be built with setters, with strings starting null and booleans false.
         */
        public RememberMeBean() {
        }


        public String getAuthToken() {
            return mAuthToken;
        }

        public String getAuthTokenSecret() {
            return mAuthTokenSecret;
        }

        public String getFlymeName(){
            return mFlymeName;
        }

        public String getRememberMe() {
            return mRememberMe;
        }

        public void setAreaCode(String areaCode) {
            this.mAreaCode = areaCode;
        }

        public void setAuthToken(String authToken) {
            this.mAuthToken = authToken;
        }

        public void setAuthTokenSecret(String authTokenSecret) {
            this.mAuthTokenSecret = authTokenSecret;
        }
        public void setFlymeName(String flymeName) {
            this.mFlymeName = flymeName;
        }
        public void setIcon(String icon) {
            this.mIcon = icon;
        }

        public void setIsServiceOut(boolean flymeServiceOut) {
            this.mIsServiceOut = flymeServiceOut;
        }

        public void setIsWeak(boolean isWeak) {
            this.mIsWeak = isWeak;
        }

        public void setNewUser(boolean newUser) {
            this.mNewUser = newUser;
        }

        public void setNickName(String nickName) {
            this.mNickName = nickName;
        }

        public void setPhone(String phone) {
            this.mPhone = phone;
        }

        public void setRememberMe(String rememberMe) {
            this.mRememberMe = rememberMe;
        }

        public void setUserId(String userId) {
            this.mUserId = userId;
        }

        /**
         * Writes mUserName, which is filled from the user_name key.
         */
        public void setmUserName(String userName) {
            this.mUserName = userName;
        }

        /**
         * Prints every field, both tokens included, under the label RemerberMeBean.
         */
        @Override
        public String toString() {
            return "RemerberMeBean{" +
                    "mIcon='" + mIcon + '\'' +
                    ", mRememberMe='" + mRememberMe + '\'' +
                    ", mPhone='" + mPhone + '\'' +
                    ", mAreaCode='" + mAreaCode + '\'' +
                    ", mIsWeak=" + mIsWeak +
                    ", mNickName='" + mNickName + '\'' +
                    ", mNewUser=" + mNewUser +
                    ", mAuthTokenSecret='" + mAuthTokenSecret + '\'' +
                    ", mUserName='" + mUserName + '\'' +
                    ", mAuthToken='" + mAuthToken + '\'' +
                    ", mUserId='" + mUserId + '\'' +
                    ", mFlymeName='" + mFlymeName + '\'' +
                    ", mIsServiceOut=" + mIsServiceOut +
                    '}';
        }
    }
}
