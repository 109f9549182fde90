/*
 * Holds the parameters of one applet management request. An instance comes from create() and is
 * filled through chained setters, each of which returns the same object. The fields are public, so
 * the getters and direct field access see the same values. Strings left unset stay null,
 * orderAmount stays -1, and toString prints every field, recoverPwd included.
 */
package com.meizu.mznfcpay.utils;

public final class AppletManageRequest {
    /**
     * -1 marks that no amount was set.
     */
    public int orderAmount = -1;
    public String actionType;
    public String aid;
    public String accountId;
    public String spOrderNo;
    public String cityCode;
    public String extraInfo;
    public String recoverPwd;

    /**
     * Private, so instances are made only through create().
     */
    private AppletManageRequest(){
    }

    public static AppletManageRequest create(){
        return new AppletManageRequest();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getActionType() {
        return actionType;
    }

    public String getAid() {
        return aid;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getRecoverPwd() {
        return recoverPwd;
    }

    public String getSpOrderNo() {
        return spOrderNo;
    }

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

    public AppletManageRequest setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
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
        // Null fields print as 'null' inside the quotes.
        return "AppletManageRequest{" +
                "actionType='" + actionType + '\'' +
                ", aid='" + aid + '\'' +
                ", accountId='" + accountId + '\'' +
                ", spOrderNo='" + spOrderNo + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                ", recoverPwd='" + recoverPwd + '\'' +
                ", orderAmount=" + orderAmount +
                '}';
    }
}
