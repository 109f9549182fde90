/*
 * Pays an order through one of two channels, chosen by a code string: "07" for Alipay, the
 * default, and "17" for WeChat. selectChannel sets the channel used by the next pay, and for
 * WeChat it first checks that the app is installed. pay then dispatches to the matching helper.
 * Alipay results come back through the OnPayListener methods and are forwarded to the caller's
 * PayResultCallback.
 */
package com.meizu.wear.meizupay.pay;

import androidx.appcompat.app.AppCompatActivity;

import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.dialog.PayChannelSelectDialog;
import com.mzpay.log.MPLog;

public class PayProxy implements AliPayHelper.OnPayListener {
    public AliPayHelper aliPayHelper;
    public WechatPayHelper wechatPayHelper;
    /**
     * "07" means Alipay and "17" WeChat; any other value makes pay do nothing.
     */
    public String channel = "07";
    public AppCompatActivity activity;
    public PayResultCallback callback;
    public String orderInfo;

    public PayProxy(AppCompatActivity activity) {
        this.activity = activity;
        wechatPayHelper = new WechatPayHelper();
    }

    @Override
    public void onPayError(String msg) {
        if (callback != null) {
            callback.onError(msg);
        }
    }

    @Override
    public void onPaySuccess() {
        MPLog.logTaggedDebug("PayProxy", "On pay success.");
        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onPayCancel() {
        if (callback != null) {
            callback.onCancel();
        }
    }

    /**
     * The callback is stored before dispatch so the Alipay listener methods can reach it; the
     * WeChat helper receives no callback, so WeChat outcomes do not pass through it.
     */
    public void pay(String orderInfo, PayResultCallback callback) {
        this.callback = callback;
        this.orderInfo = orderInfo;
        switch (channel) {
            case "17"://微信
                if (wechatPayHelper == null) {
                    wechatPayHelper = new WechatPayHelper();
                }
                wechatPayHelper.pay(activity.getApplicationContext(), this.orderInfo);
                break;
            case "07"://支付宝
                if (aliPayHelper == null) {
                    // Created lazily with this proxy as listener; release nulls it, so the next
                    // Alipay pay gets a fresh helper that is not marked released.
                    aliPayHelper = new AliPayHelper(activity, this);
                }
                aliPayHelper.pay(this.orderInfo);
                break;
        }
    }

    /**
     * Only the Alipay helper is released; the WeChat helper keeps its API instance.
     */
    public void release(){
        if(aliPayHelper != null){
            aliPayHelper.release();
            aliPayHelper = null;
        }
    }

    /**
     * The channel is stored even if the WeChat check fails. For WeChat, the callback fires only
     * when WeChat is installed; otherwise a toast is shown and the callback is never called. Other
     * channels succeed at once.
     */
    public void selectChannel(String channel, ICallback callback) {
        this.channel = channel;
        if ("17".equals(channel)) {
            if (wechatPayHelper == null) {
                wechatPayHelper = new WechatPayHelper();
            }
            //检查是否安装微信
            wechatPayHelper.checkWechatInstalled(activity, callback);
        } else {
            callback.onResult(Result.success());
        }
    }

    public String getChannel() {
        return channel;
    }

    public void showChannelDialog(String title, String remark) {
        PayChannelSelectDialog.show(activity.getSupportFragmentManager(), title, remark);
    }

    /**
     * The default no-op methods let callers override only the outcomes they care about.
     */
    public static class PayResultCallback {
        public void onSuccess() {

        }

        public void onCancel() {

        }

        public void onError(String msg) {

        }
    }
}
