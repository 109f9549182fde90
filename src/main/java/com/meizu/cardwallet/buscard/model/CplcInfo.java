/*
 * Holds a single cplc string, with a getter, a setter and a toString that prints it; @Keep
 * preserves the class as it is.
 */
package com.meizu.cardwallet.buscard.model;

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
