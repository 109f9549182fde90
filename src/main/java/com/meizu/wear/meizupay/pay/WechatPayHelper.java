/*
 * Launches WeChat payments: pay parses the server's JSON order into a PayReq and sends it through
 * a WeChat API instance, which is reused while the app id stays the same. checkWechatInstalled
 * reports success only when WeChat is present. Otherwise it shows a toast and registers a
 * lifecycle listener that, on the next activity create, detaches and drops the API so a fresh one
 * is built.
 */
package com.meizu.wear.meizupay.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.meizu.mznfcpay.ActivityLifecycleListener;
import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.ICallback;
import com.meizu.mznfcpay.common.Result;
import com.meizu.mznfcpay.common.util.AppUtils;
import com.meizu.mznfcpay.paychannel.eventbus.PayResultEvent;
import com.meizu.mznfcpay.wxapi.WXAPICreator;
import com.mzpay.log.MPLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WechatPayHelper {
    public IWXAPI api;
    /**
     * The app id the current api was registered with; each pay compares against it to decide
     * whether to rebuild api.
     */
    public String appId;
    /**
     * After api.detach(), api is cleared so that the next pay creates and registers a fresh one.
     */
    public ActivityLifecycleListener lifecycleListener = new ActivityLifecycleListener() {
        @Override
        public void onCreate() {
            if (api != null) {
                api.detach();
                api = null;
            }
        }
    };

    public void checkWechatInstalled(Activity activity, ICallback callback) {
        //判断是否安装微信
        boolean isWeChat = AppUtils.isWeChatInstalled(activity.getApplicationContext());
        if (!isWeChat) {
            // The callback is not invoked in this branch, so the caller's flow stops at the toast.
            MeizuPayApp.getInstance().listenActivityLifeCycle(activity, lifecycleListener);
            ToastUtils.showShort("请先安装微信客户端");
        } else {
            callback.onResult(Result.success());
        }
    }

    public void pay(Context context, String response) {
        MPLog.debugTagged("WechatPayHelper", "pay " + response);
        try {
            // optString yields an empty string for missing keys, so a partial order still builds a
            // request; only unparsable JSON reaches the catch.
            JSONObject orderData = new JSONObject(response);
            PayReq req = new PayReq();
            // 支付应用ID
            req.appId = orderData.optString("appid");
            // 商户号
            req.partnerId = orderData.optString("partnerid");
            // 预支付订单
            req.prepayId = orderData.optString("prepayid");
            req.packageValue = orderData.optString("package");
            // 随机串
            req.nonceStr = orderData.optString("noncestr");
            // 时间戳
            req.timeStamp = orderData.optString("timestamp");
            // 签名
            req.sign = orderData.optString("sign");

            // A different app id needs its own registration, so the old api is detached first. For
            // example, switching from id A to id B detaches A's api, and the next block creates
            // and registers one for B.
            if (!TextUtils.equals(appId, req.appId)) {
                if (api != null) {
                    api.detach();
                    api = null;
                }
            }

            if (api == null) {
                api = WXAPICreator.createApi(context, req.appId);
                api.registerApp(req.appId);
            }
            // Recorded locally for the next comparison and also in WXAPICreator.
            appId = req.appId;
            WXAPICreator.setAppId(appId);
            api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures are reported as a failed PayResultEvent rather than thrown to the
            // caller.
            PayResultEvent.postFailed(null);
        }
    }
}
