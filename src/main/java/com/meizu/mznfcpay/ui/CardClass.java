package com.meizu.mznfcpay.ui;

public class CardClass {
    // Groups card types: 0, 1, 4, 7 and 51 map to 0; 6, 31 and 32 map to 2; everything else to 1.
    public static int getCardClass(int type) {
        // Default 0 covers the first group with no further checks.
        int cardClass = 0;
        if (type != 0 && type != 1 && type != 4 && type != 51 && type != 7) {
            cardClass = type != 6 && type != 31 && type != 32 ? 1 : 2;
        }
        return cardClass;
    }
}
