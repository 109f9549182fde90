/*
 * Carries the extra profile fields (identity, birthday, sex, occupation, location) that
 * getFlymeUserEx fetches and updateFlymeUserEx partly sends back. Unlike FlymeUser, birthday and
 * sex are primitives here, so a missing or null JSON value leaves them at 0 rather than null.
 */
package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

public class FlymeUserEx extends FlymeUserBase {

    @SerializedName("idName")
    private String idName;
    @SerializedName("idNumber")
    private String idNumber;
    /**
     * updateFlymeUserEx takes a Long birthday and a String sex, so callers copying values from
     * here must box birthday and turn sex into text themselves.
     */
    @SerializedName("birthday")
    private long birthday;
    @SerializedName("sex")
    private int sex;
    @SerializedName("occupation")
    private String occupation;
    @SerializedName("location")
    private String location;

    public long getBirthday() {
        return birthday;
    }

    public String getIdName() {
        return idName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLocation() {
        return location;
    }

    public String getOccupation() {
        return occupation;
    }

    public int getSex() {
        return sex;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
