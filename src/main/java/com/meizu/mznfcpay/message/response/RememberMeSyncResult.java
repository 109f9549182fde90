/*
 * Serializable bundle of account values synced together: the rememberMe value, account id, client
 * id and secret, and account name.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class RememberMeSyncResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String rememberMe;
    public String accountId;   // 账户id
    public String clientId;
    public String clientSecret;
    public String flymeId;     // flyme账号
}
