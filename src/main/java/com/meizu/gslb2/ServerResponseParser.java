/*
 * Turns the JSON object built by ServerRequest into a DomainIpInfo. It reads the name, key and
 * load time, and treats two result codes as an entry with no addresses and a fixed lifetime.
 * Otherwise it gathers the distinct addresses from the targets and baks arrays into IpInfo
 * objects. It returns null for a null input or an entry that has already expired.
 */
package com.meizu.gslb2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回的地址信息
 */
class ServerResponseParser {
    /**
     * 返回的地址信息
     * body sample : {"code": 0,"value": {"expire": 30,"targets": [{"ip": "203.0.113.1"} ,{"ip": "203.0.113.2"} ]}}
     */
    public static DomainIpInfo parse(JSONObject json) throws JSONException {
        DomainIpInfo result = null;
        if(json != null) {
            String name = json.getString("name");
            String key = json.getString("key");
            long loadTime = json.getLong("load_time");
            JSONObject body = json.getJSONObject("body");
            int code = body.getInt("code");
            // Code 110006 or 110002 gives an entry with no addresses and a fixed lifetime of
            // 18000000 ms, which is 5 hours; value is not read.
            if(code == 110006 || code == 110002 ) {
                result = new DomainIpInfo(name, key, 18000000L, loadTime);
            }else {
                JSONObject value = body.getJSONObject("value");
                // When expire is missing, 300 minutes is used.
                long expireMinute = value.optLong("expire", 300);//expire 单位分钟
                //判断该缓存有效期否
                if (System.currentTimeMillis() < loadTime + 1000 * 60 * expireMinute) {
                    result = new DomainIpInfo(name, key, 1000 * 60 * expireMinute, loadTime);
                    List<String> ips = new ArrayList<String>();
                    // Targets are read before backups, so targets come first in the list, and an
                    // address repeated in baks keeps its targets position.
                    parseIps(value.optJSONArray("targets"), ips);
                    parseIps(value.optJSONArray("baks"), ips);
                    List<IpInfo> list = new ArrayList<IpInfo>();
                    for (String ip:ips) {
                        list.add(new IpInfo(result, ip));
                    }
                    result.addIpInfo(list);
                }
            }
        }
        return  result;
    }

    /**
     * Appends the ip string of each element that has an ip field, skipping strings already in the
     * list. A null array adds nothing, and an element that is not a JSON object throws
     * JSONException.
     */
    public static void parseIps(JSONArray array, List<String> ips) throws JSONException {
        if(array != null) {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                JSONObject obj = array.getJSONObject(i);
                if(obj.has("ip")) {
                    String ip = obj.getString("ip");
                    if(!ips.contains(ip)) {
                        ips.add(ip);
                    }
                }
            }
        }
    }
}
