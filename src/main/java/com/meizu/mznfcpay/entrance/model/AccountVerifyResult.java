/*
 * Models the outcome of an account verification reply. fromJson parses a JSON body holding a code,
 * a message and a nested value.result flag, while success() builds a passing result without
 * parsing. Callers then ask isError, isVerified and getDisplayMessage. A code of "200" is the only
 * non-error code, and verification also needs a parsed value whose result is true.
 */
package com.meizu.mznfcpay.entrance.model;

import android.text.TextUtils;

import com.mzpay.log.MPLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AccountVerifyResult {

    public String code;
    public String message;
    public Value value;

    /**
     * Used only by success() and fromJson, which fill in the fields themselves.
     */
    private AccountVerifyResult() {
    }

    public AccountVerifyResult(String code) {
        this.code = code;
    }

    public static AccountVerifyResult success() {
        AccountVerifyResult result = new AccountVerifyResult();
        result.code = "200";
        result.value = new Value();
        result.value.result = true;
        return result;
    }

    /**
     * Fields are set in order, and org.json getters throw on a missing key, so a failure leaves
     * only the later fields null. For example, a body without "value" keeps code and message, but
     * isVerified returns false. Null or empty text returns a result whose code is null, which
     * counts as an error.
     */
    public static AccountVerifyResult fromJson(final String text) {
        final AccountVerifyResult result = new AccountVerifyResult();
        if (!TextUtils.isEmpty(text)) {
            try {
                JSONObject jo = new JSONObject(text);
                result.code = jo.getString("code");
                result.message = jo.getString("message");

                JSONObject jv = jo.getJSONObject("value");
                result.value = new Value();
                result.value.result = jv.getBoolean("result");
            } catch (Exception e) {
                MPLog.logInfo("AccountVerifyResult obtain exception: " + e.getMessage());
            }
        }
        return result;
    }

    public boolean isError() {
        return !TextUtils.equals("200", this.code);
    }

    public boolean isVerified() {
        return this.value != null && this.value.result;
    }

    /**
     * The checks run in order. Code 198001 gets its own relogin text ahead of the generic non-200
     * text, so swapping them would hide it. Only a 200 result with message text reaches the
     * parsing below.
     */
    public String getDisplayMessage() {
        if ("198001".equals(code)) return "账户登录异常，请重新登录";

        if (this.isError()) return "服务器异常，请稍后重试";

        if (this.message == null) return "未知错误，请稍后重试";

        String n = null;

        // only the first number in the message is used
        final Pattern p = Pattern.compile("\\d+");
        final Matcher m = p.matcher(this.message);
        // For example, the message "2 more attempts" yields n = "2", which fills in the
        // remaining-tries text.
        if (m.find()) {
            n = m.group();
        }

        if (this.message.contains("more attempts")) {
            return String.format("密码错误，今天还可重试%s次", n);
        } else if (this.message.contains("try again tomorrow")) {
            return String.format("密码错误%s次，请明天再试", n);
        }
        return "未知错误，请稍后重试";
    }

    @Override
    public String toString() {
        return "AccountVerifyResult{" +
                "code=" + code +
                ", message=" + message +
                ", value=" + value +
                '}';
    }

    public static class Value {
        public boolean result;

        @Override
        public String toString() {
            return "value{" +
                    "result=" + result +
                    '}';
        }
    }
}
