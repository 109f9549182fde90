/*
 * Prepares RequestParams for the SNB service in two ways. wrapParams folds every existing
 * parameter into one flat JSON object string under the single key requestParam.
 * wrapParamsContainArray serializes a whole object with JsonUtil under that key, so nested arrays
 * and objects come through. Both methods give the request a GsonParser for BaseResponse when it
 * has no parser, and both return the same params instance they were given.
 */
package com.meizu.tsmagent.buscard.snbutils;

import androidx.annotation.Keep;

import com.meizu.tsmagent.buscard.utils.Utils;
import com.elterix.net.RequestParams;
import com.elterix.net.parser.GsonParser;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@Keep
public class RequestParamsWrapper {


    @Keep
    public static RequestParams wrapParams(RequestParams params) {
        // Call this only once per params. A second call would take the existing requestParam
        // string, escape it and nest it inside another object.
        HashMap<String, String> innerParms = params.getParams();
        if (innerParms != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            Iterator it = innerParms.entrySet().iterator();
            int size = innerParms.size();
            int index = 0;
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                // Every value is written as a JSON string, even numbers. A null value comes back
                // from escapeJson as null, and string concatenation turns it into the quoted text
                // "null".
                sb.append("\"" + escapeJson((String)entry.getKey()) + "\":\"" + escapeJson((String)entry.getValue()) + "\"");
                // A comma follows every entry except the last, judged by comparing index with the
                // size read before the loop.
                if (index < size -1) {
                    sb.append(",");
                }
                index ++;
            }
            sb.append("}");
            // Only the combined string remains afterwards. For example, a=1 and b=x"y become
            // requestParam={"a":"1","b":"x\"y"}, in the HashMap's iteration order.
            innerParms.clear();
            innerParms.put("requestParam", sb.toString());
            params.setParams(innerParms);
        }

        // An existing parser is left alone, so a caller can set a different result type before
        // wrapping.
        if(params.getParser() == null){
            params.setParser(new GsonParser<>(BaseResponse.class));
        }
        return params;
    }

    @Keep
    public static <T> RequestParams wrapParamsContainArray(RequestParams params, T obj){
        String data;
        HashMap<String,String> params_ = params.getParams();
        // A missing map is replaced by an empty one so that requestParam can still be added.
        // Unlike wrapParams, this method keeps any other keys next to requestParam.
        if(params_ == null){
            params_ = new HashMap<>();
        }
        // A null obj, or one whose JSON is empty, adds no requestParam.
        if(obj != null){
            data = JsonUtil.toJsonString(obj,false);
            if(!Utils.isBlank(data)){
                params_.put("requestParam",data);
            }
        }

        if(params.getParser() == null){
            params.setParser(new GsonParser<>(BaseResponse.class));
        }
        params.setParams(params_);


        return params;
    }

    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length() + 8);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    out.append("\\\"");
                    break;
                case '\\':
                    out.append("\\\\");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }


}
