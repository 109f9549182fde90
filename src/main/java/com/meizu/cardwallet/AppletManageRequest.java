/*
 * Holds the parameters of one applet management request: account, action type, applet id, city
 * code, service-provider order number, extra info, recovery password and order amount. Instances
 * come only from create. Each setter returns the same object, so a request can be filled in one
 * chained expression, and toString prints every field.
 */
package com.meizu.cardwallet;

public final class AppletManageRequest {
    public String accountId;
    public String actionType;
    public String aid;
    public String cityCode;
    public String extraInfo;
    /**
     * Starts at -1 and has no setter, so it stays -1 unless code writes the public field directly.
     */
    public int orderAmount = -1;
    public String recoverPwd;
    public String spOrderNo;

    /**
     * Private, so create is the only way to obtain an instance outside this class.
     */
    private AppletManageRequest() {
    }

    public static AppletManageRequest create() {
        return new AppletManageRequest();
    }

    public String getAccountId() {
        return this.accountId;
    }

    public String getActionType() {
        return this.actionType;
    }

    public String getAid() {
        return this.aid;
    }

    public String getCityCode() {
        return this.cityCode;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    public int getOrderAmount() {
        return this.orderAmount;
    }

    public String getRecoverPwd() {
        return this.recoverPwd;
    }

    public String getSpOrderNo() {
        return this.spOrderNo;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this, e.g.
     * create().setAid(a).setActionType(t).
     */
    public AppletManageRequest setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public AppletManageRequest setActionType(String actionType) {
        this.actionType = actionType;
        return this;
    }

    public AppletManageRequest setAid(String aid) {
        this.aid = aid;
        return this;
    }

    public AppletManageRequest setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public AppletManageRequest setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public AppletManageRequest setRecoverPwd(String recoverPwd) {
        this.recoverPwd = recoverPwd;
        return this;
    }

    public AppletManageRequest setSpOrderNo(String spOrderNo) {
        this.spOrderNo = spOrderNo;
        return this;
    }

    @Override
    public String toString() {
        return "AppletManageRequest{" +
                "actionType='" + this.actionType + '\'' +
                ", aid='" + this.aid + '\'' +
                ", accountId='" + this.accountId + '\'' +
                ", spOrderNo='" + this.spOrderNo + '\'' +
                ", cityCode='" + this.cityCode + '\'' +
                ", extraInfo='" + this.extraInfo + '\'' +
                ", recoverPwd='" + this.recoverPwd + '\'' +
                ", orderAmount=" + this.orderAmount +
                '}';
    }
}
