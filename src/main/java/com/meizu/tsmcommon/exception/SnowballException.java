/*
 * Checked exception that carries an int result code alongside its message.
 */
package com.meizu.tsmcommon.exception;

import com.meizu.tsmcommon.log.LogUtil;

public class SnowballException extends Exception {

    /**
     * Stays 499999 for every constructor except (msg, result_code), unless setResult_code changes
     * it later.
     */
    private int result_code = 499999; //默认是叉叉原因不明错误码

    /**
     * 设置resultCode（错误码）和msg（错误消息）
     */
    public SnowballException(String msg, int result_code) {
        super(msg);
        this.result_code = result_code;
        // Only this constructor logs, through LogUtil.info when the exception is built, so the
        // entry reaches logcat even if the exception is later caught and dropped.
        LogUtil.info(
                "set code is " + getResult_code() + " message is " + getMessage());
    }

    public SnowballException() {
        super();
    }

    public SnowballException(String detailMessage) {
        super(detailMessage);
    }

    public SnowballException(Throwable throwable) {
        super(throwable);
    }

    public SnowballException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public final int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }
}
