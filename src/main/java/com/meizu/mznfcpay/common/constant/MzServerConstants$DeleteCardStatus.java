/*
 * Holds one constant, so any value of this type is DELETED.
 */
package com.meizu.mznfcpay.common.constant;

/**
 * 删卡状态DELETED
 */
public enum MzServerConstants$DeleteCardStatus {
    DELETED
}
