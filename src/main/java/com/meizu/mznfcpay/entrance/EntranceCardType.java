/*
 * Maps raw entrance type codes to four known types: home, company, neighborhood and unknown.
 */
package com.meizu.mznfcpay.entrance;

public class EntranceCardType {

    public static final int TYPE_HOME = 0;
    public static final int TYPE_COMPANY = 1;
    public static final int TYPE_NEIGHBORHOOD = 2;
    public static final int TYPE_UNKNOWN = 3;
    public static final int TYPE_XIAOMIOFFSET = 3000;

    public static int normalizeType(int type) {
        if (type == TYPE_HOME || type == TYPE_COMPANY ||
                type == TYPE_NEIGHBORHOOD || type == TYPE_UNKNOWN) {
            return type;
        }

        // Codes offset by 3000 are shifted back, so 3002 becomes 2 (neighborhood); anything else,
        // such as 7 or -1, becomes TYPE_UNKNOWN.
        if (isValidType(type - TYPE_XIAOMIOFFSET)) {
            return type - TYPE_XIAOMIOFFSET;
        }

        return TYPE_UNKNOWN;
    }

    public static boolean isValidType(int type) {
        return type == TYPE_HOME || type == TYPE_COMPANY ||
                type == TYPE_NEIGHBORHOOD || type == TYPE_UNKNOWN;
    }
}
