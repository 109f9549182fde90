/*
 * Five named card states; ordinal() follows this declaration order.
 */
package com.meizu.mznfcpay.common.constant;

public enum MzServerConstants$CardStatus {
    INITIAL,
    PERSONALIZED,
    ACTIVE,
    DELETED,
    SUSPENDED
}
