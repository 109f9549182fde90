/*
 * Wraps a response with string code, message and redirect plus a value of any type, rendered as
 * JSON through JsonUtil.
 */
package com.meizu.cardwallet.data.flymedata;

import com.meizu.cardwallet.buscard.snbutils.JsonUtil;

public class FlymeRespEntity {

    private String code;
    private String message;
    private String redirect;

    /**
     * Declared as Object so the two set_value overloads can store either a String or a boolean,
     * which is autoboxed to Boolean. Readers of get_value must check the type before casting.
     */
    private Object value;

    public final void set_value(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public final void set_value(boolean value) {
        this.value = value;
    }
    public String toString(boolean isPrettyShow) {
        return JsonUtil.toJson(this, isPrettyShow);
    }
    public final String get_code() {
        return code;
    }

    public final String get_message() {
        return message;
    }

    public final String get_redirect() {
        return redirect;
    }

    public final Object get_value() {
        return value;
    }

    public final void set_code(String code) {
        this.code = code;
    }

    public final void set_message(String message) {
        this.message = message;
    }

    public final void set_redirect(String redirect) {
        this.redirect = redirect;
    }
}
