package com.meizu.mznfcpay.constant;

/**
 * 卡片状态
 */
public enum MzServerConstants$CardStatus {

    /**
     * Reordering these constants changes their ordinal() values.
     */
    INITIAL,
    PERSONALIZED,
    ACTIVE, //已激活
    DELETED, // 已删除
    SUSPENDED // 停用
}
