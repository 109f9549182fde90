/*
 * Lists reasons a card is deleted; USER_DELETION is the only one.
 */
package com.meizu.mznfcpay.constant;

/**
 * 删除卡的原因
 */
public enum MzServerConstants$DeleteCardReason {
    USER_DELETION
}
