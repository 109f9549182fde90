/*
 * Result whose data is a single string, next to the inherited result code and message. getSEMemory
 * and setSEMemory read and write that string.
 */
package com.meizu.tsmagent.data.result;

import androidx.annotation.Keep;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

@Keep
public class SEMemoryResult extends BaseResult {

    @Keep
    private String data;

    @Keep
    public final String getSEMemory() {
        return this.data;
    }

    @Keep
    public final void setSEMemory(String memory) {
        this.data = memory;
    }
    @Override
    @Keep
    public String toString() {
        return JsonUtil.toJson(this, false);
    }
}
