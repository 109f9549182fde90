/*
 * Result whose data field is an InstanceId, next to the inherited result code and message.
 * getInstanceId and setInstanceId read and write that field.
 */
package com.meizu.tsmagent.data.result;

import androidx.annotation.Keep;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

@Keep
public class DefaultCardResult extends BaseResult {

    @Keep
    private InstanceId data;

    @Keep
    public final InstanceId getInstanceId() {
        return this.data;
    }

    @Keep
    public final void setInstanceId(InstanceId instanceId) {
        this.data = instanceId;
    }

    @Override
    @Keep
    public String toString() {
        return JsonUtil.toJson(this, false);
    }
}
