/*
 * Lists card deletion statuses, of which DELETED is the only one.
 */
package com.meizu.mznfcpay.constant;

/**
 * 删除卡的状态
 */
public enum MzServerConstants$DeleteCardStatus {
    DELETED
}
