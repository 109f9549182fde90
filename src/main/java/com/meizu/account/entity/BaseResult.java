/*
 * Holds the common reply envelope of a numeric code, a message, a redirect string and an untyped
 * value, for subclasses that name their own value class as T. Gson fills the fields by their
 * serialized names, and parseValueToBean later turns the untyped value into T.
 */
package com.meizu.account.entity;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;

public abstract class BaseResult<T> implements Serializable {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("redirect")
    private String redirect;

    /**
     * Typed Object, so Gson stores a JSON object here as a LinkedTreeMap rather than as T, which
     * parseValueToBean depends on.
     */
    @SerializedName("value")
    private Object value;

    public BaseResult(int code, String message, String redirect, Object value) {
        this.code = code;
        this.message = message;
        this.redirect = redirect;
        this.value = value;
    }

    /**
     * 获取Result的value结构实体类
     * @param cls value结构的类对象
     */
    public T parseValueToBean(Class<T> cls) {
        // Returns null when the value is null, is not a map (for example a primitive or an array),
        // or when conversion throws; callers cannot tell these apart.
        Object object = this.value;
        if (object != null && object instanceof LinkedTreeMap) {
            try {
                LinkedTreeMap linkedTreeMap = (LinkedTreeMap) getValue();
                if (linkedTreeMap != null) {
                    // The map is turned into a JSON tree and then its text is parsed into cls, so
                    // keys that match cls's serialized names fill the bean.
                    JsonElement element = new Gson().toJsonTree(linkedTreeMap).getAsJsonObject();
                    return new Gson().fromJson(element.toString(), cls);
                }
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "{" +
                "code =" + code + "\", " +
                "message =" + message + "\", " +
                "redirest =" + redirect + "\", " +
                "value =" + value + "\"}";
    }

}
