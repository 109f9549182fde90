/*
 * Plain bean that holds two strings, biz_serial_no and notify_url. With field-based parsing such
 * as JsonUtil.parseJson, these field names are the JSON keys it reads.
 */
package com.meizu.tsmagent.data.snbdata;

import androidx.annotation.Keep;

@Keep
public class GetOrdernoResponse {

    @Keep
    private String biz_serial_no;

    @Keep
    private String notify_url;

    @Keep
    public String getBiz_serial_no() {
        return biz_serial_no;
    }

    @Keep
    public String getNotify_url() {
        return notify_url;
    }

    @Keep
    public void setBiz_serial_no(String biz_serial_no) {
        this.biz_serial_no = biz_serial_no;
    }
    @Keep
    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

}
