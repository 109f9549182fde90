/*
 * Stand-in for the WeChat open SDK's request base (com.tencent.mm.opensdk.modelbase.BaseReq).
 * WeChat Pay is a payment service and is not rebuilt.
 */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
