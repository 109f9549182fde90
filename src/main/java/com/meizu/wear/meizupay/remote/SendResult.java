/*
 * Outcome of one request: a success flag, an error, the response and an immediate flag. A failure
 * that is not immediate must carry an error, or the constructor throws. The immediate form, used
 * by SendRequest.complete, has success false and no error.
 */
package com.meizu.wear.meizupay.remote;

public class SendResult<Result> {

    public final boolean success;
    public final RemoteError error;
    public final ResponseModel<Result> response;
    public final boolean immediate;


    public SendResult(boolean success, RemoteError error, ResponseModel<Result> response) {
        this(success, error, response, false);
    }

    public SendResult(boolean immediate) {
        this(false, null, null, immediate);
    }

    public SendResult(boolean success, RemoteError error, ResponseModel<Result> response, boolean immediate) {
        this.success = success;
        this.error = error;
        this.response = response;
        this.immediate = immediate;
        // Example: (false, null, null) throws IllegalArgumentException, while SendResult(true)
        // passes because immediate is true.
        if (!immediate && !success && error == null) {
            throw new IllegalArgumentException("failed result must has an error!");
        }
    }
}
