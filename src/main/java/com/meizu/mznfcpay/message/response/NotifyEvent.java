/*
 * Serializable card notification. action says what happened using one of the ACTION_ strings
 * declared here, aid identifies the card, and tradeAmount and balance carry long amounts.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class NotifyEvent implements Serializable {
    private static final long serialVersionUID = 1L;

    //--------------------------------------------------
    // action 取值
    //--------------------------------------------------
    public static final String ACTION_BUSCARD_REMOVE      = "buscard_remove";   // 公交卡被删除
    public static final String ACTION_BUSCARD_CONSUME     = "buscard_consume";
    public static final String ACTION_ENTRANCECARD_REMOVE = "entrancecard_remove";  // 门禁卡被删除
    public static final String ACTION_ENTRANCECARD_CHECK  = "entrancecard_check";
    public static final String ACTION_ENTRANCECARD_WIPE   = "entrancecard_wipe";  // 门禁卡被清除

    /**
     * A plain String rather than a fixed set, so keys outside the constants above are stored as
     * received.
     */
    public String action;
    public String aid;
    public long tradeAmount;
    public long balance;
}
