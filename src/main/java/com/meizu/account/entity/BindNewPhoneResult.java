/*
 * Carries a reply whose value is a plain boolean, so unlike the BaseResult subclasses it needs no
 * second parsing step. Gson maps the code, message, redirect and value keys straight onto the
 * fields. The constructor sets all four, but only code, message and value have getters.
 */
package com.meizu.account.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindNewPhoneResult implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("redirect")
    private String redirect;

    /**
     * A JSON boolean maps here directly, with no conversion through a map.
     */
    @SerializedName("value")
    private boolean value;

    public BindNewPhoneResult(int code, String message, String redirect, boolean value) {
        this.code = code;
        this.message = message;
        this.redirect = redirect;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "{" +
                "code =" + code + "\", " +
                "message =" + message + "\", " +
                "redirest =" + redirect + "\", " +
                "value =" + value + "\"" +
                "}";
    }
}
