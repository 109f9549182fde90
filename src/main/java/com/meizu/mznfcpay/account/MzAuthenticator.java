/*
 * Obtains an access token by exchanging the account service's rememberMe value through
 * LoginApiProxy, keeping it in a static field and in FlymeTokenCache and copying nickname, phone
 * and user id into FlymeEnviroment. There are two paths: fetchToken blocks and throws
 * AuthTokenException, while getAuthToken2 schedules a timeout, runs fetchTokenAsync on an
 * AsyncTask and reports through a main-looper Handler. handleMessage maps message codes 1 to 4
 * onto the IAuthListener callbacks, and release stops further callbacks. onActivityResult restarts
 * the asynchronous path after a login screen returns.
 */
package com.meizu.mznfcpay.account;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.meizu.mznfcpay.utils.FlymeEnviroment;
import com.meizu.wear.common.ServiceFactory;
import com.meizu.wear.request.login.GetTokenFromRememberResult;
import com.meizu.wear.request.login.LoginApiProxy;
import com.mzpay.log.MPLog;

import java.io.IOException;

/**
 * 这个类主要是用来获取用户 token，通过 rememberMe 换取。
 * 获取成功默认在本地保存一个 token 副本。
 */
public class MzAuthenticator implements Handler.Callback {

    /**
     * Message code for the timeout posted by getAuthToken2, kept apart from the result codes 1 to
     * 4.
     */
    private static final int GET_TOKEN_TIME_OUT = 9; //获取token超时
    private static final String TAG = "MzAuthenticator";
    /**
     * Shared by all instances and written from background threads. fetchToken and fetchTokenAsync
     * read it before deciding whether to contact the server.
     */
    public static volatile String token;
    public boolean cancelled = false;
    public IAuthListener listener;
    public Handler handler;

    /**
     * @param listener Token 获取的回调。
     */
    public MzAuthenticator(IAuthListener listener) {
        super();
        initHandler();
        this.listener = listener;
    }

    public MzAuthenticator() {
        super();
        initHandler();
    }


    /**
     * Clears both the static token and the cache, including its persisted copy.
     */
    public static void clearToken() {
        token = null;
        FlymeTokenCache.getInstance().clear();
    }

    /**
     * 从内存中获取token，否则异步通过 rememberMe 获取token
     * @param force 为false 表示 token 还没有过期时，可返回之前获取到的
     * @param timeout 超时秒数
     */
    public final void getAuthToken2(boolean force, int timeout) {
        MPLog.debugTagged(TAG, "getAuthToken(" + force + ")");
        Bundle options = new Bundle();
        // A forced call skips the cache; otherwise a token already in FlymeTokenCache is delivered
        // through the handler at once, with no timeout and no network request.
        if (force) {
            options.putBoolean("invalidateToken", true);
        } else if(FlymeTokenCache.getInstance().hasToken()){
            handler.obtainMessage(1, FlymeTokenCache.getInstance().getToken()).sendToTarget();
            return;
        }
        // Timeout is in seconds: retryAuth passes 15, giving 15000 ms. If fetchTokenAsync posts a
        // result first it removes this message; if it posts nothing, the timeout fires.
        handler.sendEmptyMessageDelayed(GET_TOKEN_TIME_OUT, timeout * 1000);
        //request token
        fetchTokenAsync(force);

    }

