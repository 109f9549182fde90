/*
 * Parallel arrays map each request parameter name to a numeric code at the same index, for the
 * PIN, CVN, auth and auth-with-CVN sets. Each name array must keep the length and order of its
 * code array. A name has the same code in every set: pan 8, msisdn 4, pin 9, expiryDate 12, cvn2
 * 11.
 */
package com.meizu.cardwallet.mzserver;

public class MzServerConstants {

    public static final String[] pinParamNames = {
        "pan", 
        "msisdn", 
        "pin"
    };

    public static final int[] pinParamCodes= {
        8, 
        4, 
        9,
    };

    public  static final String[] cvnParamNames = {
        "pan", 
        "expiryDate", 
        "msisdn",
        "cvn2", 
    };

    public static final int[] cvnParamCodes= {
        8, 
        12, 
        4,
        11, 
    };

    public static final String[] authParamNames = {
        "pan", 
        "msisdn", 
        "idType", 
        "idNo", 
        "cardHolderName", 
        "smsAuthCode",
        "pin",
    };

    public static final int[] authParamCodes= {
        8, 
        4, 
        2,
        3, 
        1, 
        5, 
        9, 
    };

    public static final String[] authWithCvnParamNames = {
        "pan", 
        "msisdn", 
        "idType", 
        "idNo", 
        "cardHolderName", 
        "smsAuthCode",
        "expiryDate",
        "cvn2",
    };

    /**
     * Equal to authParamCodes except that pin's 9 is replaced by 12 and 11, matching expiryDate
     * and cvn2 in the names.
     */
    public static final int[] authWithCvnParamCodes = {
        8, 
        4, 
        2,
        3, 
        1, 
        5, 
        12, 
        11, 
    };
}
