package com.meizu.mznfcpay.constant;

/**
 * 服务协议状态
 */
public enum MzServerConstants$TncStatus {
    /**
     * Only accepted and skipped exist; no constant represents a declined agreement.
     */
    ACCEPTED,/**已接受**/
    SKIPPED, /**跳过**/
}
