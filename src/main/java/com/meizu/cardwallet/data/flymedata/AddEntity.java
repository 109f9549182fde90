/*
 * Bundles the data for an applet add: the card DataEntity plus cplc, sign, access token, applet
 * type and status, turned into JSON through JsonUtil by toString. There is no constructor logic,
 * so every field stays null until its setter is called.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class AddEntity {

    /**
     * The nested payload is stored as given, so later changes to that DataEntity show up when this
     * object is serialised.
     */
    private DataEntity data;
    private String cplc;
    private String sign;
    private String access_token;
    private String appletType;

    private String status;

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * Passes the flag straight to JsonUtil.toJson, and the no-argument toString uses the compact
     * form (false).
     */
    public String toString(boolean isPrettyShow) {
        return JsonUtil.toJson(this, isPrettyShow);
    }

    public final String get_access_token() {
        return access_token;
    }

    public final String get_appletType() {
        return appletType;
    }

    public final String get_cplc() {
        return cplc;
    }

    public final DataEntity get_data() {
        return data;
    }

    public final String get_sign() {
        return sign;
    }

    public final String get_status() {
        return status;
    }

    public final void set_access_token(String accessToken) {
        access_token = accessToken;
    }

    public final void set_appletType(String appletType) {
        this.appletType = appletType;
    }

    public final void set_cplc(String cplc) {
        this.cplc = cplc;
    }

    public final void set_data(DataEntity data) {
        this.data = data;
    }

    public final void set_sign(String sign) {
        this.sign = sign;
    }

    public final void set_status(String status) {
        this.status = status;
    }
}
