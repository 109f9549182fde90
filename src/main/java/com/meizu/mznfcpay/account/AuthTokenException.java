/*
 * Exception that carries why a token fetch failed: an error code from the constants below and, for
 * the login case, an Intent to launch. The code and message are set only through the constructors,
 * and toString reports both.
 */
package com.meizu.mznfcpay.account;

import android.content.Intent;

/**
 * 获取 token 过程中捕获的异常
 */
public class AuthTokenException extends Exception {

    public static final int ERROR_CODE_UNKNOWN = 0;
    public static final int ERROR_CODE_FAIL = 1;    //获取token失败
    public static final int ERROR_CODE_CANCEL = 2;  //用户取消
    public static final int ERROR_CODE_LOGIN_REQUEST = 3;   //用户未登录
    public static final int ERROR_CODE_INVALID_TOKEN = 4;   //token 无效

    /**
     * Stays ERROR_CODE_UNKNOWN when the no-argument constructor is used.
     */
    private int mErrorCode = ERROR_CODE_UNKNOWN;    //异常原因
    /**
     * Non-null only when the Intent constructor builds the exception; the other constructors leave
     * it null.
     */
    private Intent mLoginIntent;

    public AuthTokenException() {
    }

    public AuthTokenException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.mErrorCode = errorCode;
    }

    /**
     * 需要登录时传递的异常
     */
    public AuthTokenException(Intent intent) {
        super("Intent need to be handled.");
        mErrorCode = ERROR_CODE_LOGIN_REQUEST;
        this.mLoginIntent = intent;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Intent getLoginIntent() {
        return mLoginIntent;
    }


    @Override
    public String toString() {
        return "AuthException{" +
                "mErrorCode=" + mErrorCode +
                ", mErrorMsg=" + getMessage() +
                '}';
    }
}
