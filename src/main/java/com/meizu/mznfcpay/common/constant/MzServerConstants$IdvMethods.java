/*
 * Only constant is OTPSMS, so valueOf accepts just that name.
 */
package com.meizu.mznfcpay.common.constant;

public enum MzServerConstants$IdvMethods {
    OTPSMS //一次性短信口令
};
