/*
 * Turns JSON text into typed objects and objects into JSON text with Gson, building a fresh Gson
 * on each static call so no parser state is shared between callers.
 */
package com.meizu.mznfcpay.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public final class JsonUtil {
    /**
     * Default Gson, which escapes HTML characters such as < and > in its output; gsonNoHtmlEscape
     * writes them literally.
     */
    public Gson gson;
    public Gson gsonNoHtmlEscape;

    private JsonUtil() {
        this.gson = new Gson();
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        this.gsonNoHtmlEscape = builder.create();
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        Gson gson = new Gson();
        try {
            return gson.fromJson(json, typeToken.getType());
        } catch (JsonSyntaxException e) {
            Log.e("JsonUtil", "json parse error !!! src : " + json + " , type : " + typeToken.getType().toString());
            return null;
        }
    }

    public static final String toJson2(Object obj, boolean prettyPrint) {
        GsonBuilder builder = new GsonBuilder();
        if (prettyPrint) {
            builder.setPrettyPrinting();
        }
        // With HTML escaping off, characters such as < and = stay literal in the output.
        builder.disableHtmlEscaping();
        return builder.create().toJson(obj);
    }
}
