/*
 * Generic holder with public code, message and value fields and no accessors.
 */
package com.meizu.cardwallet.data.mzserverdata;

public class BaseResult<T> {
    public int code;
    public String message;
    public T value;

    public BaseResult() {
    }
}
