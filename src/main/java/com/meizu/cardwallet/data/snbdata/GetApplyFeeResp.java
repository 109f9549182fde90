/*
 * Fee reply with an amount, open_card_detail, resp_code and switchstatus, all strings with plain
 * accessors and no checks. toString renders the object through JsonUtil, compact by default.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class GetApplyFeeResp {
    private String amount;
    private String open_card_detail;
    /**
     * resp_code is not interpreted here. Unlike BaseResponse, this class has no success test, so
     * callers check the code themselves.
     */
    private String resp_code;
    private String switchstatus;

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean pretty){
        return JsonUtil.toJson(this, pretty);
    }

    public String getAmount() {
        return amount;
    }

    public String getOpen_card_detail() {
        return open_card_detail;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getSwitchstatus() {
        return switchstatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOpen_card_detail(String open_card_detail) {
        this.open_card_detail = open_card_detail;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setSwitchstatus(String switchstatus) {
        this.switchstatus = switchstatus;
    }
}
