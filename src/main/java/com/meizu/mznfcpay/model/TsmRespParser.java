/*
 * Turns a raw response string into a typed payload in two passes: the envelope is read as a raw
 * TsmRespModel, then its data, re-encoded as JSON by getData, is parsed into the requested type.
 * Both methods follow the same steps and differ only in handing Gson a TypeToken type or a Class.
 * Empty input, a non-zero result code or missing data return null.
 */
package com.meizu.mznfcpay.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class TsmRespParser
{
    public static <T> T parseWithType(String respJson, TypeToken<T> typeToken)
    {
        if(TextUtils.isEmpty(respJson)) {
            return null;
        }

        Gson gson = new Gson();
        // Gson exceptions from this envelope parse are not caught, so malformed input throws
        // instead of returning null.
        TsmRespModel respModel = gson.fromJson(respJson, TsmRespModel.class);
        if(respModel == null || !respModel.isSuccess()) {
            return null;
        }

        String dataJson = respModel.getData();
        if(dataJson == null) {
            return null;
        }

        T t = null;
        try
        {
            Gson gson2 = new Gson();
            t = gson2.fromJson(dataJson, typeToken.getType());
            return t;
        }
        catch(IllegalStateException | JsonSyntaxException e)
        {
            //Expected BEGIN_OBJECT but was STRING
            String json = dataJson.trim();
            // Covers data that came as a JSON string holding escaped JSON: for dataJson
            // "{\"a\":1}" the end quotes are dropped, leaving {\"a\":1}, and the replace below
            // gives {"a":1}.
            int len = json.length();
            // With two or more characters, dropping the first one still leaves a character for the
            // last-character check.
            if(len >= 2)
            {
                char first = json.charAt(0);
                if(first == '"') {
                    json = json.substring(1);
                }

                char last = json.charAt(json.length()-1);
                if(last == '"') {
                    json = json.substring(0, json.length()-1);
                }
            }

            // The retry parse is not guarded, so it throws if the text is still not valid JSON.
            String realJson = json.replace("\\\"","\"");
            Gson gson3 = new Gson();
            t = gson3.fromJson(realJson, typeToken.getType());
            return t;
        }
    }

    /**
     * Same flow as parseWithType, for payload types that need no generic parameters.
     */
    public static <T> T parseWithClass(String respJson, Class<T> classType)
    {
        if(TextUtils.isEmpty(respJson)) {
            return null;
        }

        Gson gson = new Gson();
        TsmRespModel respModel = gson.fromJson(respJson, TsmRespModel.class);
        if(respModel == null || !respModel.isSuccess()) {
            return null;
        }

        String dataJson = respModel.getData();
        if(dataJson == null) {
            return null;
        }

        T t = null;
        try
        {
            Gson gson2 = new Gson();
            t = gson2.fromJson(dataJson, classType);
            return t;
        }
        catch(IllegalStateException | JsonSyntaxException e)
        {
            //Expected BEGIN_OBJECT but was STRING
            String json = dataJson.trim();
            int len = json.length();
            if(len >= 2)
            {
                char first = json.charAt(0);
                if(first == '"') {
                    json = json.substring(1);
                }

                char last = json.charAt(json.length()-1);
                if(last == '"') {
                    json = json.substring(0, json.length()-1);
                }
            }

            String realJson = json.replace("\\\"","\"");
            Gson gson3 = new Gson();
            t = gson3.fromJson(realJson, classType);
            return t;
        }
    }
}
