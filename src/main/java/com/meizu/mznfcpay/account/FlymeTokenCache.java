/*
 * Eagerly created singleton that keeps the token in memory and copies non-empty tokens to shared
 * preferences under the key f_old_token. saveToken updates both, getStoredToken loads the
 * persisted copy once, and clear wipes memory and overwrites the persisted value with an empty
 * string.
 */
package com.meizu.mznfcpay.account;

import android.text.TextUtils;

import com.meizu.mznfcpay.common.util.DefaultSharedPrefs;

public final class FlymeTokenCache {
    public static final FlymeTokenCache instance = new FlymeTokenCache();
    public String token;   //存储于内存中的
    public String storedToken; //存储于 sp 中的

    private FlymeTokenCache() {

    }

    public static FlymeTokenCache getInstance(){
        return instance;
    }

    public String getToken(){
        return token;
    }

    /**
     * 表示内存里存在 token
     */
    public boolean hasToken(){
        return !TextUtils.isEmpty(token);
    }

    /**
     * 内存中没有时从 sp 中读取
     */
    public String getStoredToken(){
        // Only a null field triggers a read, so once a value is cached, later preference changes
        // are not read again.
        if (storedToken == null){
            storedToken = DefaultSharedPrefs.getStringOrNull("f_old_token");
        }
        return storedToken;
    }

    /**
     * 清除内存和 sp 中的 token
     */
    public void clear(){
        token =null;
        storedToken = null;
        DefaultSharedPrefs.putString2("f_old_token","");
    }

    /**
     * 缓存 token
     */
    public void saveToken(String token){
        this.token = token;
        //由于可能将空的 token 保存到 sp 中，因此需要再次判断
        if(!TextUtils.isEmpty(token)){
            this.storedToken = token;
            DefaultSharedPrefs.putString2("f_old_token",token);
        }
    }
}
