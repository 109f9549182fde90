/*
 * Converts between objects and JSON text with Gson, building a new Gson instance on every call.
 */
package com.meizu.tsmagent.buscard.snbutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * JSON与实体对象转换类
 */
public class JsonUtil {

    public static final String toJsonString(Object resultClass, boolean pretty) {
        GsonBuilder gb = new GsonBuilder();
        if (pretty) {
            gb.setPrettyPrinting();
        }
        gb.disableHtmlEscaping();
        return gb.create().toJson(resultClass);
    }

    public static final <T> T parseJson(String json, Class<T> classOfT) {
        Gson gson = new Gson();
        return gson.fromJson(json, classOfT);
    }
}
