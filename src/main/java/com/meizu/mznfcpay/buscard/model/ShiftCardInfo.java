/*
 * Describes a card being shifted between devices, read by Gson from the annotated JSON keys: order
 * id, balance, instance id, description, destination IMEI and serial number, and upload time. It
 * also holds unannotated fields for the local lock state and device identifiers. toString logs a
 * subset of these fields.
 */
package com.meizu.mznfcpay.buscard.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class ShiftCardInfo {
    @SerializedName("order_id")
    public String orderId;
    @SerializedName("card_balance")
    public int cardBalance;
    @SerializedName("instance_id")
    public String aid;
    @SerializedName("card_desc")
    public String cardDesc;
    @SerializedName("dest_imei")
    public String destImei;
    @SerializedName("dest_sn")
    public String destSn;
    /**
     * Read as a double, so a whole-number timestamp is printed with a decimal point in toString.
     */
    @SerializedName("upload_time")
    public double uploadTime;

    // extra data
    public boolean locked;
    public String sn;
    public String imei;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(256);
        sb.append("aid:")
                .append(aid)
                .append('/')
                .append("imei:")
                .append(imei)
                .append('/')
                .append("desc imei:")
                .append(destImei)
                .append('/')
                .append("locked:")
                .append(locked)
                .append('/')
                .append("orderId:")
                .append(orderId)
                .append('/')
                .append("uploadTime:")
                .append(uploadTime);

        return sb.toString();
    }
}
