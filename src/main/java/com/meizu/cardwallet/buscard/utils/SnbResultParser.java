package com.meizu.cardwallet.buscard.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads the "data" of a card issuer's answer ({"result_code", "result_msg", "data"}) into a model.
 * Gives null for no answer, an answer that is not JSON, or one without data.
 */
public final class SnbResultParser {
    private SnbResultParser() {
    }

    public static <T> T parseSnbObject(String json, Class<T> cls) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonObject()) {
                return null;
            }
            JsonElement data = ((JsonObject) root).get("data");
            if (data == null || data.isJsonNull()) {
                return null;
            }
            if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
                data = JsonParser.parseString(data.getAsString());
            }
            return new Gson().fromJson(data, cls);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
