/*
 * Package-private abstract base for server reply values. It holds an HTTP code, a result code and
 * a result message as public fields, and its accessors are final, so subclasses such as
 * HttpCodeResp.Value cannot override them.
 */
package com.meizu.tsmagent.data.mzserverdata;

import androidx.annotation.Keep;

@Keep
abstract class BaseValue {

    /**
     * httpCode stays 0 until it is set, and resultCode is text, not a number.
     */
    @Keep
    public int httpCode;
    @Keep
    public String resultCode;
    @Keep
    public String resultMsg;

    public BaseValue() {}

    @Keep
    public final int getHttpCode() {
        return this.httpCode;
    }

    @Keep
    public final String getResultCode() {
        return this.resultCode;
    }

    @Keep
    public final String getResultMsg() {
        return this.resultMsg;
    }

    @Keep
    public final void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    @Keep
    public final void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    @Keep
    public final void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
