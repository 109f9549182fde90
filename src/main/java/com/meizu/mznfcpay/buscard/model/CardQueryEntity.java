/*
 * A Parcelable model of one card-query result: activation and install status, balance, card
 * number, instance id, validity, logical card type and start date. The parcel constructor and
 * writeToParcel must keep the same field order, because a Parcel is read strictly in sequence. It
 * also holds a small nested holder for a card number.
 */
package com.meizu.mznfcpay.buscard.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class CardQueryEntity implements Parcelable {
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
    /**
     * 0-未开通，1-已开通
     */
    public static final String ACTIVATION_STATUS_NOT_ACTIVATED = "0";
    public static final String ACTIVATION_STATUS_ACTIVATED = "1";
    /** 0 未安装, 1 已安装, 2 已个人化 */
    public static final String INSTALL_STATUS_NOT_INSTALL = "0";
    public static final String INSTALL_STATUS_INSTALLED = "1";
    public static final String INSTALL_STATUS_PERSONALIZED = "2";
    public static final String LOGICCARDTYPE_ANONYMOUS = "01";
    public static final String LOGICCARDTYPE_EDITION = "06";
    /**
     * 0 未开通, 1 已开通
     */
    private String activation_status;
    /**
     * 卡片余额
     */
    private int balance;
    /**
     * 卡号
     */
    private String card_number;
    /**
     * 安装状态 0、1 或 2
     */
    private String install_status;
    /**
     * AID
     */
    private String instance_id;
    /**
     * 卡有效期
     */
    private String validity;
    /**
     * 逻辑卡类型
     */
    private String logiccardtype;
    private String startdate;

    /**
     * Reads fields in exactly the order writeToParcel writes them, including validity a second
     * time after startdate, so that second read is what validity finally holds. Changing the order
     * in only one of the two methods would shift every later field.
     */
    public CardQueryEntity(Parcel in) {
        activation_status = in.readString();
        balance = in.readInt();
        card_number = in.readString();
        install_status = in.readString();
        instance_id = in.readString();
        validity = in.readString();
        logiccardtype = in.readString();
        startdate = in.readString();
        validity = in.readString();
    }

    /**
     * Leaves all strings null and the balance at 0.
     */
    public CardQueryEntity() {

    }

    public static Creator<CardQueryEntity> getCREATOR() {
        return CREATOR;
    }

    public String getActivation_status() {
        return activation_status;
    }

    public void setActivation_status(String activation_status) {
        this.activation_status = activation_status;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getInstall_status() {
        return install_status;
    }

    public void setInstall_status(String install_status) {
        this.install_status = install_status;
    }

    /**
     * True only for install status "2". A null status returns false because TextUtils.equals
     * accepts nulls.
     */
    public boolean hasPersonalized() {
        return TextUtils.equals(install_status, INSTALL_STATUS_PERSONALIZED);
    }

    public String getInstance_id() {
        return instance_id;
    }

    public void setInstance_id(String instance_id) {
        this.instance_id = instance_id;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getLogiccardtype() {
        return logiccardtype;
    }

    public void setLogiccardtype(String logiccardtype) {
        this.logiccardtype = logiccardtype;
    }

    public String getStartdate() {
        return startdate;
    }

    public void setStartdate(String startdate) {
        this.startdate = startdate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor.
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
