/*
 * Lists identity verification methods; OTPSMS is the only one declared.
 */
package com.meizu.mznfcpay.constant;

/**
 * 认证方式
 */
public enum MzServerConstants$IdvMethods {

   OTPSMS,
}
