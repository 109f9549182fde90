/*
 * Only while Constants.D is true, each method joins a tag and a text into one "tag: text" string,
 * building the text from a single message or from every map entry; with the flag false, none of
 * them does anything.
 */
package com.meizu.tsmagent.utils;

import com.meizu.cardwallet.Constants;

import java.util.Map;

public class Logger {

    public static final void log(String tag, String msg) {
        if (Constants.D) {
            String s = tag + ": " + msg;
        }

    }

    public static final void logMap(String tag, Map<String, String> map) {
        if (Constants.D) {
            String msg = "";
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each entry appends "key: value " to the running text, so {a=1, b=2} in that
                // iteration order gives "a: 1 b: 2 " with a trailing space; entries follow the
                // map's own order.
                msg = String.format("%s%s: %s ", msg, entry.getKey(),
                        entry.getValue());
            }
            String s = tag + ": " + msg;
        }

    }

    public static final void logObjectMap(String tag, Map<String, Object> map,
                                          boolean isObject) {
        if (Constants.D) {
            String msg = "";
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // With isObject true the value goes to %s as is, so a null prints as "null"; with
                // false, toString() runs first and a null value throws NullPointerException.
                msg = String.format("%s%s: %s ", msg, entry.getKey(),
                        isObject ? entry.getValue() : entry.getValue()
                                .toString());
            }
            String s = tag + ": " + msg;
        }

    }
}
