package com.meizu.android.mlink.proto.utils;

/**
 * The registered accessory vendors and the values that their accessory signatures are derived
 * from. They are the maker's and are not in the project: none is given here, so no vendor id
 * matches and no accessory signature is accepted.
 */
public final class AccessoryKeys {
    public static final byte[] FIRST_VENDOR_ID = new byte[0];
    public static final byte[] SECOND_VENDOR_ID = new byte[0];
    public static final int[] FIRST_VENDOR_TABLE = null;
    public static final int[] SECOND_VENDOR_TABLE = null;
    public static final int[] SIGN_SEEDS = new int[0];
    public static final int[] SIGN_PARAMS = new int[0];

    private AccessoryKeys() {
    }
}
