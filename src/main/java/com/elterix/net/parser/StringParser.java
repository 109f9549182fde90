/*
 * Returns the whole response body as one string.
 */
package com.elterix.net.parser;

import java.io.IOException;

import okhttp3.Response;

/** Reads the answer's body as text. */
public class StringParser implements IResponseParser<String> {
    @Override
    public String parse(Response response) {
        try {
            return response.body().string();
        } catch (IOException e) {
            // Read failures are rethrown unchecked, because parse declares no checked exception.
            throw new IllegalStateException(e);
        }
    }
}
