/*
 * Collects the fields of one locate request report in a string map through chained setters, then
 * passes the map to GslbUsageProxy under the server_request event. Setting a field again replaces
 * its earlier value.
 */
package com.meizu.gslb2;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

class ServerUsage {
    public GslbUsageProxy proxy;
    public Map<String, String> params = new HashMap<String, String>();
    public ServerUsage(GslbUsageProxy proxy) {
        this.proxy = proxy;
    }

    public ServerUsage setResponseCode(int statusCode) {
        params.put("response_code", String.valueOf(statusCode));
        return this;
    }

    public ServerUsage setErrorMessage(String msg) {
        // Null or empty messages are skipped, so the report never carries a blank error_msg.
        if(!TextUtils.isEmpty(msg)) {
            params.put("error_msg", msg);
        }
        return this;
    }

    public ServerUsage setConvertHost(String convertHost) {
        params.put("convert_host", convertHost);
        return this;
    }

    public ServerUsage setRequestTime(long time) {
        params.put("request_time", String.valueOf(time));
        return this;
    }

    public void report() {
        // With no proxy, the collected fields are dropped without being reported.
        if(proxy != null) {
            proxy.report("server_request", params);
        }
    }
}
