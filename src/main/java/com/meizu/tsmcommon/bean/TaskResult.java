/*
 * Generic result wrapper holding a payload of type T, a result code as a string and a message, all
 * kept through shrinking by @Keep.
 */
package com.meizu.tsmcommon.bean;

import androidx.annotation.Keep;

@Keep public class TaskResult<T> {
    @Keep private T data;
    /**
     * Until a setter runs, the code is "499999" with its default error message, so an untouched
     * result reads as a failure.
     */
    @Keep private String result_code = "499999";
    @Keep private String result_msg = "异常错误";

    @Keep public T getData() {
        return data;
    }

    @Keep public String getResult_code() {
        return result_code;
    }

    @Keep public String getResult_msg() {
        return result_msg;
    }

    @Keep public void setData(T data) {
        this.data = data;
    }

    @Keep public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    @Keep public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }
}
