/*
 * Server reply whose value carries only the shared BaseValue fields: HTTP code, result code and
 * message.
 */
package com.meizu.tsmagent.data.mzserverdata;

import androidx.annotation.Keep;

@Keep
public class HttpCodeResp extends BaseResp {

    @Keep
    private Value value;
    @Keep
    public final Value getValue() {
        return this.value;
    }

    @Keep
    public final void setValue(Value value) {
        this.value = value;
    }
    @Keep
    public class Value extends BaseValue{
    }
}
