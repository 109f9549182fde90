/*
 * Base for results that carry a result code and a result message as public strings, with final
 * accessors. toString passes this object and false to JsonUtil.toJson. Subclasses add a private
 * data field of their own type.
 */
package com.meizu.tsmagent.data.result;

import androidx.annotation.Keep;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

@Keep
public class BaseResult {

    @Keep
    public String result_code;
    @Keep
    public String result_msg;

    @Keep
    public final String getResult_code() {
        return this.result_code;
    }

    @Keep
    public final String getResult_msg() {
        return this.result_msg;
    }

    @Keep
    public final void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    @Keep
    public final void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }
    @Override
    @Keep
    public String toString() {
        return JsonUtil.toJson(this, false);
    }

}
