/*
 * Describes why a watch request or connection failed: a fixed ErrorType with its default text, an
 * optional detail message and two mutable flags. Every factory goes through create. ofType and
 * withMessage leave retryable false. toString joins the type text and the detail with a comma, or
 * gives the type text alone when message is null.
 */
package com.meizu.wear.meizupay.remote;

public final class RemoteError {

    public final ErrorType type;

    public final String message;

    /**
     * create sets this flag from its argument. withMessage and ofType always pass false.
     */
    public boolean retryable = false;

    /** Whether the message may be shown to the user as it is. */
    public boolean displayable = false;

    public RemoteError(ErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public static RemoteError create(ErrorType error, String message, boolean retryable) {
        RemoteError remoteError = new RemoteError(error, message);
        remoteError.retryable = retryable;
        return remoteError;
    }

    /**
     * Same as withMessage(type, null), so toString shows only the type's text.
     */
    public static RemoteError ofType(ErrorType type) {
        return withMessage(type, null);
    }

    public static RemoteError withMessage(ErrorType type, String message) {
        return create(type, message, false);
    }


    public enum ErrorType {
        SEND_TIMEOUT("与手表设备通讯超时"),

        GET_REMOTE_NODES_ERROR("查找手表设备异常"),
        GET_REMOTE_NODES_EMPTY("找不到任何手表设备"),
        REMOTE_NODE_CHECK_TIMEOUT("连接手表设备超时"),
        REMOTE_NODE_CHECK_ERROR("该手表设备检测有误"),
        REMOTE_NODE_NOT_PAIRED("该手表设备不匹配"),
        CHECK_REMOTE_NODE_TIMEOUT("检测手表设备超时"),
        REMOTE_NODE_DISCONNECTED("该连接已断开"),
        REMOTE_NODE_NOT_VALID("该连接不可用"),
        REMOTE_NODE_NOT_NEAR("该手表设备不在附近"),

        REMOTE_NODE_SEND_ERROR("该手表设备通讯异常"),
        REMOTE_NODE_RESP_DATA_NULL("该手表设备通讯返回数据null"),
        REMOTE_NODE_RESP_ERROR("该手表设备通讯返回数据异常"),


        LOCAL_LOGIC_ERROR("本地逻辑异常"),
        SEND_REQUEST_END_ERROR("发送请求已结束");

        public final String msg;

        ErrorType(String msg) {
            this.msg = msg;
        }
    }


    @Override
    public String toString() {
        // Example: SEND_TIMEOUT with message "x" yields its type text followed by ", x". With a
        // null message only the type text is returned.
        return message == null ? type.msg : (type.msg + ", " + message);
    }
}
