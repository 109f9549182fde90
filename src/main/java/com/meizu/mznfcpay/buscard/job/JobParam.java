/*
 * Holds the string arguments of a pay-order request. It can be built only through its Builder,
 * since the constructor is private, and fields a factory never sets stay null.
 */
package com.meizu.mznfcpay.buscard.job;

public class JobParam {
    public String aid;
    public String appId;
    public String amount;
    public String tradeType;
    public String serialNo;
    public String topupAmount;
    public String autoRecharge;
    public String appCode;
    public String userId;

    private JobParam(){

    }

    /**
     * Each setter writes into the one JobParam the builder creates and returns the builder for
     * chaining. build returns that same instance rather than a copy, so setters called after build
     * change the object already handed out; one builder should yield one JobParam.
     */
    public static final class Builder {
        public JobParam param = new JobParam();

        public Builder setAutoRecharge(String autoRecharge) {
            param.autoRecharge = autoRecharge;
            return this;
        }

        public Builder setAid(String aid) {
            param.aid = aid;
            return this;
        }

        public Builder setAppCode(String appCode) {
            param.appCode = appCode;
            return this;
        }

        public Builder setSerialNo(String serialNo) {
            param.serialNo = serialNo;
            return this;
        }

        public Builder setTopupAmount(String topupAmount) {
            param.topupAmount = topupAmount;
            return this;
        }

        public Builder setTradeType(String orderType) {
            param.tradeType = orderType;
            return this;
        }

        public Builder setUserId(String userId) {
            param.userId = userId;
            return this;
        }

        public Builder setAppId(String appId) {
            param.appId = appId;
            return this;
        }

        public Builder setAmount(String amount) {
            param.amount = amount;
            return this;
        }

        public JobParam build(){
            return param;
        }
    }

}
