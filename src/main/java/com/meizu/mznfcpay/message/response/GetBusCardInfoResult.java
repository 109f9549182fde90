/*
 * Serializable snapshot of a bus card found by aid: card number, activation and card status codes,
 * integer balance, and whether it is the default card.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class GetBusCardInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public String aid;
    public String cardNumber;  // 卡号
    public int activateStatus;  // 卡片激活状态
    public int cardStatus;   //  卡片状态
    public int cardBalance;  // 余额
    public boolean isDefaultCard;  // 是否是默认卡
}
