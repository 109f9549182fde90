/*
 * Pairs a CardCouponInfo with a RechargeCouponInfo and answers questions across both. hasActivity
 * reports whether either part has a promotion, getActivityFlag gives that answer as "1" or "0",
 * and isNull reports whether a part is missing. The fields are public and also have setters, so
 * callers can replace either part after construction.
 */
package com.meizu.cardwallet.buscard.model;

public class OpenBusCardFeeInfo {

    public CardCouponInfo cardCouponInfo;
    public RechargeCouponInfo rechargeCouponInfo;
    public String errMsg;

    public OpenBusCardFeeInfo(CardCouponInfo cardCouponInfo, RechargeCouponInfo rechargeCouponInfo) {
        this.cardCouponInfo = cardCouponInfo;
        this.rechargeCouponInfo = rechargeCouponInfo;
    }

    /**
     * 获取是否有发卡优惠活动
     */
    public boolean hasActivity() {
        // A null part counts as having no promotion, so one promoting part is enough to return
        // true.
        if ((cardCouponInfo != null && cardCouponInfo.hasPromotion()) ||
                (rechargeCouponInfo != null && rechargeCouponInfo.hasPromotion())) {
            return true;
        } else {
            return false;
        }
    }

    public String getActivityFlag() {
        return hasActivity() ? "1" : "0";
    }

    public CardCouponInfo getCardCouponInfo() {
        return cardCouponInfo;
    }

    public RechargeCouponInfo getRechargeCouponInfo() {
        return rechargeCouponInfo;
    }

    /**
     * Returns true when either part is null, not only when both are.
     */
    public boolean isNull() {
        return cardCouponInfo == null || rechargeCouponInfo == null;
    }

    public void setCardCouponInfo(CardCouponInfo cardCouponInfo) {
        this.cardCouponInfo = cardCouponInfo;
    }

    public void setRechargeCouponInfo(RechargeCouponInfo rechargeCouponInfo) {
        this.rechargeCouponInfo = rechargeCouponInfo;
    }
}
