/*
 * Holds a user's account fields, each starting as an empty string, and reports whether an account
 * or phone is present and whether a user id marks a live login.
 */
package com.meizu.mznfcpay.account;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class AccountEntry {
    public String userId="";
    public String account="";
    public String phone="";
    public String nickName="";
    public String icon="";

    /**
     * 是否有账号或手机号信息
     */
    public boolean isAccountInfoAvailable(){
        return !TextUtils.isEmpty(account) || !TextUtils.isEmpty(phone);
    }

    /**
     * 是否和 flyme 账户保持登录态
     */
    public boolean isAccountLive(){
        return !TextUtils.isEmpty(userId);
    }
}
