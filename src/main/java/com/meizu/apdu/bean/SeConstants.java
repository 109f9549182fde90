package com.meizu.apdu.bean;

/** AIDs of the card manager that answers GET CPLC. */
public final class SeConstants {
    /** GlobalPlatform issuer security domain. */
    public static final byte[] AID_BYTE_65T = {(byte) 0xA0, 0x00, 0x00, 0x01, 0x51, 0x00, 0x00, 0x00};
    /** Older card manager, tried when the first one can't be selected. */
    public static final byte[] AID_BYTE_65O = {(byte) 0xA0, 0x00, 0x00, 0x00, 0x03, 0x00, 0x00};

    private SeConstants() {
    }
}
