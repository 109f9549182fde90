/*
 * Request body that pairs an EnvEntity of device and app details with a request code and a request
 * timestamp. Both toString forms serialize the object through JsonUtil, the no-argument one in
 * compact form.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.io.Serializable;

public class ChkWsEntity implements Serializable {
    private EnvEntity data;
    private String request_code;
    private String requesttimestamp;

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * Pass true for indented output; false gives the form the plain toString uses.
     */
    public String toString(boolean pretty){
        return JsonUtil.toJson(this, pretty);
    }

    public EnvEntity getData() {
        return data;
    }

    public String getRequest_code() {
        return request_code;
    }

    public String getRequesttimestamp() {
        return requesttimestamp;
    }

    public void setData(EnvEntity data) {
        this.data = data;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public void setRequesttimestamp(String requesttimestamp) {
        this.requesttimestamp = requesttimestamp;
    }

}
