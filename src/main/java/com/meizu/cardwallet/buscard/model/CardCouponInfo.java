/*
 * Gson-mapped card-issuance fee data that holds a normal fee and a promotional fee as ints, plus a
 * string promotion flag that hasPromotion compares against "0".
 */
package com.meizu.cardwallet.buscard.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CardCouponInfo {

    @SerializedName("promotion_flag")
    private String promotionFlag = "0";
    @SerializedName("normal_card_fee")
    private int normalCardFee;
    @SerializedName("promotion_card_fee")
    private int promotionCardFee;

    public int getNormalCardFee() {
        return normalCardFee;
    }

    public int getPromotionCardFee() {
        return promotionCardFee;
    }

    /**
     * promotionFlag starts as "0", so a response without promotion_flag reads as no promotion. Any
     * other value, including an explicit JSON null, makes this return true.
     */
    public boolean hasPromotion() {
        return !TextUtils.equals("0", promotionFlag);
    }

    @Override
    public String toString() {
        return "CardCouponInfo{" +
                "promotionFlag='" + promotionFlag + '\'' +
                ", normalCardFee=" + normalCardFee +
                ", promotionCardFee=" + promotionCardFee +
                '}';
    }
}
