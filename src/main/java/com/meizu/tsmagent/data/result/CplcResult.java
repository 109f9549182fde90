/*
 * Result whose data field holds a Cplc object next to the inherited result code and message.
 * getCplc and setCplc read and write that data field.
 */
package com.meizu.tsmagent.data.result;

import androidx.annotation.Keep;

import com.meizu.business.bean.Cplc;
import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

@Keep
public class CplcResult extends BaseResult {

    @Keep
    private Cplc data;

    @Keep
    public final Cplc getCplc() {
        return this.data;
    }

    @Keep
    public final void setCplc(Cplc cplc) {
        this.data = cplc;
    }
    @Override
    @Keep
    public String toString() {
        return JsonUtil.toJson(this, false);
    }
}
