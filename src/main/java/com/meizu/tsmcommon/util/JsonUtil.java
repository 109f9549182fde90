package com.meizu.tsmcommon.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

public final class JsonUtil {
    private static volatile JsonUtil instance;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private JsonUtil() {
    }

    public static JsonUtil getInstance() {
        if (instance == null) {
            synchronized (JsonUtil.class) {
                if (instance == null) {
                    instance = new JsonUtil();
                }
            }
        }
        return instance;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        if (ValueUtil.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** As fromJson, for input that may not be JSON at all. */
    public <T> T deSerializeString(String json, Class<T> cls) {
        return fromJson(json, cls);
    }

    public <T> T fromJsonWithType(String json, Type type) {
        return fromJsonByType(json, type);
    }

    public <T> T fromJsonByType(String json, Type type) {
        if (ValueUtil.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJson(Object obj) {
        return obj == null ? null : gson.toJson(obj);
    }

    /** The JSON text of a map or bean, "{}" for null. */
    public static String getJsonString(Object obj) {
        return obj == null ? "{}" : getInstance().toJson(obj);
    }

    public static String toJsonString(Object obj, boolean prettyPrinting) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            return (String) obj;
        }
        GsonBuilder builder = new GsonBuilder().disableHtmlEscaping();
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        return builder.create().toJson(obj);
    }
}
