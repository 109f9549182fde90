/*
 * Gson-mapped top-up fee data that holds arrays of normal and promotional top-up fees, plus a
 * promotion flag that hasPromotion compares against "0".
 */
package com.meizu.cardwallet.buscard.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RechargeCouponInfo {

    @SerializedName("promotion_flag")
    private String promotionFlag = "0";
    @SerializedName("normal_topup_fee")
    private int normalTopupFees[];
    @SerializedName("promotion_topup_fee")
    private int promotionTopupFees[];
    public String errMsg;

    public int[] getNormalTopupFees() {
        return normalTopupFees;
    }

    public int[] getPromotionTopupFees() {
        return promotionTopupFees;
    }

    /**
     * This follows the same rule as CardCouponInfo: a missing flag keeps the "0" default and gives
     * false, while any other value, null included, gives true.
     */
    public boolean hasPromotion() {
        return !TextUtils.equals("0", promotionFlag);
    }

    @Override
    public String toString() {
        // Concatenating the int array yields its identity string, not its values. The normal fees
        // and errMsg are left out.
        return "RechargeCouponInfo{" +
                "promotionFlag='" + promotionFlag + '\'' +
                ", promotionTopupFees='" + promotionTopupFees + '\'' +
                '}';
    }
}
