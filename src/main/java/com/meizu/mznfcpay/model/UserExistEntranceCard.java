/*
 * Gson model of a stored entrance card record. compare and resolve rank two records by use count
 * first and by the later of updateTime and createTime second. compare puts more-used, more recent
 * cards first and fits a Comparator; resolve returns the winner of that ranking. Both dereference
 * their arguments, so null cards throw.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserExistEntranceCard {
    @SerializedName("id")
    public String id;

    @SerializedName("userID")
    public String userID;

    @SerializedName("instanceID")
    public String instanceID;

    @SerializedName("model")
    public String model;

    @SerializedName("cardType")
    public int cardType;

    @SerializedName("userName")
    public String userName;

    @SerializedName("cardLabel")
    public String cardLabel;

    @SerializedName("cardUID")
    public String cardUID;

    @SerializedName("useCount")
    public int useCount;

    @SerializedName("flymeID")
    public int flymeID;

    @SerializedName("extra_info")
    public String extraInfo;

    /**
     * The -1 default stays when the key is absent, because Gson runs field initializers through
     * the no-arg constructor, so undated cards rank after dated ones.
     */
    @SerializedName("createTime")
    private long createTime = -1;

    @SerializedName("updateTime")
    private long updateTime = -1;

    public static int compare(UserExistEntranceCard inCard, UserExistEntranceCard otCard){
        // Higher useCount sorts first: 5 against 3 gives -1.
        if(inCard.useCount != otCard.useCount){
            return (inCard.useCount > otCard.useCount ? -1 : 1);
        }

        long inTime = Math.max(inCard.updateTime, inCard.createTime);
        long otTime = Math.max(otCard.updateTime, otCard.createTime);
        if(inTime > otTime){
            return -1;
        }if(inTime == otTime){
            return 0;
        }else {
            return 1;
        }
    }

    public static UserExistEntranceCard resolve(UserExistEntranceCard inCard, UserExistEntranceCard otCard){
        if(inCard.useCount != otCard.useCount){
            return (otCard.useCount > inCard.useCount ? otCard : inCard);
        }

        long inTime = Math.max(inCard.updateTime, inCard.createTime);
        long otTime = Math.max(otCard.updateTime, otCard.createTime);
        // The later time wins and a full tie keeps inCard: updates 100 and creates 50 scores 100,
        // against -1 and 120 scoring 120, so otCard is returned.
        if(otTime > inTime){
            return otCard;
        }
        return inCard;
    }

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
}
