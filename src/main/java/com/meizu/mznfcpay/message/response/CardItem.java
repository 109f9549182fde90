/*
 * Serializable card entry pairing an aid with its activation status and card status as integer
 * codes.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CardItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String aid;
    public int activateStatus; //卡片激活状态
    public int cardStatus;  //卡片状态
}
