/*
 * Gson model holding only the extra_info string of a card record.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserExistEntranceCardExtraInfo {
    @SerializedName("extra_info")
    public String extraInfo;
}
