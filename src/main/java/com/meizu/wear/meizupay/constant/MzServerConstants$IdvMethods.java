/*
 * Identity verification methods; only SMS one-time passwords are defined.
 */
package com.meizu.wear.meizupay.constant;

/**
 * 认证方式
 */
public enum MzServerConstants$IdvMethods {
    OTPSMS
}