    @Override
    public boolean handleMessage(Message msg) {
        // After release, or with no listener, messages are ignored and false is returned.
        if (cancelled || listener == null) {
            return false;
        }
        FlymeTokenCache.getInstance().saveToken(null);
        switch (msg.what) {
            case 1: // 获取 token 成功
                // The delivered token is written to the cache before the listener is told.
                FlymeTokenCache.getInstance().saveToken( (String) msg.obj);
                listener.onTokenReceived((String) msg.obj);
                break;
            case 2: // 获取 token 失败
                // msg.obj is an Integer error code: the async path sends 1 and the timeout retry
                // sends 3.
                listener.onAuthError(((Integer) msg.obj).intValue());
                break;
            case 3: // 需要登录
                listener.onLoginRequired((Intent) msg.obj);
                break;
            case 4: // 登录未成功
                listener.onAuthFailed();
                break;
            // On timeout, a forced blocking fetch runs on a new thread, and its token or error
            // code 3 is posted back through the same handler as message 1 or 2.
            case GET_TOKEN_TIME_OUT:
                MPLog.logInfoTagged(TAG,"GET_TOKEN_TIME_OUT");
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg;
                        try {
                            msg = handler.obtainMessage(1, fetchToken(true,5));
                        } catch (AuthTokenException e) {
                            e.printStackTrace();
                            msg = handler.obtainMessage(2, Integer.valueOf(3));
                        }
                        msg.sendToTarget();
                    }
                }).start();
                handler.obtainMessage(2, Integer.valueOf(3));
                break;

            default:
                break;
        }
        return true;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 21 is handled; other codes return false so the caller can process
        // them.
        if(requestCode==21){
            if (cancelled) {
                return false;
            } else if (resultCode == Activity.RESULT_OK) {
                retryAuth();
            } else {
                handler.sendEmptyMessage(4);
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * 用于代码中结束 authenticator，避免不必要的回调
     */
    public void release(){
        cancelled = true;
        listener = null;
    }

    /**
     * 异步获取 token，结果通过 handler 回调
     * @param force 是否强制重新获取
     */
    public final void fetchTokenAsync(final boolean force) {
        new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                // Login state is read before fetching. If no token results, a logged-in user gets
                // error 1, while a logged-out user gets no message and is left to the timeout.
                boolean isLogin = FlymeEnviroment.isLogined();
                String token = getToken();
                // A non-forced call with a static token already set reuses it without a network
                // request.
                if (force || TextUtils.isEmpty(token)) {
                    String rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
                    try {
                        // get token and user info
                        GetTokenFromRememberResult result = LoginApiProxy.fetchTokenByRememberMe(rememberMe);
                        token = result.access_token;
                        MzAuthenticator.token = token;
                        saveUserInfo(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        new StringBuilder().append("get token failed: ").append(e.toString()).append("\n, rememberMe: ").append(rememberMe);
                    }
                    new StringBuilder().append("get token: ").append(token).append("\n, rememberMe: ").append(rememberMe);
                }
                Message msg = null;
                if (!TextUtils.isEmpty(token)) {
                    msg = handler.obtainMessage(1, token);
                } else if (isLogin) {
                    msg = handler.obtainMessage(2, Integer.valueOf(1));
                }
                if (msg != null) {
                    // A posted result cancels the pending timeout, so the listener is not called
                    // twice for one request.
                    handler.removeMessages(GET_TOKEN_TIME_OUT);
                    handler.sendMessage(msg);
                    return null;
                }
                return null;
            }
        }.execute(new Object[0]);
    }

    public static String getToken() {
        return token;
    }

    public String getToken(boolean refresh) throws AuthTokenException {
        return fetchToken(refresh,100);
    }

    public final String fetchToken(boolean force,int timeout) throws AuthTokenException {
        String localToken = token;
        boolean fetchNew = false;
        // A new token is fetched when the call is forced or the static token is null or empty;
        // otherwise the held token is returned without a network call.
        if (force || TextUtils.isEmpty(localToken)) {
            fetchNew = true;
        }

        if (!fetchNew) {
            return localToken;
        }

        String rememberMe = ServiceFactory.getInstance().getAccountService().getRememberMe();
        // Without a rememberMe value no exchange is possible, so ERROR_CODE_FAIL is thrown.
        if (TextUtils.isEmpty(rememberMe)) {
            throw new AuthTokenException(AuthTokenException.ERROR_CODE_FAIL, "rememberMe is empty");
        }

        try {
            // get token and user info
            GetTokenFromRememberResult result = LoginApiProxy.fetchTokenByRememberMe(rememberMe);
            String token = result.access_token;
            MzAuthenticator.token = token;
            saveUserInfo(result);
            FlymeTokenCache.getInstance().saveToken(token);
            return token;
        } catch (IOException e) {
            throw new AuthTokenException(AuthTokenException.ERROR_CODE_FAIL, e.getMessage());
        }
    }

    public final void saveUserInfo(GetTokenFromRememberResult result) {
        FlymeEnviroment.getInstance().setValues(result.nickname,result.phone,result.user_id);
    }

    public void retryAuth(){
        this.retryAuth(false);
    }

    public final void initHandler(){
        // The handler is bound to the main looper, so every listener callback runs on the main
        // thread, whichever thread posts the message.
        this.handler = new Handler(Looper.getMainLooper(),this);
    }
    public void retryAuth(boolean force) {
        // Asynchronous retry with a 15-second timeout.
        getAuthToken2(force, 15);
    }
}
