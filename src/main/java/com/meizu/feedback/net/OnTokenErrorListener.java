/*
 * BaseData.handleTokenError fires this when a response carries code 10003.
 */
package com.meizu.feedback.net;

/**
 * 返回码为10003时的回调
 */

public interface OnTokenErrorListener {
    void OnTokenError();
}
