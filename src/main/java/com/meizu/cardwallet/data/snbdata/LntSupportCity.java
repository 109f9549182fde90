/*
 * One supported city, with a target id, city code, city name and app code, carried between Android
 * components as a Parcelable and listed by LntSupportCityResp. writeToParcel stores target_id,
 * city_name, city_code and app_code in that order, which differs from the declaration order. The
 * Parcel constructor must read back the same sequence.
 */
package com.meizu.cardwallet.data.snbdata;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

@Keep
public class LntSupportCity implements Parcelable {

    private String target_id;
    private String city_code;
    private String city_name;
    private String app_code;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(target_id);
        dest.writeString(city_name);
        dest.writeString(city_code);
        dest.writeString(app_code);
    }

    /**
     * target_pos is stored as target_id.
     */
    public LntSupportCity(String target_pos,String description, String city_name, String city_code, String source, String app_code){
        this.target_id = target_pos;
        this.city_name = city_name;
        this.city_code = city_code;
        this.app_code = app_code;
    }

    public LntSupportCity(){
    }

    /**
     * Reads in the write order of writeToParcel, with city_name before city_code. Swapping those
     * two lines would silently exchange the values, because both are strings.
     */
    public LntSupportCity(Parcel dest){
        this.target_id = dest.readString();
        this.city_name = dest.readString();
        this.city_code = dest.readString();
        this.app_code = dest.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LntSupportCity> CREATOR = new Creator<LntSupportCity>() {
        @Override
        public LntSupportCity createFromParcel(Parcel source) {
            return new LntSupportCity(source);
        }

        @Override
        public LntSupportCity[] newArray(int size) {
            return new LntSupportCity[size];
        }
    };

    public String getApp_code() {
        return app_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    /**
     * Returns the value just stored, so a caller can set and read target_id in one expression.
     */
    public String setTarget_id(String targetPos) {
        this.target_id = targetPos;
        return target_id;
    }

    @Override
    public String toString() {
        return "LntSupportCity{" +
                ", city_name='" + city_name + '\'' +
                ", app_code='" + app_code + '\'' +
                '}';
    }
}
