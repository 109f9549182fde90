/*
 * Static Gson helpers. Two fromJson variants return null instead of throwing on JSON syntax
 * errors. serializeObject passes strings through and returns "" on null input or failure. toJson
 * offers optional pretty printing and always turns HTML escaping off. Each call builds a new Gson,
 * so calls share no state.
 */
package com.meizu.cardwallet.buscard.snbutils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

public class JsonUtil {

    private static final String TAG = "JsonUtil";

    public static <T> T fromJson(String in, Class<T> cls) {
        Gson g = new Gson();
        try {
            return g.fromJson(in, cls);
        } catch (JsonSyntaxException e) {
            // The log line includes the full input string and the target class name.
            Log.e(TAG, "json parse error !!! src : " + in + " , class : " + cls.getSimpleName());
            return null;
        }
    }

    /**
     * This overload keeps generic type arguments, such as a List of CardNew, which a plain Class
     * argument cannot express.
     */
    public static <T> T fromJson(String in, TypeToken<T> typeToken) {
        Gson g = new Gson();
        try {
            return g.fromJson(in, typeToken.getType());
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "json parse error !!! src : " + in + " , type : " + typeToken.getType().toString());
            return null;
        }
    }

    public static <T> String serializeObject(T obj) {
        if (obj != null) {
            Gson gson = new Gson();
            try {
                // An object whose class name ends with "String" is cast and returned as it is.
                // Everything else goes through Gson, and any exception makes the method return "".
                return obj.getClass().getName().endsWith("String") ? (String) obj : gson.toJson(obj);
            } catch (Exception e) {
            }
        }
        return "";
    }

    public static final String toJson(Object src, boolean prettifyJson) {
        GsonBuilder builder = new GsonBuilder();
        if (prettifyJson) {
            builder.setPrettyPrinting();
        }
        Gson gson = builder.disableHtmlEscaping().create();
        return gson.toJson(src);
    }
}
