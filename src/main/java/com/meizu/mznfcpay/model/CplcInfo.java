/*
 * Holder of a single cplc string with a getter and setter; toString wraps it, giving
 * CplcInfo{cplc='null'} while unset.
 */
package com.meizu.mznfcpay.model;

import androidx.annotation.Keep;

@Keep
public class CplcInfo {
    private String cplc;

    public String getCplc() {
        return cplc;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    @Override
    public String toString() {
        return "CplcInfo{" +
                "cplc='" + cplc + '\'' +
                '}';
    }
}
