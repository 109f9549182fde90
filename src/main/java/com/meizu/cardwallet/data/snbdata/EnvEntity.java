/*
 * Flat description of the device and the calling app, held as the data of ChkWsEntity. It covers
 * model, vendor, phone number, IMEI, Android, ROM, SE and jcop versions, cplc, uid, the ws and
 * application version names and codes, and the package name. Every field is a string with a plain
 * getter and setter and no checks, so unset fields stay null. toString renders the object through
 * JsonUtil, compactly by default.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class EnvEntity {
    /**
     * All values are strings, so numeric ones such as ws_version_code or application_version_code
     * are neither parsed nor range-checked here; whatever text is set is kept as is.
     */
    private String mobile_model;
    private String mobile_number;
    private String ws_version_name;
    private String android_version;
    private String imei;
    private String ws_version_code;
    private String uid;
    private String mobile_vendor;
    private String cplc;
    /**
     * The application and ws each have a separate version code and name pair, and setting one of
     * the four leaves the other three unchanged.
     */
    private String application_version_code;
    private String jcop_version;
    private String se_version;
    private String rom_version;
    private String application_version_name;
    private String application_packagename;

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * pretty selects indented output; the no-argument toString passes false.
     */
    public String toString(boolean pretty){
        return JsonUtil.toJson(this, pretty);
    }

    public String getAndroid_version() {
        return android_version;
    }

    public String getApplication_packagename() {
        return application_packagename;
    }

    public String getApplication_version_code() {
        return application_version_code;
    }

    public String getApplication_version_name() {
        return application_version_name;
    }

    public String getCplc() {
        return cplc;
    }

    public String getImei() {
        return imei;
    }

    public String getJcop_version() {
        return jcop_version;
    }

    public String getMobile_model() {
        return mobile_model;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getMobile_vendor() {
        return mobile_vendor;
    }

    public String getRom_version() {
        return rom_version;
    }

    public String getSe_version() {
        return se_version;
    }

    public String getUid() {
        return uid;
    }

    public String getWs_version_code() {
        return ws_version_code;
    }

    public String getWs_version_name() {
        return ws_version_name;
    }

    public void setAndroid_version(String android_version) {
        this.android_version = android_version;
    }

    public void setApplication_packagename(String application_packagename) {
        this.application_packagename = application_packagename;
    }

    public void setApplication_version_code(String application_version_code) {
        this.application_version_code = application_version_code;
    }

    public void setApplication_version_name(String application_version_name) {
        this.application_version_name = application_version_name;
    }

    public void setCplc(String cplc) {
        this.cplc = cplc;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setJcop_version(String jcop_version) {
        this.jcop_version = jcop_version;
    }

    public void setMobile_model(String mobile_model) {
        this.mobile_model = mobile_model;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setMobile_vendor(String mobile_vendor) {
        this.mobile_vendor = mobile_vendor;
    }

    public void setRom_version(String rom_version) {
        this.rom_version = rom_version;
    }

    public void setSe_version(String se_version) {
        this.se_version = se_version;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWs_version_code(String ws_version_code) {
        this.ws_version_code = ws_version_code;
    }

    public void setWs_version_name(String ws_version_name) {
        this.ws_version_name = ws_version_name;
    }
}
