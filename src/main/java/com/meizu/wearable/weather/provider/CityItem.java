/*
 * Holds one mutable city entry and can be written to a Parcel. Fields are written and read in one
 * fixed order, with booleans stored as the ints 1 or 0. CityRepository reads its getters to build
 * the protobuf form.
 */
package com.meizu.wearable.weather.provider;

import android.os.Parcel;
import android.os.Parcelable;

public class CityItem implements Parcelable {
  /**
   * These defaults stay in place for any field the repository does not set: empty id and name,
   * type and sortId of 1, warningLevel of 99, and warnings off.
   */
  public String cityName = "";
  public String cityId = "";
  public boolean autoLocate = false;
  public int type = 1;
  public int sortId = 1;
  /**
   * These strings start as null. Converting to protobuf turns a null into an empty string.
   */
  public String weatherIconUrl;
  public String temperature;
  public String weatherStatus;
  public int warningLevel = 99;
  public boolean warningOpen = false;
  public String pname;
  public String tcname;

  public CityItem() {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the Parcel constructor exactly. A new field has to be added
    // at the same position in both, or later reads pick up the wrong values.
    dest.writeString(this.cityName);
    dest.writeString(this.cityId);
    // Booleans are stored as ints, and on reading, any value other than 1 becomes false.
    dest.writeInt(this.autoLocate ? 1 : 0);
    dest.writeInt(this.type);
    dest.writeInt(this.sortId);
    dest.writeString(this.weatherIconUrl);
    dest.writeString(this.temperature);
    dest.writeString(this.weatherStatus);
    dest.writeInt(this.warningLevel);
    dest.writeInt(this.warningOpen ? 1 : 0);
    dest.writeString(this.pname);
    dest.writeString(this.tcname);
  }

  /**
   * Reads fields in the same order as writeToParcel. cityName and cityId can come back null if
   * they were null when written, which replaces their empty defaults.
   */
  public CityItem(Parcel in) {
    this.cityName = in.readString();
    this.cityId = in.readString();
    this.autoLocate = in.readInt() == 1;
    this.type = in.readInt();
    this.sortId = in.readInt();
    this.weatherIconUrl = in.readString();
    this.temperature = in.readString();
    this.weatherStatus = in.readString();
    this.warningLevel = in.readInt();
    this.warningOpen = in.readInt() == 1;
    this.pname = in.readString();
    this.tcname = in.readString();
  }

  /**
   * Parcelable requires this factory so that items and arrays can be rebuilt from a Parcel.
   */
  public static final Creator<CityItem> CREATOR = new Creator<CityItem>() {
    @Override
    public CityItem createFromParcel(Parcel source) {
      return new CityItem(source);
    }

    @Override
    public CityItem[] newArray(int size) {
      return new CityItem[size];
    }
  };

  public String getCityId() {
    return cityId;
  }

  public String getCityName() {
    return cityName;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public int getWarningLevel() {
    return warningLevel;
  }

  public String getPname() {
    return pname;
  }

  public int getSortId() {
    return sortId;
  }

  public String getTcname() {
    return tcname;
  }

  public String getTemperature() {
    return temperature;
  }

  public int getType() {
    return type;
  }

  public String getWeatherIconUrl() {
    return weatherIconUrl;
  }

  public String getWeatherStatus() {
    return weatherStatus;
  }

  public boolean isAutoLocate() {
    return autoLocate;
  }

  public boolean isWarningOpen() {
    return warningOpen;
  }

  public void setAutoLocate(boolean autoLocate) {
    this.autoLocate = autoLocate;
  }

  public void setCityId(String cityId) {
    this.cityId = cityId;
  }

  @Override
  public String toString() {
    // Builds debug text only, and warningLevel is left out of it.
    return "NewCityItem{" +
      "cityName='" + cityName + '\'' +
      ", cityId='" + cityId + '\'' +
      ", isAutoLocate=" + autoLocate +
      ", type=" + type +
      ", sortId=" + sortId +
      ", weatherIconUrl='" + weatherIconUrl + '\'' +
      ", temperature='" + temperature + '\'' +
      ", weatherStatus='" + weatherStatus + '\'' +
      ", warningOpen='" + warningOpen + '\'' +
      ", pname='" + pname + '\'' +
      ", tcname='" + tcname + '\'' +
      '}';
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public void setSortId(int sortId) {
    this.sortId = sortId;
  }

  public void setWarningOpen(boolean warningOpen) {
    this.warningOpen = warningOpen;
  }
}
