/*
 * A plain mutable holder for six identity strings, with the same field names as
 * FindProtos$UserInfo, each starting as "" rather than null.
 */
package com.meizu.wear.find;

/**
 * The phone's account and device identity that the find feature hands to the watch.
 */
public class UserInfo {
    /**
     * Setters accept any value, null included, whereas the protobuf message's setters throw on
     * null. A value copied across to it must be non-null.
     */
    private String userId = "";
    private String token = "";
    private String accountName = "";
    private String phoneSn = "";
    private String imei = "";
    private String phoneNumber = "";

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getPhoneSn() {
        return phoneSn;
    }

    public void setPhoneSn(String phoneSn) {
        this.phoneSn = phoneSn;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
