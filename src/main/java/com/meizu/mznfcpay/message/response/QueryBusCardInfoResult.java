/*
 * Serializable bus card query result: aid, start date and validity as strings, an install status
 * string, and a blacklist flag.
 */
package com.meizu.mznfcpay.message.response;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class QueryBusCardInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String aid;
    public String startDate;
    public String validity;
    public String installStatus;  // 安装状态
    public boolean isInBlackList; // 是否在黑名单中
}
