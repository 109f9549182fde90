/*
 * Maps a personal-information reply in one Gson pass: the value key is typed as PersonBean, so
 * unlike the BaseResult subclasses no second parse is needed. The outer fields mirror the code,
 * message and redirect envelope, with code held as a String. PersonBean holds name, birth date,
 * occupation, id number, location and sex, each with a getter and a setter. It is static, so it
 * can be created without an outer instance.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PersonalResult implements Serializable {

    /**
     * Kept as a String, so a numeric code arrives as text and must be compared with equals, not
     * ==.
     */
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("redirect")
    private String redirect;

    /**
     * Parsed directly into PersonBean; a missing or null value key leaves this null.
     */
    @SerializedName("value")
    private PersonBean value;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRedirect() {
        return redirect;
    }

    public PersonBean getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setValue(PersonBean value) {
        this.value = value;
    }

    public static class PersonBean implements Serializable{

        @SerializedName("idName")
        private String mIdName;
        /**
         * Filled from birthdate as a long, but its accessors are named getBirthday and
         * setBirthday.
         */
        @SerializedName("birthdate")
        private long mBirthdate;

        @SerializedName("occupation")
        private String mOccupation;

        @SerializedName("idNumber")
        private String mIdNumber;

        @SerializedName("location")
        private String mLocation;

        /**
         * An int, so the sex arrives as a number whose meaning is not defined here.
         */
        @SerializedName("sex")
        private int mSex;

        public long getBirthday() {
            return mBirthdate;
        }

        public String getIdName() {
            return mIdName;
        }

        public String getIdNumber() {
            return mIdNumber;
        }

        public String getLocation() {
            return mLocation;
        }

        public String getOccupation() {
            return mOccupation;
        }

        public int getSex() {
            return mSex;
        }

        public void setBirthday(long birthday) {
            this.mBirthdate = birthday;
        }


        public void setIdName(String idName) {
            this.mIdName = idName;
        }

        public void setIdNumber(String idNumber) {
            this.mIdNumber = idNumber;
        }

        public void setLocation(String location) {
            this.mLocation = location;
        }

        public void setOccupation(String occupation) {
            this.mOccupation = occupation;
        }

        public void setSex(int Sex) {
            this.mSex = Sex;
        }

        /**
         * Prints the bean's fields under the label PersonalResult, quoting the numeric ones as
         * well.
         */
        @Override
        public String toString() {
            return "PersonalResult{" +
                    "mBirthdate='" + mBirthdate + '\'' +
                    ", mIdName='" + mIdName + '\'' +
                    ", mIdNumber='" + mIdNumber + '\'' +
                    ", mLocation='" + mLocation + '\'' +
                    ", mOccupation='" + mOccupation + '\'' +
                    ", mSex='" + mSex + '\'' +
                    '}';
        }
    }
}
