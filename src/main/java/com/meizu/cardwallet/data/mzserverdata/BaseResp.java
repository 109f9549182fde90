/*
 * Abstract base for server response objects, holding a numeric code and a text message that
 * subclasses inherit along with final accessors they cannot override.
 */
package com.meizu.cardwallet.data.mzserverdata;

import androidx.annotation.Keep;

@Keep
public abstract class BaseResp {

    /**
     * Keep stops code shrinking from removing or renaming these members.
     */
    @Keep
    public int code;

    @Keep
    public String message;

    public BaseResp() {}

    @Keep
    public final int getCode() {
        return this.code;
    }

    @Keep
    public final String getMessage() {
        return this.message;
    }

    @Keep
    public final void setCode(int code) {
        this.code = code;
    }

    @Keep
    public final void setMessage(String message) {
        this.message = message;
    }
}
