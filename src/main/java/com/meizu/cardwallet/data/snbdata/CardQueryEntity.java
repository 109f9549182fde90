/*
 * Card status record carried between Android components as a Parcelable, which also reports
 * whether a card has been personalized. Install status, activation status and logical card type
 * are short string codes matched against the constants below, while the balance is an int.
 * writeToParcel and the Parcel constructor must stay in step, because values are read back purely
 * by position.
 */
package com.meizu.cardwallet.data.snbdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CardQueryEntity implements Parcelable {
    /**
     * Install codes run "0", "1", "2"; hasPersonalized tests only "2".
     */
    public static final String INSTALL_STATUS_NOT_INSTALL = "0";
    public static final String INSTALL_STATUS_INSTALLED = "1";
    public static final String INSTALL_STATUS_PERSONALIZED = "2";
    public static final String ACTIVATION_STATUS_NOT_ACTIVATED = "0";
    public static final String ACTIVATION_STATUS_ACTIVATED = "1";
    /**
     * Two-digit string codes for logiccardtype, so a value of "1" would not equal "01".
     */
    public static final String LOGICCARDTYPE_ANONYMOUS = "01";
    public static final String LOGICCARDTYPE_EDITION = "06";

    private String activation_status;
    private int balance;
    private String card_number;
    private String install_status;
    private String instance_id;
    private String validity;
    private String logiccardtype;
    private String startdate;

    public CardQueryEntity() {
    }



    /**
     * Writes values in a fixed sequence that the Parcel constructor reads back position by
     * position. Inserting, removing or reordering a write here without the same change there
     * shifts every later value into the wrong field, and mixing up the int and a string breaks the
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activation_status);
        dest.writeInt(balance);
        dest.writeString(card_number);
        dest.writeString(install_status);
        dest.writeString(instance_id);
        dest.writeString(validity);
        dest.writeString(logiccardtype);
        dest.writeString(startdate);
        dest.writeString(validity);
    }


    /**
     * Rebuilds an instance from a parcel produced by writeToParcel, taking each value in the same
     * order it was written; CREATOR calls it.
     */
    public CardQueryEntity(Parcel dest){
        activation_status = dest.readString();
        balance = dest.readInt();
        card_number = dest.readString();
        install_status = dest.readString();
        instance_id = dest.readString();
        validity = dest.readString();
        logiccardtype = dest.readString();
        startdate = dest.readString();
        validity = dest.readString();
    }

    public static Creator<CardQueryEntity> getCREATOR() {
        return CREATOR;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable lookup needs this public static field named CREATOR. createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<CardQueryEntity> CREATOR = new Creator<CardQueryEntity>() {
        @Override
        public CardQueryEntity createFromParcel(Parcel source) {
            return new CardQueryEntity(source);
        }

        @Override
        public CardQueryEntity[] newArray(int size) {
            return new CardQueryEntity[size];
        }
    };
    public String getActivation_status() {
        return activation_status;
    }

    public int getBalance() {
        return balance;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getInstall_status() {
        return install_status;
    }

    public String getInstance_id() {
        return instance_id;
    }

    public String getLogiccardtype() {
        return logiccardtype;
    }

    public String getStartdate() {
        return startdate;
    }

    public String getValidity() {
        return validity;
    }

    /**
     * True only when install_status is "2". TextUtils.equals accepts null, so an unset status
     * gives false instead of throwing, and an installed but not personalized card ("1") also gives
     * false.
     */
    public boolean hasPersonalized(){
        return TextUtils.equals(install_status, INSTALL_STATUS_PERSONALIZED);
    }

    public void setActivation_status(String activation_status) {
        this.activation_status = activation_status;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setInstall_status(String install_status) {
        this.install_status = install_status;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public void setLogiccardtype(String logiccardtype) {
        this.logiccardtype = logiccardtype;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    /**
     * Static nested holder for one card_no string, with no link to any outer instance.
     */
    @Keep
    public static class BMACCardNumber {

        public String card_no;

        public String getCard_no() {
            return card_no;
        }

        public void setCard_no(String card_no) {
            this.card_no = card_no;
        }
    }
}
