/*
 * Shared constants: a reusable empty array, preference key names, and a fixed list of aids.
 */
package com.meizu.cardwallet.utils;

public class SnbConstants {

    public static final String[] emptyArray = new String[]{};

    public static String authTokenKey = "authToken";
    /**
     * Holds seven entries; the array reference is final, but its elements can still be reassigned.
     */
    public static final String[] aids = new String[]{
            "535A542E57414C4C45542E454E56",
            "535558494E2E4D46",
            "A0000053425748544B",
            "315041592E5359532E4444463031",
            "5943542E55534552",
            "9156000014010001",
            "A0000003964D344D114D45495A554D46"};

    public static String agreementKey = "agreement";
}
