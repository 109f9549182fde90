/*
 * Subclasses WebView so each single-argument loadUrl call is logged and switches on cookie
 * acceptance in the process-wide CookieManager before loading.
 */
package com.meizu.mznfcpay.hybrid;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.mzpay.log.MPLog;

public class MyWebView extends WebView {
    /**
     * Enables cookies for web view.
     */
    public static void enableCookies() {
        CookieManager.getInstance().setAcceptCookie(true);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * Only this overload is overridden; loadUrl with extra headers skips the logging and cookie
     * step.
     */
    @Override
    public void loadUrl(String url) {
        MPLog.d("MyWebView", "loadUrl " + url);
        enableCookies();
        super.loadUrl(url);
    }
}
