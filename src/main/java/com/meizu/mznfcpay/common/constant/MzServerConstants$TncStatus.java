/*
 * Two constants, ACCEPTED and SKIPPED; valueOf rejects any other name.
 */
package com.meizu.mznfcpay.common.constant;

public enum MzServerConstants$TncStatus {
     ACCEPTED, //同意
     SKIPPED //跳过
};
