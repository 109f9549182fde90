/*
 * Holds a logout reply as a success flag, an error code and a message, mapped by Gson from the
 * result, error and message keys. The constructor sets all three, getters read them back, and
 * setErrorCode can replace the code afterwards.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LogoutResult implements Serializable {

    @SerializedName("error")
    private int errorCode;

    @SerializedName("result")
    private boolean result;
    @SerializedName("message")
    private String message;

    public LogoutResult(boolean result, int errorCode, String message) {
        this.errorCode = errorCode;
        this.result = result;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }

    public void setErrorCode(int code) {
        errorCode = code;
    }

    /**
     * Static, so Gson neither writes nor reads it; callers can compare getErrorCode against it.
     */
    public static int ERROR_PASSWORD = 10001;

    public void setResult(boolean result) {
    }
}
