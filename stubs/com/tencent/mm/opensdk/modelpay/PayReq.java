/*
 * Stand-in for the WeChat open SDK's payment request (com.tencent.mm.opensdk.modelpay.PayReq):
 * the order fields that the app fills in.
 */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
}
