/*
 * Wraps an outcome either as Success holding data or as Error holding an exception; toString tells
 * the two apart with instanceof.
 */
package com.meizu.account.data;

/**
 * A generic class that contains data and status about loading this data.
 */
public class Result<T> {
    /**
     * The private constructor lets only the nested classes extend Result.
     */
    private Result() {
    }

    @Override
    public String toString() {
        if (this instanceof Success) {
            // data must be non-null here, or the call to its toString throws NullPointerException.
            return "Success[data=" + ((Success<T>) this).getData().toString() + "]";
        } else if (this instanceof Error) {
            return "Error[exception=" + ((Error) this).getException().toString() + "]";
        }
        // Any other subclass prints as an empty string.
        return "";
    }

    /**
     * 请求成功
     */
    public final static class Success<T> extends Result {
        public T data;

        public Success(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    /**
     * 请求失败
     */
    public final static class Error extends Result {
        public Exception exception;

        public Exception getException() {
            return exception;
        }

        protected Error() {
        }
    }
}
