package com.meizu.feedback.net;

/**
 * rx接口订阅类处理网络请求回过来的结果
 */
public interface IRxSubscriber<T> {
    /**
     * 接口 回调
     */
    void onSubscribeSuccess(T data);
}
