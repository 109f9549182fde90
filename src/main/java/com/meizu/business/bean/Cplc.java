/*
 * Wraps a single cplc string with a plain getter and setter, all marked @Keep.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class Cplc {
    @Keep
    private String cplc;

    @Keep
    public String getCplc() {
        return cplc;
    }

    @Keep
    public void setCplc(String cplc) {
        this.cplc = cplc;
    }
}
