package com.meizu.mznfcpay.account;

import android.content.Intent;

/**
 * token 获取回调。
 */
public interface IAuthListener {

    /**
     * 获取 token 成功
     */
    void onTokenReceived(String token);

    /**
     * 运行在主线程
     * 用户需要登录时回调
     */
    boolean onLoginRequired(Intent intent);

    /**
     * 运行在主线程
     * 获取 token 失败
     *
     * @param errorCode 错误码
     */
    void onAuthError(int errorCode);

    /**
     * 运行在主线程
     * 登录未成功时回调
     */
    void onAuthFailed();
}
