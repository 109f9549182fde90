/*
 * Describes one card instance read from JSON, with its install, activation and shift-in/shift-out
 * states held as strings and a nested ExtraInfo object for card details. Outer keys are snake_case
 * while ExtraInfo keys are camelCase, each mapped by SerializedName. toString builds a
 * slash-separated summary and prints "null" when extraInfo is absent.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TsmCardInfo
{
    /**
     * Filled from the extra_info object; int fields missing from that JSON stay 0 after Gson
     * parsing.
     */
    @Keep
    public static class ExtraInfo
    {

        @Override
        public String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("instanceID:").append(instanceID)
                    .append("card_type:").append(cardType)
                    .append("/").append("card_label:").append(cardLabel)
                    .append("/").append("cardUID:").append(cardUID)
                    .append("/").append("flymeID:").append(flymeID);
            return sb.toString();
        }

        @SerializedName("instanceID")
        public String instanceID;

        @SerializedName("cardType")
        public int cardType;

        @SerializedName("cardLabel")
        public String cardLabel;

        @SerializedName("cardUID")
        public String cardUID;

        @SerializedName("flymeID")
        public int flymeID;
    }

    /**
     * The ternary avoids a NullPointerException from calling toString on a missing extraInfo.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("instance id:").append(instanceId)
            .append("/").append("install status:").append(installStatus)
            .append("/").append("shift_in_able:").append(shitInEnabled)
            .append("/").append("shift_out_able:").append(shitOutEnabled)
            .append("/").append("activation status:").append(activationStatus)
            .append("/").append("extraInfo:").append((extraInfo == null ? "null" : extraInfo.toString()));
        return sb.toString();
    }

    @SerializedName("instance_id")
    public String instanceId;

    @SerializedName("install_status")
    public String installStatus;

    @SerializedName("activation_status")
    public String activationStatus;

    /**
     * 是否可以shift in(迁入)
     */
    @SerializedName("shift_in_able")
    public String shitInEnabled;

    /**
     * 是否可以shift out(迁出)
     */
    @SerializedName("shift_out_able")
    public String shitOutEnabled;

    /**
     * Null when extra_info is missing from the JSON.
     */
    @SerializedName("extra_info")
    public ExtraInfo extraInfo;
}
