/*
 * Reply that matches the ChkWsEntity request. It holds a status and message, the echoed request
 * code and timestamp, a response timestamp, and an EnvEntityResp payload with upgrade details. As
 * with the request, toString renders the object through JsonUtil, compactly unless the pretty
 * overload gets true.
 */
package com.meizu.cardwallet.data.snbdata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

import java.io.Serializable;

public class ChkWsEntityResp implements Serializable {
    private String message;
    private EnvEntityResp data;
    /**
     * status is free text; nothing in this class interprets it, unlike BaseResponse.isSuccess.
     */
    private String status;
    private String request_code;
    private String requesttimestamp;
    private String responsetimestamp;

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean pretty){
        return JsonUtil.toJson(this, pretty);
    }

    public EnvEntityResp getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getRequest_code() {
        return request_code;
    }

    public String getRequesttimestamp() {
        return requesttimestamp;
    }

    public String getResponsetimestamp() {
        return responsetimestamp;
    }

    public String getStatus() {
        return status;
    }

    public void setData(EnvEntityResp data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequest_code(String request_code) {
        this.request_code = request_code;
    }

    public void setRequesttimestamp(String requesttimestamp) {
        this.requesttimestamp = requesttimestamp;
    }

    public void setResponsetimestamp(String responsetimestamp) {
        this.responsetimestamp = responsetimestamp;
    }

    /**
     * This is the only setter for status.
     */
    public void setStatuse(String status) {
        this.status = status;
    }
}
