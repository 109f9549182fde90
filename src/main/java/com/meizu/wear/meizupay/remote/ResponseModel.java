/*
 * Immutable reply from the watch: a result code, a message and typed data. A Sender passes it to
 * onResponse to resolve its request.
 */
package com.meizu.wear.meizupay.remote;

public class ResponseModel<Data> {

    /**
     * 手表设备通信结果码
     */
    public final int code;

    public final String message;

    public final Data data;

    public ResponseModel(int code, String message, Data data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
