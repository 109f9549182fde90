/*
 * Parses the JSON string returned by an Alipay payment into resultStatus, result and memo, then
 * classifies resultStatus. "9000" or "8000" count as success, and "6001" counts as a user cancel.
 */
package com.meizu.cardwallet.buscard.snbutils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import org.json.JSONObject;

@Keep
public class AliPayResult {
    private static final String TAG = "AliPayResult";

    public String resultStatus; // 网关返回码
    public String result;       // 第三方返回数据
    public String memo;             // 网关返回码解释


    public AliPayResult(String rawResult) {
        // Empty or null input returns early and leaves every field null, so isSuccess and isCancel
        // both return false.
        if (TextUtils.isEmpty(rawResult))
            return;

        try {
            JSONObject object = new JSONObject(rawResult);
            // optString returns "" for an absent key, so a parsed object that lacks a key holds ""
            // rather than null.
            this.resultStatus = object.optString("resultStatus");
            this.result = object.optString("result");
            this.memo = object.optString("memo");
        } catch (Exception e) {
            Log.w(TAG, "Parse alipay result fail.");
            e.printStackTrace();
        }
    }

    /**
     * @return 返回true，表示支付成功
     */
    public boolean isSuccess() {
        return TextUtils.equals(resultStatus, "9000") || TextUtils.equals(resultStatus, "8000");
    }

    /**
     * @return 返回true，表示用户取消
     */
    public boolean isCancel() {
        return TextUtils.equals("6001", resultStatus);
    }

    @Override
    public String toString() {
        return "resultStatus={" + this.resultStatus + "};memo={"
                + this.memo + "};result={" + this.result + "}";
    }
}
