package com.meizu.tsmagent.buscard.utils;

/**
 * Carries a result code together with an untyped payload.
 */
public interface ITaskCallback {
    /**
     * 带数据返回操作结果
     * @param resultCode
     * @param obj
     */
    void onResult(int resultCode, Object obj);

}
