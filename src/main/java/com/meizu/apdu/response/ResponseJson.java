/*
 * Builds the JSON reply text on a Gson JsonObject through chained putters for result_code,
 * result_msg and data.
 */
package com.meizu.apdu.response;

import com.google.gson.JsonObject;

public final class ResponseJson {
    public final JsonObject json = new JsonObject();

    private ResponseJson() {
    }

    /**
     * For example, buildJson(0, "ok") gives {"result_code":0,"result_msg":"ok"}.
     */
    public static String buildJson(int resultCode, String msg) {
        return new ResponseJson().putResultCode(resultCode).putResultMsg(msg).toJson();
    }

    /**
     * Returns the builder rather than a string, so callers can add more members before calling
     * toJson.
     */
    public static ResponseJson buildWithData(int resultCode, String msg, JsonObject data) {
        return new ResponseJson().putResultCode(resultCode).putResultMsg(msg).putData(data);
    }

    public String toJson() {
        return this.toString();
    }

    public ResponseJson putResultCode(int resultCode) {
        // Calling a putter again replaces the earlier value for that key.
        this.json.addProperty("result_code", resultCode);
        return this;
    }

    public ResponseJson putData(JsonObject data) {
        this.json.add("data", data);
        return this;
    }

    public ResponseJson putResultMsg(String msg) {
        this.json.addProperty("result_msg", msg);
        return this;
    }

    @Override
    public String toString() {
        return this.json.toString();
    }
}
