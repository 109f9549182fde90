/*
 * Single-constant enum; USER_DELETION is the only reason value available.
 */
package com.meizu.mznfcpay.common.constant;

/**
 * 删卡的原因,当前只支持USER_DELETION
 */
public enum MzServerConstants$DeleteCardReason {
    USER_DELETION
}
