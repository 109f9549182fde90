/*
 * Upgrade details carried in ChkWsEntityResp: a result code, target version code and name,
 * download url, size, change log, method, notification title and content, and a need_info_code.
 * Every value is a string. upgrade_version_code is the one field given a default, since the
 * constructor and its setter both put "0" in place of a missing value. toString renders the object
 * through JsonUtil, compactly by default.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class EnvEntityResp {
    private String upgrade_version_code;
    private String upgrade_url;
    private String result_code;
    private String upgrade_size;
    private String upgrade_log;
    private String upgrade_version_name;
    private String upgrade_method;
    private String upgrade_noti_title;
    private String upgrade_noti_content;
    private String need_info_code;

    /**
     * Starting at "0" means a version code read before any set is still numeric text rather than
     * null.
     */
    public EnvEntityResp(){
        upgrade_version_code = "0";
    }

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

    public String getNeed_info_code() {
        return need_info_code;
    }

    public String getResult_code() {
        return result_code;
    }

    public String getUpgrade_log() {
        return upgrade_log;
    }

    public String getUpgrade_method() {
        return upgrade_method;
    }

    public String getUpgrade_noti_content() {
        return upgrade_noti_content;
    }

    public String getUpgrade_noti_title() {
        return upgrade_noti_title;
    }

    public String getUpgrade_size() {
        return upgrade_size;
    }

    public String getUpgrade_url() {
        return upgrade_url;
    }

    public String getUpgrade_version_code() {
        return upgrade_version_code;
    }

    public String getUpgrade_version_name() {
        return upgrade_version_name;
    }

    public void setNeed_info_code(String need_info_code) {
        this.need_info_code = need_info_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public void setUpgrade_log(String upgrade_log) {
        this.upgrade_log = upgrade_log;
    }

    public void setUpgrade_method(String upgrade_method) {
        this.upgrade_method = upgrade_method;
    }

    public void setUpgrade_noti_content(String upgrade_noti_content) {
        this.upgrade_noti_content = upgrade_noti_content;
    }

    public void setUpgrade_noti_title(String upgrade_noti_title) {
        this.upgrade_noti_title = upgrade_noti_title;
    }

    public void setUpgrade_size(String upgrade_size) {
        this.upgrade_size = upgrade_size;
    }

    public void setUpgrade_url(String upgrade_url) {
        this.upgrade_url = upgrade_url;
    }

    /**
     * A null argument becomes "0" before storing, matching the constructor default. Any other
     * value, empty text included, is stored unchanged.
     */
    public void setUpgrade_version_code(String upgrade_version_code) {
        if(upgrade_version_code == null)
            upgrade_version_code = "0";
        this.upgrade_version_code = upgrade_version_code;
    }

    public void setUpgrade_version_name(String upgrade_version_name) {
        this.upgrade_version_name = upgrade_version_name;
    }


}
