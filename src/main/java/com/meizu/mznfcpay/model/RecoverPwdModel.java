/*
 * Account name and password reset link as public fields.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

@Keep
public class RecoverPwdModel {
    public String account;       // flyme账号
    public String recover_pwd;   // 重置密码跳转链接
}
