/*
 * Holds a user's body measurements as a Gson-mapped bean: birthday, height, sex, user id and
 * weight, each with a getter and a setter. The fields have capitalized names while the JSON keys
 * are lower case, and @SerializedName bridges the two. Height, weight and sex are ints and
 * birthday is a long, so a JSON number with a fractional part fails to parse into them.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeasureBean implements Serializable {

    @SerializedName("birthday")
    private long Birthday;
    @SerializedName("height")
    private int Height;
    @SerializedName("sex")
    private int Sex;
    @SerializedName("userId")
    private String UserId;
    @SerializedName("weight")
    private int Weight;

    public long getBirthday() {
        return Birthday;
    }

    public int getHeight() {
        return Height;
    }

    public int getSex() {
        return Sex;
    }

    public String getUserId() {
        return UserId;
    }

    public int getWeight() {
        return Weight;
    }

    public void setBirthday(long birthday) {
        Birthday = birthday;
    }

    public void setHeight(int height) {
        Height = height;
    }

    public void setSex(int sex) {
        Sex = sex;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setWeight(int weight) {
        Weight = weight;
    }

    /**
     * Prints under the label MeasureResult, in an order that differs from the declarations.
     */
    @Override
    public String toString() {
        return "MeasureResult{" +
                "UserId=" + UserId +
                ", Height=" + Height+
                ", Weight=" + Weight+
                ", Sex=" + Sex+
                ", Birthday=" + Birthday +
                '}';
    }
}
