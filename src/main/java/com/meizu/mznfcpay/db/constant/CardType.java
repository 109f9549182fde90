/*
 * Sorts integer card type codes into virtual, transit and enterprise groups that share no code. A
 * code outside all three, such as 8, makes every check return false.
 */
package com.meizu.mznfcpay.db.constant;

public class CardType {
    public static final int CARD_TYPE_31 = 31;
    public static final int CARD_TYPE_32 = 32;
    public static final int CARD_TYPE_51 = 51;

    public static boolean isVirtualType(int cardType) {
        return cardType == 6 || cardType == CARD_TYPE_31 || cardType == CARD_TYPE_32;
    }

    public static boolean isTransitType(int cardType) {
        return cardType == 0 || cardType == 1
                || cardType == 2 || cardType == 4
                || cardType == 7 || cardType == CARD_TYPE_51;
    }

    public static boolean isEnterpriseType(int cardType) {
        return cardType == 3 || cardType == 5 || cardType == 41 || cardType == 42;
    }

    /**
     * Unions two groups: 41 returns true through the enterprise set, 51 returns false because it
     * is only a transit code.
     */
    public static boolean isVirtualOrEnterpriseType(int cardType) {
        return isVirtualType(cardType) || isEnterpriseType(cardType);
    }

}
