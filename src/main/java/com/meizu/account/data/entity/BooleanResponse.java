package com.meizu.account.data.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose value is only whether the change was made.
 */
public class BooleanResponse {

    @SerializedName("result")
    private boolean result;

    public boolean getResult() {
        return result;
    }
}
