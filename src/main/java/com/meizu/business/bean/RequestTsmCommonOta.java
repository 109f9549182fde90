/*
 * Adds default_aid and aid_version strings to the fields inherited from MzRequest. @Keep keeps
 * these snake_case members as written.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

@Keep
public class RequestTsmCommonOta extends MzRequest {
    @Keep
    private String default_aid;
    @Keep
    private String aid_version;

    @Keep
    public String getDefault_aid() {
        return default_aid;
    }

    @Keep
    public void setDefault_aid(String default_aid) {
        this.default_aid = default_aid;
    }

    @Keep
    public String getAid_version() {
        return aid_version;
    }

    @Keep
    public void setAid_version(String aid_version) {
        this.aid_version = aid_version;
    }
}
