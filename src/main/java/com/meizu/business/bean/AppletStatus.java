/*
 * Pairs an AID with a status string. toString renders them as "aid:<aid>,status:<status>", and
 * either unset field appears as null.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class AppletStatus {
    @Keep
    private String aid;
    @Keep
    private String status;

    @Keep
    public String getAid() {
        return aid;
    }

    @Keep
    public void setAid(String aid) {
        this.aid = aid;
    }

    @Keep
    public String getStatus() {
        return status;
    }

    @Keep
    public void setStatus(String status) {
        this.status = status;
    }

    @Keep
    @Override
    public String toString() {
        return "aid:" + aid + ",status:" + status;
    }
}
