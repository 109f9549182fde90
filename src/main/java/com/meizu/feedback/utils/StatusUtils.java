/*
 * Names numeric status codes and sorts seven of them into a server-error group.
 */
package com.meizu.feedback.utils;

public class StatusUtils {

    /**
     * This is a String, not an int like the rest, so isServerError cannot take it.
     */
    public static final String ANSWER_SENSITIVE = "10035";
    public static final int URL_PATH_NOT_PERMIT_ACCESS = 400;
    public static final int TIME_OUT = 408;
    public static final int SERVER_ERROR = 500;
    public static final int SERVER_NOT_PERMIT_ACCESS = 503;
    public static final int TOKEN_OUT = 10003;
    public static final int SERVER_ERROR_GENERAL1 = 5001;
    public static final int SERVER_ERROR_GENERAL2 = 5002;
    public static final int PARAMS_ERROR = 5003;
    public static final int MINUTE_LIMIT_FEEDBACK = 5004;
    public static final int DAY_LIMIT_FEEDBACK = 5005;
    public static final int SUCCESS = 200;
    public static final int NOT_NETWORK = 6001;
    public static final int GET_TOKEN_FAIL = 6002;
    public static final int TIME_ERROR = 6003;
    public static final int NO_DATA = 10011;

    /**
     * Returns true only for the seven listed cases. For example, 10003 (TOKEN_OUT) gives true,
     * while 408 (TIME_OUT), 5004, 6001 and 200 fall to default and give false.
     */
    public static boolean isServerError(int code) {
        switch (code) {
            case SERVER_NOT_PERMIT_ACCESS:
            case SERVER_ERROR:
            case SERVER_ERROR_GENERAL1:
            case URL_PATH_NOT_PERMIT_ACCESS:
            case PARAMS_ERROR:
            case TOKEN_OUT:
            case SERVER_ERROR_GENERAL2:
                return true;
            default:
                return false;
        }
    }
}
