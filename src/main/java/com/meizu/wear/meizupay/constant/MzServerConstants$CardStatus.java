/*
 * Server-side card lifecycle states, from initial through personalized and active to deleted or
 * suspended.
 */
package com.meizu.wear.meizupay.constant;

public enum MzServerConstants$CardStatus {
    INITIAL,
    PERSONALIZED,
    ACTIVE,/***
     *已删除
     */
    DELETED,/***
     * 挂起
     */
    SUSPENDED
}
