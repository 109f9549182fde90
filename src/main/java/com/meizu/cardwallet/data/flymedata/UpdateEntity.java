/*
 * Bundles the data for an applet update: the card DataEntity, the status it moves from and to,
 * plus cplc, sign, access token and applet type. It mirrors AddEntity but carries a fromStatus and
 * toStatus pair instead of a single status. All fields start null, and toString hands the object
 * to JsonUtil for JSON.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class UpdateEntity {

    private DataEntity data;
    /**
     * Both status fields are plain strings, and nothing here checks that they differ or form any
     * particular transition, so the object carries whatever pair the caller sets.
     */
    private String fromStatus;
    private String toStatus;
    private String cplc;
    private String sign;
    private String access_token;
    private String appletType;

    @Override
    public String toString() {
        return toString(false);
    }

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

    public final String get_fromStatus() {
        return fromStatus;
    }

    public final String get_sign() {
        return sign;
    }

    public final String get_toStatus() {
        return toStatus;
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

    public final void set_fromStatus(String fromStatus) {
        this.fromStatus = fromStatus;
    }

    public final void set_sign(String sign) {
        this.sign = sign;
    }

    public final void set_toStatus(String toStatus) {
        this.toStatus = toStatus;
    }
}
