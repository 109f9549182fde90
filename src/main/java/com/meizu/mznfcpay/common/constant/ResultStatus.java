/*
 * Declares an enum with no constants, so no instance can exist.
 */
package com.meizu.mznfcpay.common.constant;

public enum ResultStatus {
    ;
}
