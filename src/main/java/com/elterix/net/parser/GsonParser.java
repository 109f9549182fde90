/*
 * Turns a response body into an instance of the constructor's class, using a fresh Gson for each
 * call.
 */
package com.elterix.net.parser;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Response;

/** Reads the answer's JSON body into the given class. */
public class GsonParser<T> implements IResponseParser<T> {
    private final Class<T> cls;

    public GsonParser(Class<T> cls) {
        this.cls = cls;
    }

    @Override
    public T parse(Response response) {
        try {
            return new Gson().fromJson(response.body().string(), cls);
        } catch (IOException e) {
            // A failed body read surfaces as an unchecked exception, since parse declares none.
            throw new IllegalStateException(e);
        }
    }
}
