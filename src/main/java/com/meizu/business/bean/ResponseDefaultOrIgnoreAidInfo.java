/*
 * Extends the common response, which carries resp_code and resp_msg, with an aid_version and a
 * list of AidInfo entries.
 */
package com.meizu.business.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ResponseDefaultOrIgnoreAidInfo  extends ResponseTsmCommonOta {
    @Keep
    private String aid_version;
    /**
     * The field is named data, but its accessors are getAid_info_list and setAid_info_list. The
     * list is stored and returned as given and is null until set.
     */
    @Keep
    private List<AidInfo> data;

    @Keep
    public String getAid_version() {
        return aid_version;
    }

    @Keep
    public void setAid_version(String aid_version) {
        this.aid_version = aid_version;
    }

    @Keep
    public List<AidInfo> getAid_info_list() {
        return data;
    }

    @Keep
    public void setAid_info_list(List<AidInfo> aid_info_list) {
        this.data = aid_info_list;
    }
}
